/*
 * Holds one content section's type strings, title details, elements, group and optional extra and
 * schedule data as a data class, with a companion mock that builds sample content.
 */
package io.drasavia.model.item

/**
 * Data class equality and hashing include the var fields, so mutating one changes how an instance
 * compares.
 */
data class SectionItem(
    val id: Int,
    var sectionUiType: String? = null,
    var elementUiType: String,
    var sectionDataType: String,
    val title: String,
    val titleIcon: String? = null,
    val shuffle: Boolean? = null,
    val paging: Boolean? = null,
    val shuffleGroup: String? = null,
    val additionalText: String? = null,
    val urlScheme: String? = null,
    val urlHttp: String? = null,
    val bgColor: String? = null,
    val bgDarkColor: String? = null,
    var elements: List<ElementItem>? = null,
    val groups: Group? = null,
    val thumbnail: String? = null,
    var orderValue: Int = 0,
    var nclickKeyword: String = "",
    val extra: SectionExtra? = null,
    val updateSchedule: UpdateSchedule? = null
) {
    companion object {
        /**
         * Fills only a few fields and adds five ElementItem.mock entries indexed 0 to 4; every
         * other field keeps its default.
         */
        fun mock(): SectionItem {
            return SectionItem(
                id = 0,
                sectionUiType = "",
                elementUiType = "",
                sectionDataType = "",
                title = "タイトル",
                titleIcon = "ranking",
                additionalText = "今週のおすすめをご紹介！",
                groups = Group.mock(),
                elements = List(5) { ElementItem.mock(it) }
            )
        }
    }
}
