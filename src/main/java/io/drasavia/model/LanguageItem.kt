/*
 * One language entry; LanguageModel.sync matches code and reads categories and updateTimeDiff.
 */
package io.drasavia.model

data class LanguageItem(
    var code: String,
    var label: String,
    var sort: Int,
    var providedService: ArrayList<String>,
    var providedContentCategory: ArrayList<String>,
    var updateTimeDiff: Int?
)
