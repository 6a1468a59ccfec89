/*
 * Glide bitmap listener that hides an optional progress bar and reports each load's outcome to two
 * callbacks, one with and one without the URL it was built with. On failure both receive a null
 * bitmap and false; on success they receive the bitmap and true.
 */
package app.media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProgressRequestListener implements RequestListener<Bitmap> {
    /**
     * Returned from onResourceReady: true tells Glide the result was handled, so the target is not
     * given the bitmap; false lets the target show it as usual.
     */
    public final boolean consumeResult;
    /**
     * Both callbacks are invoked without a null check, so each must be non-null; the NoOp
     * callbacks fit these signatures when one is not needed.
     */
    public final Function2<Bitmap, Boolean, Unit> onSuccess;
    public final Function3<Bitmap, Boolean, String, Unit> onSuccessUrl;
    public final ProgressBar progressBar;
    public final String url;

    @SuppressWarnings("unchecked")
    public ProgressRequestListener(ProgressBar progressBar, Function2<? super Bitmap, ? super Boolean, Unit> onSuccess, Function3<? super Bitmap, ? super Boolean, ? super String, Unit> onSuccessUrl, String url, boolean consumeResult) {
        this.progressBar = progressBar;
        this.onSuccess = (Function2<Bitmap, Boolean, Unit>) onSuccess;
        this.onSuccessUrl = (Function3<Bitmap, Boolean, String, Unit>) onSuccessUrl;
        this.url = url;
        this.consumeResult = consumeResult;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        this.onSuccess.invoke(null, false);
        this.onSuccessUrl.invoke(null, false, this.url);
        // Failure is never consumed here, so Glide goes on to its usual error handling.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        this.onSuccess.invoke(bitmap, true);
        this.onSuccessUrl.invoke(bitmap, true, this.url);
        return this.consumeResult;
    }
}
