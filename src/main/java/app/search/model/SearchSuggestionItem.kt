/*
 * Pairs the text of a suggestion with whether it came from online or from history.
 */
package app.search.model

data class SearchSuggestionItem(@JvmField val sourceType: SourceType, @JvmField val text: String) {
    enum class SourceType {
        ONLINE,
        HISTORY
    }
}
