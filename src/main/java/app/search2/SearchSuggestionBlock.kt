/*
 * Fetches online search suggestions for a query, using the catalogue's suggest URL and the current
 * country. It parses the JSON reply and posts each non-empty first string as an ONLINE suggestion
 * item. When online mode is off, or a request or parse step throws, an empty or partial success
 * list is posted instead.
 */
package app.search2

import com.app.music.uidisplay.uisuggestion.TYSearchViewModel
import app.remoteconfig.AppConfig
import app.search.model.SearchSuggestionItem
import app.search.state.SearchViewState
import app.music.core.data.resource.Resource
import app.util.tagStart
import com.app.music.modules.extractormodule.CatalogueSettings
import org.jsoup.Jsoup
import org.json.JSONArray
import java.net.URLEncoder

class SearchSuggestionBlock(private val viewModel: TYSearchViewModel, private val query: String) {
    fun requestSuggestion() {
        val viewState = viewModel.searchService.value as SearchViewState
        val suggestionTexts = mutableListOf<String>()
        if (AppConfig.instance.isActiveOnlineMode) {
            try {
                // Country and query are both URL-encoded, so spaces or symbols cannot break the
                // parameters.
                val url = CatalogueSettings.suggestUrl + URLEncoder.encode(viewState.country, "UTF-8") + "&q=" +  URLEncoder.encode(query, "UTF-8")
                val result = Jsoup.connect(url).execute().body().toString()
                tagStart("document $result")
                // Strip the JSONP callback wrapper around the JSON payload
                val json = result.substring(3, result.length - 1)
                val jsonArray = JSONArray(json)
                // Index 1 of the top array holds the entries, and each entry is an array whose
                // first string is the suggestion text.
                val entries = jsonArray.getJSONArray(1)

                for (i in 0 until entries.length()) {
                    if (entries.optJSONArray(i).optString(0).isNotEmpty()) {
                        suggestionTexts.add(entries.optJSONArray(i).optString(0))
                    }
                }
            } catch (ex: Exception) {
                // Texts collected before the failure stay in suggestionTexts and are still posted
                // below.
                tagStart("ex : " + ex.message)
            }
        }
        val suggestions = suggestionTexts.map {
            SearchSuggestionItem(SearchSuggestionItem.SourceType.ONLINE, it)
        }
        viewModel.suggestions.postValue(Resource.success(suggestions))
    }
}
