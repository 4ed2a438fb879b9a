/*
 * Forwards each completed Play services Task, whatever its outcome, to onReviewTaskComplete
 * without inspecting it.
 */
package io.drasavia.ui.comic;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ContentTaskCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        ContentActivity$onCreate$3$2$1.onReviewTaskComplete(task);
    }
}
