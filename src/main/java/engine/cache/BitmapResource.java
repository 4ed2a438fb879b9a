/*
 * A resource that exposes its class, its value and an integer size, and that can be recycled.
 */
package engine.cache;

public interface BitmapResource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
