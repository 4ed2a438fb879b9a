package io.drasavia.ui.search.model

/**
 * The autocomplete state of the search screen (searchState), as the search views name it.
 */
typealias SearchStateSource = SearchAutoCompleteModel

/**
 * The search-home state of the search screen (searchHome), as the search views name it.
 */
typealias SearchStateOwner = SearchHomeModel
