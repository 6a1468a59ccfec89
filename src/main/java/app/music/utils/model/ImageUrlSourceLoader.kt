/*
 * Loads artwork embedded in audio files for Glide. The factory builds one loader, and each request
 * gets a CoverFetcher that opens the source with MediaMetadataRetriever and streams the bytes of
 * the embedded picture. Remote, content and file paths are told apart by their prefix.
 */
package app.music.utils.model

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class ImageUrlSourceLoader(private val context: Context) : ModelLoader<ImageUrlSource, InputStream> {
    /**
     * The cache key is the model itself, so two sources with equal paths share cached results.
     */
    override fun buildLoadData(
        model: ImageUrlSource,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(model), CoverFetcher(context, model))

    /**
     * Empty paths are declined, which leaves them to other loaders or to a load failure.
     */
    override fun handles(model: ImageUrlSource) = model.path.isNotEmpty()

    class Factory(private val context: Context) : ModelLoaderFactory<ImageUrlSource, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageUrlSource, InputStream> =
            ImageUrlSourceLoader(context)

        override fun teardown() {}
    }

    private class CoverFetcher(private val context: Context, private val source: ImageUrlSource) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val retriever = MediaMetadataRetriever()
            try {
                val path = source.path
                when {
                    // Any path starting with http, https included, is fetched remotely with no
                    // extra headers.
                    path.startsWith("http") -> retriever.setDataSource(path, HashMap())
                    // content: URIs need the overload that takes a context, so the content
                    // resolver can open them.
                    path.startsWith("content:") -> retriever.setDataSource(context, Uri.parse(path))
                    else -> retriever.setDataSource(path)
                }
                val picture = retriever.embeddedPicture
                if (picture != null) {
                    callback.onDataReady(ByteArrayInputStream(picture))
                } else {
                    // A file with no embedded picture reports FileNotFoundException rather than
                    // returning empty data.
                    callback.onLoadFailed(FileNotFoundException("No embedded picture in ${source.path}"))
                }
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            } finally {
                // The retriever is released on every path, success or failure, because it holds
                // native resources.
                retriever.release()
            }
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}
