/*
 * Four search destinations whose routes can be rewritten to embed a keyword.
 */
package io.drasavia.ui.search

enum class SearchUiState(route: String) {
    Home("Home"),
    History("History"),
    AutoComplete("AutoComplete"),
    Result("Result");

    var route: String = route
        private set

    private var keyword: String = ""

    fun routeFor(keyword: String): String {
        this.keyword = keyword
        // Each constant is one shared instance, so after Result.routeFor("cat"), Result.route
        // stays "Result/cat" for all later readers.
        this.route = "$name/${this.keyword}"
        return this.route
    }
}
