/*
 * Holds a contents response whose sync pass fills derived fields on the loaded sections: it maps
 * each element's raw status to a StatusType, sets view-count visibility, and assigns click
 * keywords to sections, elements, groups and group elements by 1-based position. Null lists are
 * skipped.
 */
package io.drasavia.model

import io.drasavia.analysis.getKeywordHomeCard
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.StatusType

data class ContentsModel(
	override var result: Result,
	var data: ContentsData
) : BaseResponse() {
	override fun sync() {

		data.sections?.forEachIndexed { i, item ->
			item.elements?.forEach {
				// Status ids that match none of the four types fall back to StatusType.none.
				it.statusEnum = when(it.status) {
					StatusType.started.id -> StatusType.started
					StatusType.updated.id -> StatusType.updated
					StatusType.completed.id -> StatusType.completed
					StatusType.suspend.id -> StatusType.suspend
					else -> StatusType.none
				}
				// True only when getViewCount is non-empty.
				it.visibleViewCountFromLibrary = it.getViewCount.isNotEmpty()
			}

			// keyword positions are 1-based
			item.nclickKeyword = getKeywordHomeCard(
				item.elementUiType, i + 1, cardId = item.id
			)

			item.elements?.forEachIndexed { ii, element ->
				element.nclickKeyword = getKeywordHomeCard(
					item.elementUiType, i + 1, itemIndex = ii + 1,
					cardId = item.id, elementId = element.id
				)
			}

			item.groups?.items?.forEachIndexed { gi, group ->
				group.nclickKeyword = getKeywordHomeCard(
					item.elementUiType, i + 1, groupIndex = gi + 1,
					cardId = item.id, groupId = group.id
				)
				// Group elements get both indexes; for example, the second element of the first
				// group in section 3 gets 3, 1, 2.
				group.elements?.forEachIndexed { ei, element ->
					element.nclickKeyword = getKeywordHomeCard(
						item.elementUiType, i + 1, groupIndex = gi + 1, itemIndex = ei + 1,
						cardId = item.id, groupId = group.id, elementId = element.id
					)
				}
			}
		}

	}
}
