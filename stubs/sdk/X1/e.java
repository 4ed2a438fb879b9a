// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the service zone.
package X1;

public final class e {
    /** The production zone, the one the app uses. */
    public static final e d = new e("REAL");

    private final String name;

    private e(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
