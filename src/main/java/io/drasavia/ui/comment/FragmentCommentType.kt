/*
 * Four constant kinds of comment fragment, with no fields or behavior of their own.
 */
package io.drasavia.ui.comment

enum class FragmentCommentType {
    list,
    history,
    modal,
    author
}
