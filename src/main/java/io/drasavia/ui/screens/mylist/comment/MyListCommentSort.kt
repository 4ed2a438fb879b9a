/*
 * Two orderings for list comments: by popularity or by recency.
 */
package io.drasavia.ui.screens.mylist.comment

enum class MyListCommentSort { POPULAR, RECENT }
