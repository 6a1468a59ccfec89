package app.alarm;

import app.util.ViewUtils;
import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the rate dialog from the main screen. The second argument is always true here.
 */
public final class ShowRateDialogAction extends Lambda implements Function0 {
    public final LVMainActivity activity;

    @Override
    public Object invoke() {
        ViewUtils.handleFileDownloadCount(activity, true);
        return Unit.INSTANCE;
    }

    public ShowRateDialogAction(LVMainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
