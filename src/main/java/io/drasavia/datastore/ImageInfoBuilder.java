package io.drasavia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builds StampRecord messages. Each setter copies on write, so messages already built from this
 * builder never change.
 */
public final class ImageInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public final void setId(String str) {
        copyOnWrite();
        StampRecord.setId((StampRecord) instance, str);
    }

    public final void setImageUrl(String str) {
        copyOnWrite();
        StampRecord.setImageUrl((StampRecord) instance, str);
    }

    public ImageInfoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

}
