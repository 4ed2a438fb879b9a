// Stand-in for the vendor cloud IAP SDK (R8-renamed names): holder of the SDK core singleton.
package X1;

public final class g {
    /** The SDK core; its context is filled in by {@link SdkInitProvider}. */
    public static final h a = new h();

    private g() {
    }
}
