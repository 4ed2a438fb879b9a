/*
 * Holds four lists of category items and turns them into label and code collections that line up
 * by index, so the label at position i belongs with the code at position i. Comment and content
 * lists map one-to-one. The inquiry and delete-account lists gain a leading prompt label, read
 * from a string resource, paired with an empty code. Index lookups fall back to an empty string
 * when the index is out of range.
 */
package io.drasavia.model

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

data class CategoryItems(
        var inquiry: List<CategoryItem>,
        var deleteAccount: List<CategoryItem>,
        var contentIssues: List<CategoryItem>,
        var commentIssues: List<CategoryItem>
) {
    fun getCommentReport(): Array<String> {
        return commentIssues.map { it.label }.toTypedArray()
    }

    /**
     * An index past the end, such as 5 with three comment issues, gives "" rather than null.
     */
    fun getCommentReportCode(index: Int): String? {
        return commentIssues.map { it.code }.getOrNull(index) ?: ""
    }

    fun getContentIssuesCode(index: Int): String? {
        return contentIssues.map { it.code }.getOrNull(index) ?: ""
    }

    fun getContentIssuesLabels(): Array<String> {
        return contentIssues.map { it.label }.toTypedArray()
    }

    // The first label is a prompt entry; its matching code is "".
    fun getInquiryLabels(): List<String>? {
        val list = mutableListOf<String>()
        list.add(R.string.detail_delete_title.getToStringFromRes())
        inquiry.mapTo(list) { it.label }
        return list
    }

    /**
     * The leading "" keeps this list aligned with getInquiryLabels. With two inquiry items the
     * list has three entries, and index 2 holds the second item's code.
     */
    fun getInquiryCodes(): List<String>? {
        val list = mutableListOf<String>()
        list.add("")
        inquiry.mapTo(list) { it.code }
        return list
    }

    fun getDeleteAccountLabels(): List<String>? {
        val list = mutableListOf<String>()
        list.add(R.string.detail_delete_title.getToStringFromRes())
        deleteAccount.mapTo(list) { it.label }
        return list
    }

    fun getDeleteAccountCodes(): List<String>? {
        val list = mutableListOf<String>()
        list.add("")
        deleteAccount.mapTo(list) { it.code }
        return list
    }

    /** Property forms of the list getters above, for Kotlin callers that read them as properties. */
    @get:JvmName("inquiryLabelsList")
    val inquiryLabels: List<String>? get() = getInquiryLabels()

    /**
     * Each read builds a new list. The renamed JVM getters stop these properties from clashing
     * with the get functions of the same signature.
     */
    @get:JvmName("inquiryCodesList")
    val inquiryCodes: List<String>? get() = getInquiryCodes()

    @get:JvmName("deleteAccountLabelsList")
    val deleteAccountLabels: List<String>? get() = getDeleteAccountLabels()

    @get:JvmName("deleteAccountCodesList")
    val deleteAccountCodes: List<String>? get() = getDeleteAccountCodes()
}
