/*
 * Registers ImageUrlSourceLoader with Glide through the legacy GlideModule interface and leaves
 * the builder options unchanged.
 */
package app.music.utils.model

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

@Suppress("DEPRECATION")
class ImageUrlSourceGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts this loader ahead of any other ImageUrlSource-to-InputStream loaders, and
        // the factory keeps the application context.
        registry.prepend(ImageUrlSource::class.java, InputStream::class.java, ImageUrlSourceLoader.Factory(context.applicationContext))
    }
}
