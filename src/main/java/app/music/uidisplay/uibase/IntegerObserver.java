/*
 * Forwards each repeat mode value from an observed source into the view model's repeatMode data,
 * using postValue so the update may come from any thread.
 */
package app.music.uidisplay.uibase;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uibase.LVBaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class IntegerObserver implements Observer {
    public final LVBaseViewModel viewModel;

    public IntegerObserver(LVBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        LVBaseViewModel viewModel = this.viewModel;
        Integer value = (Integer) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.repeatMode.postValue(value);
    }
}
