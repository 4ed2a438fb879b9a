/*
 * Singleton marker where every instance equals every other and all share the class object's hash
 * code.
 */
package app.util.singleton;

public final class EqualityMarker {
    public static final EqualityMarker INSTANCE = new EqualityMarker();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EqualityMarker;
    }

    @Override
    public final int hashCode() {
        return EqualityMarker.class.hashCode();
    }
}
