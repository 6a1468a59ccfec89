/*
 * Confirm button of the rating dialog: it turns off the automatic rating prompt in AppPrefs,
 * closes the dialog and passes the current value of the numStar holder to onRate.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.prefs.AppPrefs;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class RateConfirmListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Function1 onRate;
    /**
     * Read at click time rather than at construction, so later writes to the holder are seen.
     */
    public final Ref.IntRef numStar;
    public RateConfirmListener( Dialog dialog, Function1 onRate, Ref.IntRef numStar ) {
        this.dialog = dialog;
        this.onRate = onRate;
        this.numStar = numStar;
    }
    @Override public final void onClick( View it ) {
        Objects.requireNonNull( AppPrefs.Companion );
        AppPrefs.instance.setAutoShowRate( false );
        dialog.cancel();
        dialog.dismiss();
        onRate.invoke( numStar.element );
    }
}
