/*
 * Loads images into ImageViews through Glide and fetches bitmaps for saving to disk. Both view
 * loaders build the same bitmap request: RGB_565 unless ARGB_8888 is asked for, a 10 second
 * timeout, a tenth-size thumbnail, source-data disk caching, then into the ImageView. They differ
 * only in the listener and the model they load. The @JvmStatic bridges let Java pick per-argument
 * defaults through a bit mask, fetchBitmap blocks for a 200 by 200 bitmap, and saveBitmapToCache
 * writes that result as a PNG.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import app.music.utils.model.ImageUrlSource
import app.music.utils.Logger
import nemxinh.music.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

object ImageLoader {
    /**
     * Exposes the object to Java as a static field, which is the loader the bridge functions below
     * take as their first argument.
     */
    @JvmField
    val instance: ImageLoader = this

    /**
     * Int.MIN_VALUE for height and width is Glide's original-size value, so by default the bitmap
     * is not scaled. onSuccess, onSuccessWithUrl, url and consumeResult are all handed to the
     * listener.
     */
    fun loadImage(
        context: Context?,
        progressBar: ProgressBar? = null,
        imageView: ImageView,
        url: String,
        height: Int = Int.MIN_VALUE,
        width: Int = Int.MIN_VALUE,
        placeholder: Int = R.color.white,
        dontAnimate: Boolean = true,
        isUri: Boolean = false,
        preferArgb8888: Boolean = false,
        onSuccess: (Bitmap?, Boolean) -> Unit = { _, _ -> },
        onSuccessWithUrl: (Bitmap?, Boolean, String?) -> Unit = { _, _, _ -> },
        consumeResult: Boolean = false,
        placeError: Int? = null
    ) {
        // Without a context the call does nothing, so the view keeps whatever it was already
        // showing.
        context?.run {
            Glide.with(context)
                .asBitmap()
                .format(if (preferArgb8888) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)
                .timeout(10000)
                .thumbnail(0.1f)
                .override(width, height)
                .apply {
                    // A placeholder of -1 leaves the request with no placeholder; any other value
                    // is used as the drawable resource shown while loading.
                    if (placeholder != -1) placeholder(placeholder)
                    // Applied only when a value is given; it is shown if the load fails.
                    placeError?.let { error(it) }
                    // Turns off Glide's transition, so the bitmap is set without a fade.
                    if (dontAnimate) dontAnimate()
                }
                .listener(
                    ProgressRequestListener(
                        null,
                        onSuccess,
                        onSuccessWithUrl,
                        url,
                        consumeResult
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .also {
                    // With isUri the string is parsed and Glide loads a Uri; otherwise it loads
                    // the raw string as its model.
                    if (isUri) {
                        it.load(Uri.parse(url))
                    } else {
                        it.load(url)
                    }
                }
                .into(imageView)
        }
    }

    /**
     * The form the Java callers use: the loader first and Kotlin's default mask last. An argument
     * whose bit is set in [defaults] takes its default value (bit 2 the progress bar, 16 height,
     * 32 width, 64 placeholder, 128 dontAnimate, 256 isUri, 512 preferArgb8888, 1024 and 2048 the
     * callbacks, 4096 consumeResult, 8192 placeError).
     */
    @JvmStatic
    fun loadImage(
        loader: ImageLoader, context: Context?, progressBar: ProgressBar?, imageView: ImageView, url: String,
        height: Int, width: Int, placeholder: Int, dontAnimate: Boolean, isUri: Boolean, preferArgb8888: Boolean,
        onSuccess: ((Bitmap?, Boolean) -> Unit)?, onSuccessWithUrl: ((Bitmap?, Boolean, String?) -> Unit)?,
        consumeResult: Boolean, placeError: Int?, defaults: Int
    ) = loader.loadImage(
        context, if (defaults and 2 != 0) null else progressBar, imageView, url,
        if (defaults and 16 != 0) Int.MIN_VALUE else height, if (defaults and 32 != 0) Int.MIN_VALUE else width,
        if (defaults and 64 != 0) R.color.white else placeholder, defaults and 128 != 0 || dontAnimate,
        defaults and 256 == 0 && isUri, defaults and 512 == 0 && preferArgb8888,
        onSuccess.takeIf { defaults and 1024 == 0 } ?: { _, _ -> },
        onSuccessWithUrl.takeIf { defaults and 2048 == 0 } ?: { _, _, _ -> },
        defaults and 4096 == 0 && consumeResult, if (defaults and 8192 != 0) null else placeError
    )

    /** loadImageFromSource in the same form: bits as above, 256 preferArgb8888, 512 placeError. */
    @JvmStatic
    fun loadImageFromSource(
        loader: ImageLoader, context: Context?, progressBar: ProgressBar?, imageView: ImageView, url: ImageUrlSource,
        height: Int, width: Int, placeholder: Int, dontAnimate: Boolean, preferArgb8888: Boolean, placeError: Int?,
        defaults: Int
    ) = loader.loadImageFromSource(
        context, if (defaults and 2 != 0) null else progressBar, imageView, url,
        if (defaults and 16 != 0) Int.MIN_VALUE else height, if (defaults and 32 != 0) Int.MIN_VALUE else width,
        if (defaults and 64 != 0) R.color.white else placeholder, defaults and 128 != 0 || dontAnimate,
        defaults and 256 == 0 && preferArgb8888, if (defaults and 512 != 0) null else placeError
    )

    /**
     * Builds the same request as loadImage but passes the ImageUrlSource to Glide as the model as
     * it stands, with no success callbacks.
     */
    fun loadImageFromSource(
        context: Context?,
        progressBar: ProgressBar? = null,
        imageView: ImageView,
        url: ImageUrlSource,
        height: Int = Int.MIN_VALUE,
        width: Int = Int.MIN_VALUE,
        placeholder: Int = R.color.white,
        dontAnimate: Boolean = true,
        preferArgb8888: Boolean = false,
        placeError: Int? = null
    ) {
        context?.run {
            Glide.with(context)
                .asBitmap()
                .format(if (preferArgb8888) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)
                .timeout(10000)
                .thumbnail(0.1f)
                .override(width, height)
                .apply {
                    if (placeholder != -1) placeholder(placeholder)
                    placeError?.let { error(it) }
                    if (dontAnimate) dontAnimate()
                }
                .listener(
                    HideProgressRequestListener(
                        null
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .also {
                    it.load(url)
                }
                .into(imageView)
        }
    }

    /**
     * Returns null when the context is null or when any exception is thrown, so callers cannot
     * tell a missing context from a failed load.
     */
    suspend fun fetchBitmap(context: Context?, url: String?): Bitmap? {
        return try {
            // submit(200, 200) requests a bitmap for that target size, and get() blocks the
            // running thread until the load finishes, fails or reaches the 5 second timeout.
            context?.let { ctx ->
                Glide.with(ctx)
                    .asBitmap()
                    .timeout(5000)
                    .error(R.drawable.icon_app_notifi)
                    .load(url)
                    .submit(200, 200)
                    .get()
            }
        } catch (e: GlideException) {
            // Each failure is logged and mapped to null. The last catch of Exception also covers
            // anything the specific branches above do not match.
            Logger.e(e.message, Throwable().stackTrace[1])
            null
        } catch (e: InterruptedException) {
            Logger.e(e.message, Throwable().stackTrace[1])
            null
        } catch (e: ExecutionException) {
            Logger.e(e.message, Throwable().stackTrace[1])
            null
        } catch (e: Exception) {
            Logger.e(e.message, Throwable().stackTrace[1])
            null
        }
    }

    /**
     * Returns true only when a bitmap was fetched and written. A null fetch or an IOException
     * gives false. An existing file at that path is overwritten.
     */
    suspend fun saveBitmapToCache(context: Context?, url: String?, file: File?): Boolean {
        val bitmap = fetchBitmap(context, url)
        return if (bitmap != null) {
            try {
                val dir = file?.parentFile
                // Creates missing parent directories only when a parent exists as a path. If
                // creation fails, opening the stream throws FileNotFoundException, which is an
                // IOException, so the method returns false.
                if (dir?.exists() == false) {
                    dir.mkdirs()
                }
                // use closes the stream even if compress throws. PNG is lossless, so the quality
                // argument of 100 does not change the output.
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }
}
