/*
 * Packs eleven single-argument callbacks into one Function1 class: invoke switches on the
 * selector, casts the captured object and the argument to the types the chosen body expects, and
 * returns whatever that static body on the matching runtime class returns.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

// Shared lambda class; field a selects which body runs, b is the captured value.
public final class f implements Function1 {
    public final int a;
    public final Object b;

    public f(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object invoke(Object p1) {
        // Selectors 0 to 9 pick fixed bodies; every other value, negative ones included, runs the
        // default branch for the generic state holder.
        switch (this.a) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) p1);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((MutableScatterSet) this.b, p1);
            case 2:
                return ComposerImpl.c(this.b, p1);
            case 3:
                return MovableContentState.a((MovableContentState) this.b, (MovableContentStateReference) p1);
            case 4:
                return Recomposer.a((ControlledComposition) this.b, p1);
            case 5:
                return Recomposer.g((Recomposer) this.b, (Throwable) p1);
            case 6:
                // Cases 6 to 9 unbox the argument to the primitive of the matching state class, so
                // a differently boxed number throws ClassCastException and a null throws
                // NullPointerException.
                return SnapshotMutableDoubleStateImpl.b((SnapshotMutableDoubleStateImpl) this.b, ((Double) p1).doubleValue());
            case 7:
                return SnapshotMutableFloatStateImpl.b((SnapshotMutableFloatStateImpl) this.b, ((Float) p1).floatValue());
            case 8:
                return SnapshotMutableIntStateImpl.b((SnapshotMutableIntStateImpl) this.b, ((Integer) p1).intValue());
            case 9:
                return SnapshotMutableLongStateImpl.b((SnapshotMutableLongStateImpl) this.b, ((Long) p1).longValue());
            default:
                return SnapshotMutableStateImpl.b((SnapshotMutableStateImpl) this.b, p1);
        }
    }
}
