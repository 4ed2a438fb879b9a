/*
 * Value type whose instances all compare equal, with hash and string form both drawn from one
 * fixed resource id.
 */
package io.drasavia.ui.screens.home.model;

import com.moloco.sdk.internal.publisher.nativead.NativeBannerAdFactory;

/** Text backed by a fixed string resource */
public final class NetworkErrorState extends NativeBannerAdFactory {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the hash equals the resource id itself.
        return Integer.hashCode(2131952990);
    }

    @Override
    public final String toString() {
        return "Resource(resId=2131952990)";
    }
}
