/*
 * Fetches the trending catalogue list on the IO dispatcher; any Exception becomes an empty list,
 * so callers cannot tell a failure from no results.
 */
package app.music.core.modules.device.local

import app.media.model.ItemDetail
import com.app.music.modules.extractormodule.CatalogueExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRepository {
    suspend fun fetchTrending(): ItemDetail = withContext(Dispatchers.IO) {
        try {
            CatalogueExtractor.songs("/trending")
        } catch (e: Exception) {
            ItemDetail()
        }
    }
}
