package app.music.uidisplay.uibase;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uibase.LVBaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies each shuffle flag into the view model's own shuffle mode data, posted so any thread may call
 * it.
 */
public final class BooleanObserver implements Observer {
    public final LVBaseViewModel viewModel;

    public BooleanObserver(LVBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        LVBaseViewModel viewModel = this.viewModel;
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.shuffleModeLiveData.postValue(value);
    }
}
