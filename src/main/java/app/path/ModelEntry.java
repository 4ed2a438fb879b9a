/*
 * Immutable record of a key class, a value class and the ResourceDecoder for that pair; the
 * constructor takes key, value and decoder in that order.
 */
package app.path;

import app.codec.ResourceDecoder;

public final class ModelEntry {
    public final Class keyType;
    public final ResourceDecoder handler;
    public final Class valueType;

    public ModelEntry(Class cls, Class cls2, ResourceDecoder resourceDecoder) {
        this.keyType = cls;
        this.valueType = cls2;
        this.handler = resourceDecoder;
    }
}
