package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PointSetterBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public PointSetterBuilder(GeneratedMessageLite message) {
        super(message);
    }

    // Methods to set x and y values for PointData
    public final void setX(float x) {
        // copyOnWrite must run first so the write never touches a message already returned by
        // build(); instance must be a PointData or the cast throws.
        copyOnWrite();
        PointData.setX((PointData) instance, x);
    }

    public final void setY(float y) {
        copyOnWrite();
        PointData.setY((PointData) instance, y);
    }
}
