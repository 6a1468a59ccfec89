/*
 * Click handler for the remove-all row of NowPlayingOptionsSheet: it runs the sheet's onRemoveAll
 * action if the host set one, then dismisses the sheet either way.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveAllClickHandler extends Lambda implements Function1 {

    public final NowPlayingOptionsSheet owner;

    public RemoveAllClickHandler(NowPlayingOptionsSheet owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Generic Function1 entry point that casts its argument to View and returns Unit.
     */
    @Override
    public final Object invoke(Object it) {
        this.invoke((View)it);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Function0<Unit> onRemoveAll = this.owner.onRemoveAll;
        if (onRemoveAll != null) {
            onRemoveAll.invoke();
        }

        this.owner.dismissAllowingStateLoss();
    }
}
