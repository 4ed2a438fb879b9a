/*
 * Sends a like or unlike request for a post id through the shared Api service, then calls the
 * caller's onSuccess when the request counts as done. Both success handlers ignore the response
 * body. Both failure handlers call onSuccess only for code 304, so any other failure code leaves
 * the caller's state as it was.
 */
package io.drasavia.ui.community.common

import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class ToggleLikeStatusUseCase {

    operator fun invoke(
        liked: Boolean,
        id: Int,
        onSuccess: () -> Unit
    ) {
        // The liked flag chooses the endpoint: likeMyList when true, unlikeMyList when false.
        when (liked) {
            true ->
                Api.service.likeMyList(id).sendWithMessage(
                    {
                        onLikeSuccess(onSuccess, it)
                    },
                    { _, code, message ->
                        onLikeFailure(onSuccess, code, message)
                    }
                )

            false ->
                Api.service.unlikeMyList(id).sendWithMessage(
                    {
                        onUnlikeSuccess(onSuccess, it)
                    },
                    { _, code, message ->
                        onUnlikeFailure(onSuccess, code, message)
                    }
                )
        }
    }

    /**
     * The handlers keep no state, so the companion can hold them instead of each use case
     * instance.
     */
    private companion object {
        private fun onLikeSuccess(
            onSuccess: () -> Unit,
            @Suppress("UNUSED_PARAMETER") m: DefaultModel
        ) {
            onSuccess()  // タイムラインのステータスを更新する
        }

        private fun onUnlikeSuccess(
            onSuccess: () -> Unit,
            @Suppress("UNUSED_PARAMETER") m: DefaultModel
        ) {
            onSuccess()  // タイムラインのステータスを更新する
        }

        private fun onLikeFailure(
            onSuccess: () -> Unit,
            code: Int,
            @Suppress("UNUSED_PARAMETER") message: String
        ) {
            // Any code other than 304 matches no branch, so nothing happens and the message is
            // dropped.
            when (code) {
                304 ->
                    // 304 は成功と同じく扱う
                    onSuccess()
            }
        }

        private fun onUnlikeFailure(
            onSuccess: () -> Unit,
            code: Int,
            @Suppress("UNUSED_PARAMETER") message: String
        ) {
            when (code) {
                304 ->
                    // 304 は成功と同じく扱う
                    onSuccess()
            }
        }
    }
}
