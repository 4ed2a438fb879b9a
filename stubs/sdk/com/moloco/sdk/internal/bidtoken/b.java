// Stand-in for the vendor cloud IAP SDK (R8-renamed names): a merged callback object (selected by kind).
package com.moloco.sdk.internal.bidtoken;

/** The service event listener the app hands to the IAP service; the stand-in sends it no events. */
public final class b {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }
}
