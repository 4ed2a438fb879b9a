/*
 * Builder for StampRecord messages: each setter first calls copyOnWrite so the builder works on
 * its own mutable instance, then hands the value to StampRecord's static setter, which throws on a
 * null value.
 */
package io.drasavia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ImageInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public final void setId(String value) {
        copyOnWrite();
        StampRecord.setId((StampRecord) instance, value);
    }

    public final void setImageUrl(String value) {
        copyOnWrite();
        StampRecord.setImageUrl((StampRecord) instance, value);
    }

    public ImageInfoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

}
