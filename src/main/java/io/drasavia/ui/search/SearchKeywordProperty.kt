/*
 * Delegated String property whose change hook does nothing, so assignments just store the new
 * value.
 */
package io.drasavia.ui.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SearchKeywordProperty(initialValue: String) : ObservableProperty<String>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: String,
        newValue: String
    ) {
        // 필요하다면 로직 추가
    }
}
