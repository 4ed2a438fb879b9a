/*
 * Builder for ImageInfoList that appends StampRecord items: copyOnWrite gives the builder its own
 * instance, then ImageInfoList.addAllItems copies a non-modifiable item list before adding, so
 * repeated calls add to the list rather than replace it.
 */
package io.drasavia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ImageInfoListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public final void addAllItems(Iterable iterable) {
        copyOnWrite();
        ImageInfoList.addAllItems((ImageInfoList) instance, iterable);
    }

    public ImageInfoListBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

}
