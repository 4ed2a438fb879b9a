/*
 * Data for a single component entry; scheme defaults to code and type defaults to DEFAULT.
 */
package io.drasavia.model.item

import java.util.Date

data class ComponentItem(
    var code: String,
    var label: String,
    var sort: Int = 0,
    var updatedAt: Date? = null,
    var type: ComponentType = ComponentType.DEFAULT,
    var scheme: String = code
)
