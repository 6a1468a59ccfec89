/*
 * Holds one country string as the state value of the search screen.
 */
package app.search.state

data class SearchViewState(val country: String)
