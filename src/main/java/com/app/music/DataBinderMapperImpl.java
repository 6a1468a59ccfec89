/*
 * Tells the data binding runtime that this module has no generated bindings of its own. LAYOUT_IDS
 * and the name map are empty, so getDataBinder returns null and getLayoutId returns 0. Actual
 * binding is left to the base-adapters mapper returned from collectDependencies.
 */
package com.app.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so with LAYOUT_IDS empty this check
        // fails and no exception is thrown. The throw is reached only if an entry is added and the
        // first view has no tag.
        if (viewArr != null && viewArr.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return BrLookup.names.get(brId);
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Returns 0 both for a null name and for a name not in the map. The map is created empty.
        if (str == null || (num = LayoutLookup.idsByName.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    public static class LayoutLookup {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (LAYOUT_IDS.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static class BrLookup {
        public static final SparseArray<String> names;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            names = sparseArray;
            // Only id 0 is mapped, to "_all". convertBrIdToString returns null for any other id.
            sparseArray.put(0, "_all");
        }
    }
}
