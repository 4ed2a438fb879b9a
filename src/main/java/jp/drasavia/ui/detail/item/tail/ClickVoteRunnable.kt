/*
 * Runnable that sends a good vote for the layout's title and article, reporting to
 * VoteGoodListener.
 */
package jp.drasavia.ui.detail.item.tail

import jp.drasavia.network.ApiUtil

internal class ClickVoteRunnable(val layout: DetailTailViewLayout):Runnable {
    override fun run() {
        ApiUtil.voteGood(layout.context, layout.titleIndex, layout.articleIndex, VoteGoodListener(this))
    }
}
