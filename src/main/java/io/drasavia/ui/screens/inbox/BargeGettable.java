/*
 * Holds two independent flags, giftGettable and messageGettable, and compares and hashes instances
 * by both values, so two objects with the same pair are equal.
 */
package io.drasavia.ui.screens.inbox;

public final class BargeGettable {
    public final boolean giftGettable;
    public final boolean messageGettable;

    public BargeGettable(boolean giftGettable, boolean messageGettable) {
        this.giftGettable = giftGettable;
        this.messageGettable = messageGettable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BargeGettable)) {
            return false;
        }
        BargeGettable bargeGettable = (BargeGettable) obj;
        return this.giftGettable == bargeGettable.giftGettable && this.messageGettable == bargeGettable.messageGettable;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so giftGettable true with
        // messageGettable false hashes to 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.messageGettable) + (Boolean.hashCode(this.giftGettable) * 31);
    }

    public final String toString() {
        return "BargeGettable(giftGettable=" + this.giftGettable + ", messageGettable=" + this.messageGettable + ")";
    }
}
