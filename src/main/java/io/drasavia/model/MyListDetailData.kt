/*
 * Nests a single MyListData one level down under the mylist property.
 */
package io.drasavia.model

data class MyListDetailData(
    val mylist: MyListData,
)
