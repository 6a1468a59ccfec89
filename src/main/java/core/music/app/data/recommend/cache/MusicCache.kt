/*
 * Fetches related items for a video id on the IO dispatcher. Any exception becomes an empty
 * ItemDetail, so callers never see a failure.
 */
package core.music.app.data.recommend.cache

import app.media.model.ItemDetail
import com.app.music.modules.extractormodule.CatalogueExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicCache {
    suspend fun getRecommendations(videoId: String): ItemDetail = withContext(Dispatchers.IO) {
        try {
            // The id is encoded before being appended to the /related query. Any Exception is
            // caught, and a default ItemDetail is returned in its place.
            CatalogueExtractor.songs("/related?id=" + CatalogueExtractor.encode(videoId))
        } catch (e: Exception) {
            ItemDetail()
        }
    }
}
