/*
 * Runnable that pairs a target object with a boolean flag and, on run, passes that flag to one
 * method picked by the opcode, casting the target to the type the method expects.
 */
package app.runnables;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.applovin.impl.l4_2;
import com.inmobi.media.A3_2;
import com.inmobi.media.Q7;
import com.inmobi.media.w9;

public final class BooleanDispatchTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int opcode;

    public BooleanDispatchTask(Object target, boolean flag, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (opcode) {
            case 0:
                ((com.elvovia.ad.internal.movie.exoplayer.a_2) target).b(flag);
                break;
            case 1:
                // The middle argument is null on this path; only the target and flag vary.
                A3_2.a((A3_2) target, null, flag);
                break;
            case 2:
                Q7.y((Q7) target, flag);
                break;
            case 3:
                w9.a((Context) target, flag);
                break;
            case 4:
                // Cases 4 and 6 go to audio event dispatchers of the same name from two libraries:
                // Media3 here and the older ExoPlayer 2 package in the default branch.
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) target, flag);
                break;
            case 5:
                l4_2.k((l4_2) target, flag);
                break;
            default:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.g((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, flag);
                break;
        }
    }
}
