/*
 * Bundles three two-argument callbacks behind one Function2: invoke switches on the selector and
 * hands the captured object plus both arguments to a static body.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

// Shared lambda class; field a selects which body runs, b is the captured value.
public final class h_2 implements Function2 {
    public final int a;
    public final Object b;

    public h_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cases 0 and 1 both expect a set and a snapshot; any other selector runs the
        // RememberManager body, which needs p1 to be a boxed Integer.
        switch (this.a) {
            case 0:
                return Recomposer$recompositionRunner$2.a((Recomposer) this.b, (Set) p1, (Snapshot) p2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((Channel) this.b, (Set) p1, (Snapshot) p2);
            default:
                return ComposerKt.a((RememberManager) this.b, ((Integer) p1).intValue(), p2);
        }
    }
}
