/*
 * Wraps the mutable language list that LanguageModel.sync filters in place.
 */
package io.drasavia.model

data class LanguageData(
    var language: ArrayList<LanguageItem>
)
