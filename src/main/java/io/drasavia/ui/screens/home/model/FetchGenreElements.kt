/*
 * Loads one genre path and passes its first data entry to the model's listener, while failures are
 * written to genreState instead. No loading-state guard is checked, so each call sends a request.
 * The error callback ignores the server's values, so both failure routes store code 500 with the
 * retry text, tagged with the path.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.flow.update

/**
 * Function to fetch genre elements from the API
 */
internal suspend fun MainHomeModel.getGenreElements(path: String) {
    try {
        sendWithMessage(
            Api.service.getGenreElements(path),
            { response ->
                response.body()?.let { body ->
                    val elementData = body.data.firstOrNull()
                    // A null body or an empty data list triggers neither the listener nor an
                    // error, so genreState stays unchanged.
                    if (elementData != null) {
                        listener.onGenreElementLoad(path, elementData)
                    }
                }
            },
            { _, _, _, _ ->
                genreState.update { prev ->
                    prev.copy(
                        error = HomeErrorState(
                            500,
                            R.string.please_try_again_later.toStringFromRes
                        ),
                        path = path
                    )
                }
            }
        )
    } catch (e: Exception) {
        // copy keeps the other genreState fields and replaces only error and path.
        genreState.update { prev ->
            prev.copy(
                error = HomeErrorState(
                    500,
                    R.string.please_try_again_later.toStringFromRes
                ),
                path = path
            )
        }
    }
}
