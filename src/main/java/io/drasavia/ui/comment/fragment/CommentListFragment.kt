package io.drasavia.ui.comment.fragment

import io.drasavia.ui.comment.paging3.DrasaviaCmtListFragment

/**
 * The view-based comment list (getBundle/newInstance) that the coming-soon cards and the preview
 * popup open; its body is the paged [DrasaviaCmtListFragment].
 */
typealias CommentListFragment = DrasaviaCmtListFragment
