/*
 * Wraps a captured collection as a one-argument Kotlin function returning Boolean, with kind
 * selecting the test. Kind 0 is a plain contains check. Kinds 1 to 4 and the default hand the
 * collection and the argument to static helpers of Compose snapshot and persistent list classes.
 */
package collections.filter;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CollectionPredicate implements Function1 {
    public final Collection collection;
    public final int kind;

    public CollectionPredicate(Collection collection, int i) {
        this.kind = i;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.collection.contains(obj));
            case 1:
                // Kinds 1 and 2 cast the argument to List or Set first, so an argument of another
                // type throws ClassCastException.
                return Boolean.valueOf(SnapshotStateList.c(this.collection, (List) obj));
            case 2:
                return Boolean.valueOf(SnapshotStateSet.b(this.collection, (Set) obj));
            case 3:
                return Boolean.valueOf(AbstractPersistentList.b(this.collection, obj));
            case 4:
                return Boolean.valueOf(AbstractPersistentList.c(this.collection, obj));
            // Any kind from 5 upward, or any negative kind, lands here.
            default:
                return Boolean.valueOf(PersistentVectorBuilder.a(this.collection, obj));
        }
    }
}
