// Stand-in for RxDogTag (RxJava error stack tagging): install() does nothing.
package com.uber.rxdogtag;

public final class RxDogTag {
    private RxDogTag() {
    }

    /** The real library adds subscriber origin to RxJava errors; the stand-in leaves RxJava as it is. */
    public static void install() {
    }
}
