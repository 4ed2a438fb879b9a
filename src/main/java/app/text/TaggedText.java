/*
 * Holds one mutable string field, set by the one-argument constructor and left null by the
 * no-argument one.
 */
package app.text;

import common.util.CommonUtilsKt;

public final class TaggedText {
    public String text;

    public TaggedText(String text) {
        // Stores the result of CommonUtilsKt.concatPair given the constant and the argument, not
        // the argument itself.
        this.text = CommonUtilsKt.concatPair("UnityScar", text);
    }

    public TaggedText() {}
}
