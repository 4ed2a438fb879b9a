/*
 * Immutable pair that links a Class to the FileEncoder stored for it; both fields are set once in
 * the constructor.
 */
package app.path;

import app.codec.FileEncoder;

public final class ClassBinding {
    public final Class type;
    public final FileEncoder descriptor;

    public ClassBinding(Class cls, FileEncoder fileEncoder) {
        this.type = cls;
        this.descriptor = fileEncoder;
    }
}
