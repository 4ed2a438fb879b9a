package t3;

import android.util.SparseArray;

import databinding.BindingNameMap;

/**
 * App code that the shrinker moved into this package: the data-binding mapper's table of binding
 * variable ids to their names. The table itself is databinding.BindingNameMap.
 */
public final class AppDriverReward {
    /**
     * This is the same map object as BindingNameMap.idToName, not a copy, so a change through
     * either name shows in both.
     */
    @SuppressWarnings("unchecked")
    public static final SparseArray<String> util = BindingNameMap.idToName;

    private AppDriverReward() {
    }
}
