/*
 * Runs one cancel, resume, dispose or result action on its target each time it is invoked,
 * choosing the action by kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ui.callbacks

import android.content.Intent
import android.os.Bundle

import com.google.android.gms.tasks.CancellationTokenSource

import io.drasavia.model.DefaultModel
import io.drasavia.model.StampItem
import io.drasavia.ui.comment.history.CommentHistoryViewModel
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.reactivex.disposables.Disposable

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.AbortFlowException

class CallbackDispatcher(
  val target: Any?,
  val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * kind fixes both the action and the target type, so a mismatched target throws
   * ClassCastException; every kind returns Unit.
   */
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> (target as CancellationTokenSource).cancel()
      1 -> {
        // A null or empty list does nothing; repeated stamps are dropped by the view model.
        (target as CommentHistoryViewModel).addStampsFromApi(arg as List<StampItem>?)
      }
      2 -> {
        arg as DefaultModel
        // Reports result code 200 with isReceive set to true in the extras.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean("isReceive", true)
        intent.putExtras(bundle)
        (target as ComposeVideoPlayerActivity).setResult(200, intent)
      }
      3 -> (target as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
      4 -> {
        val job: Job = target as CompletableJob
        // Only an active job is cancelled, so calls after it has been cancelled or completed do
        // nothing.
        if (job.isActive) job.cancel(AbortFlowException(job))
      }
      else -> (target as Disposable).dispose()
    }
    return Unit
  }
}
