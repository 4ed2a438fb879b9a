/*
 * Runs as a WorkManager coroutine job that pushes content clusters to the Engage publish service.
 * doWork checks the attempt count and service availability, then fetches the entertainment space
 * and recent library from the API. It uses the PUBLISH_TYPE input to pick one publish path. Each
 * path builds a request through ClusterRequestFactory and hands the resulting Task to
 * publishAndProvideResult, which awaits it and maps the outcome to success, failure or retry. The
 * awaitTask extension bridges each Task into the coroutine.
 */
package io.drasavia.read.publish

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.engage.service.AppEngageErrorCode
import com.google.android.engage.service.AppEngageException
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.gms.tasks.Task
import io.drasavia.model.DiscoverData
import io.drasavia.model.RecommendData
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.preferences.AppPreference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.await

class EngageServiceWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    private val client: AppEngagePublishClient
    private val requestFactory: ClusterRequestFactory

    init {
        client = AppEngagePublishClient(context)
        requestFactory = ClusterRequestFactory(context)
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 through 5 run and the seventh run (count 6)
        // gives up without publishing.
        if (this.runAttemptCount > 5) {
            return Result.failure()
        }

        // An unavailable service ends the work as failure, not retry, because waiting would not
        // make the service appear.
        if (!client.isServiceAvailable().awaitTask()) {
            return Result.failure()
        }

        // Both responses are fetched whatever the publish type, even though each path uses only
        // one of them. A Retrofit error thrown here leaves doWork before anything is published.
        val spaceModel = Api.service.getEntertainmentSpace().await()
        val libraryModel =
            Api.service.getLibrary("recent", "", 0).await()
        // A missing key yields null, which, like any unknown value, falls to the else branch and
        // throws.
        val type = inputData.getString("PUBLISH_TYPE")

        val result = when (type) {
            "PUBLISH_RECOMMENDATIONS" -> publishRecommendations(spaceModel.data.recommends)
            "PUBLISH_CONTINUATION" -> publishContinuation(libraryModel.data.contents)
            "PUBLISH_FEATURED" -> publishFeatured(spaceModel.data.discover)
            else -> throw IllegalArgumentException("Bad publish type")
        }
        return result
    }

    private suspend fun publishRecommendations(recommendResponse: List<RecommendData>): Result {
        val request = requestFactory.constructRecommendationClustersRequest(recommendResponse)
        val task = client.publishRecommendationClusters(request)
        return publishAndProvideResult(task)
    }

    private suspend fun publishFeatured(discoveryResponse: DiscoverData): Result {
        val request = requestFactory.constructFeaturedClusterRequest(discoveryResponse)
        val task = client.publishFeaturedCluster(request)
        return publishAndProvideResult(task)
    }

    private suspend fun publishContinuation(continuationResponse: List<ContentItem>?): Result {
        val task: Task<Void>

        // While logged out, the continuation cluster is deleted instead of published, so no
        // library content is shown for a signed-out user.
        if (AppPreference.isLogout) {
            task = client.deleteContinuationCluster()
        } else {
            // A null or empty list both become emptyList(), so the factory always receives a
            // non-null list.
            val request = if (continuationResponse.isNullOrEmpty()) {
                requestFactory.constructContinuationClusterRequest(emptyList())
            } else {
                requestFactory.constructContinuationClusterRequest(continuationResponse)
            }
            task = client.publishContinuationCluster(request)
        }
        return publishAndProvideResult(task)
    }

    /**
     * Awaits the given publish Task and turns its outcome into a WorkManager Result: success when
     * it completes, and failure, retry or a throw depending on the error code otherwise.
     */
    private suspend fun publishAndProvideResult(task: Task<Void>): Result {
        val publisherRequest =
            PublishStatusRequest.Builder().setStatusCode(0)
                .build()
        // This status update is started but not awaited, and its outcome never affects the
        // returned Result.
        client.updatePublishStatus(publisherRequest)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
        try {
            task.awaitTask()
        } catch (exception: Exception) {
            // Any exception that is not an AppEngageException makes this cast throw
            // ClassCastException, which propagates from doWork.
            val e = exception as AppEngageException

            val message: String =
                when (e.errorCode) {
                    AppEngageErrorCode.SERVICE_NOT_FOUND ->
                        "SERVICE_NOT_FOUND - The service is not available on the given device"
                    AppEngageErrorCode.SERVICE_NOT_AVAILABLE ->
                        "SERVICE_NOT_AVAILABLE - The service is available on the given device, but not available at the time of the call"
                    AppEngageErrorCode.SERVICE_CALL_EXECUTION_FAILURE ->
                        "SERVICE_CALL_EXECUTION_FAILURE - The task execution failed due to threading issues, can be retired"
                    AppEngageErrorCode.SERVICE_CALL_PERMISSION_DENIED ->
                        "SERVICE_CALL_PERMISSION_DENIED - The The caller is not allowed to make the service call"
                    AppEngageErrorCode.SERVICE_CALL_INVALID_ARGUMENT ->
                        "SERVICE_CALL_INVALID_ARGUMENT - The request contains invalid data (e.g. more than allowed number of clusters"
                    AppEngageErrorCode.SERVICE_CALL_INTERNAL ->
                        "SERVICE_CALL_INTERNAL - There is an error on the service side"
                    AppEngageErrorCode.SERVICE_CALL_RESOURCE_EXHAUSTED ->
                        "SERVICE_CALL_RESOURCE_EXHAUSTED - The service call is made too frequently"
                    else -> "An unknown error has occurred"
                }
            Log.d("PUBLISHER:", message)

            // Codes that a later run cannot change give failure. Transient codes give retry, which
            // reruns doWork with a higher runAttemptCount until the cap there stops it. Any other
            // code is rethrown as IllegalArgumentException.
            return when (e.errorCode) {
                AppEngageErrorCode.SERVICE_NOT_FOUND, AppEngageErrorCode.SERVICE_NOT_AVAILABLE,
                AppEngageErrorCode.SERVICE_CALL_PERMISSION_DENIED,
                AppEngageErrorCode.SERVICE_CALL_INVALID_ARGUMENT -> {
                    Result.failure()
                }
                AppEngageErrorCode.SERVICE_CALL_EXECUTION_FAILURE, AppEngageErrorCode.SERVICE_CALL_INTERNAL,
                AppEngageErrorCode.SERVICE_CALL_RESOURCE_EXHAUSTED -> {
                    Result.retry()
                }
                else -> throw IllegalArgumentException(
                    e.localizedMessage
                )
            }
        }
        // Reached only when the Task completed without an exception.
        return Result.success()
    }

}

/**
 * Suspends until the Task completes, through its listener form (kotlinx-coroutines-play-services
 * is not on the classpath): its result, or its exception thrown.
 */
private suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener { done ->
        val error = done.exception
        // The exception is checked before cancellation. A cancelled Task cancels the continuation,
        // so the awaiting caller gets a CancellationException instead of a result.
        when {
            error != null -> cont.resumeWithException(error)
            done.isCanceled -> cont.cancel()
            else -> cont.resume(done.result)
        }
    }
}
