package io.drasavia.ui.screens.inbox

import io.drasavia.model.TokenModel
import kotlin.jvm.internal.Ref

class InboxTokenAction(
    private val ref: Ref.BooleanRef,
    private val fragment: InboxComposeFragment,
    private val distributionType: String,
    private val id: Int,
    private val tokenModel: TokenModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Action 0 claims the gift only if the ref is still false; any other action resets the
            // ref and always claims it.
            0 -> if (!ref.element)
                fragment.viewModel.receiveGiftAd(id, distributionType, tokenModel.data.token)

            else -> {
                ref.element = false
                fragment.viewModel.receiveGiftAd(id, distributionType, tokenModel.data.token)
            }
        }
    }

}
