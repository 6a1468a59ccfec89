/*
 * Runs a catalogue search on the IO dispatcher, URL-encoding the query into a /search path; any
 * Exception yields an empty list instead.
 */
package app.music.core.data.remote.search

import app.media.model.ItemDetail
import com.app.music.modules.extractormodule.CatalogueExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchSource {
    suspend fun search(query: String): ItemDetail = withContext(Dispatchers.IO) {
        try {
            CatalogueExtractor.songs("/search?q=" + CatalogueExtractor.encode(query))
        } catch (e: Exception) {
            ItemDetail()
        }
    }
}
