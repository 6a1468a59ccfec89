/*
 * Resolves a media id to a stream URL on the IO dispatcher; any Exception from the extractor
 * returns null instead.
 */
package app.music.core.modules.url

import com.app.music.modules.extractormodule.CatalogueExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlResolver {
    suspend fun resolveUrl(mediaId: String): String? = withContext(Dispatchers.IO) {
        try {
            CatalogueExtractor.streamUrl(mediaId)
        } catch (e: Exception) {
            null
        }
    }
}
