// Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime, not served here).
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * This class is empty in the stub. The library's ViewDataBinding extends BaseObservable and
 * returns its root from getRoot(), which here stays abstract.
 */
public abstract class ViewDataBinding implements ViewBinding {
}
