/*
 * Runnable that holds one target object and an opcode. On run it casts the target to the type that
 * opcode expects and makes a single call with it, either an instance method on the target or a
 * static method that receives it. Each case returns right after its call, so one run performs
 * exactly one dispatch. The pairing of opcode and target type is not checked when the task is
 * built; a mismatch fails only at run time with a ClassCastException. Running the task twice
 * repeats the same call on the same target.
 */
package app.callbacks;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.A2_2;
import com.inmobi.media.C1;
import com.inmobi.media.G0_2;
import com.inmobi.media.N_2;
import com.inmobi.media.P_2;
import com.inmobi.media.Q3_2;
import com.inmobi.media.S9;
import com.inmobi.media.W9;
import com.inmobi.media.X0_2;
import com.inmobi.media.b1_2;
import com.inmobi.media.bc;
import com.inmobi.media.f0_2;
import com.inmobi.media.g0_2;
import com.inmobi.media.i1;
import com.inmobi.media.k1;
import com.inmobi.media.l2_2;
import com.inmobi.media.t6;
import com.inmobi.media.u9;
import com.inmobi.media.vc;
import com.inmobi.media.wc;
import com.ogury.ad.internal.d1;
import com.ogury.ad.internal.e5_2;
import com.tapjoy.TJOfferwallDiscoverView;
import com.tapjoy.c0_2;
import com.tapjoy.internal.c2_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import org.json.JSONObject;

import unnamed.DelayedButton;

public final class ObjectDispatchTask implements Runnable {
    /**
     * Untyped so one class can serve every opcode; its real type is fixed by the opcode chosen at
     * construction.
     */
    public final Object target;
    public final int opcode;

    public ObjectDispatchTask(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (opcode) {
            case 0:
                d1.a((d1) target);
                return;
            case 1:
                e5_2.a((e5_2) target);
                return;
            // Cases 2, 3, 4 and 6 call a method on the target itself rather than a static helper.
            case 2:
                ((com.elvovia.ad.internal.time.c) target).a();
                return;
            case 3:
                ((TJOfferwallDiscoverView) target).a();
                return;
            case 4:
                ((c0_2) target).a();
                return;
            case 5:
                DelayedButton.show((DelayedButton) target);
                return;
            case 6:
                ((c2_2) target).b();
                return;
            case 7:
                ConstraintTrackingWorker.b((ConstraintTrackingWorker) target);
                return;
            case 8:
                // Unlike case 7, this branch expects a coroutine Job as the target, not the
                // worker.
                ConstraintTrackingWorker.a((Job) target);
                return;
            case 9:
                InMobiAudio.a((InMobiAudio) target);
                return;
            case 10:
                A2_2.a((A2_2) target);
                return;
            case 11:
                C1.a((C1) target);
                return;
            case 12:
                G0_2.a((G0_2) target);
                return;
            case 13:
                N_2.a((N_2) target);
                return;
            case 14:
                P_2.b((com.inmobi.media.d) target);
                return;
            case 15:
                // The target is cast through two types and handed over as a plain Function0.
                P_2.a((Function0) ((com.inmobi.media.c) target));
                return;
            case 16:
                Q3_2.a((Q3_2) target);
                return;
            case 17:
                S9.a((S9) target);
                return;
            case 18:
                W9.a((W9) target);
                return;
            case 19:
                X0_2.b((com.inmobi.media.k_2) target);
                return;
            case 20:
                com.inmobi.media.b_2.b((com.inmobi.media.b_2) target);
                return;
            case 21:
                b1_2.a((b1_2) target);
                return;
            case 22:
                bc.a((bc) target);
                return;
            case 23:
                // The static method lives on f0_2 while the target must be a g0_2.
                f0_2.a((g0_2) target);
                return;
            case 24:
                i1.a((i1) target);
                return;
            case 25:
                k1.a((k1) target);
                return;
            case 26:
                // Cases 26 and 28 take plain library types as targets: an ArrayList here and a
                // JSONObject below.
                l2_2.a((ArrayList) target);
                return;
            case 27:
                t6.a((t6) target);
                return;
            case 28:
                u9.b((JSONObject) target);
                return;
            // Opcodes outside 0 to 28 all reach this branch and need a wc target.
            default:
                vc.a((wc) target);
                return;
        }
    }
}
