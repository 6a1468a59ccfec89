/*
 * Glide bitmap listener that hides an optional progress bar once a load ends, whether it succeeded
 * or failed, without changing how Glide delivers the result.
 */
package app.media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class HideProgressRequestListener implements RequestListener<Bitmap> {
    /**
     * May be null, in which case both callbacks do nothing.
     */
    public final ProgressBar progressBar;

    public HideProgressRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Returning false lets Glide still set the bitmap on the target.
        return false;
    }
}
