/*
 * Immutable pair that links a Class to its ResourceFactory; both fields are fixed at construction.
 */
package app.path;

import app.codec.ResourceFactory;

public final class FactoryEntry {
    public final Class type;
    public final ResourceFactory factory;

    public FactoryEntry(Class cls, ResourceFactory resourceFactory) {
        this.type = cls;
        this.factory = resourceFactory;
    }
}
