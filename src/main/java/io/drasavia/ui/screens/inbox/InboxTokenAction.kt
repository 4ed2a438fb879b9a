package io.drasavia.ui.screens.inbox

import io.drasavia.model.TokenModel
import kotlin.jvm.internal.Ref

class InboxTokenAction(
    private val isDrasaviaAd: Ref.BooleanRef,
    private val fragment: InboxComposeFragment,
    private val distributionType: String,
    private val id: Int,
    private val tokenModel: TokenModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Action 0 claims the gift only if isDrasaviaAd is still false; any other action resets
            // isDrasaviaAd and always claims it.
            0 -> if (!isDrasaviaAd.element)
                fragment.viewModel.receiveGiftAd(id, distributionType, tokenModel.data.token)

            else -> {
                isDrasaviaAd.element = false
                fragment.viewModel.receiveGiftAd(id, distributionType, tokenModel.data.token)
            }
        }
    }

}
