/*
 * Builder for UserHistory that adds one entry, from a user id to that user's ImageInfoList, on
 * each putHistory call.
 */
package io.drasavia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserHistoryBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public final void putHistory(String userId, ImageInfoList imageInfoList) {
        // Both getClass calls throw NullPointerException on a null argument before the instance is
        // copied or changed.
        userId.getClass();
        imageInfoList.getClass();
        copyOnWrite();
        // mutableHistoryMap copies a map that is not mutable first; put replaces any earlier list
        // stored for the same user id.
        UserHistory.mutableHistoryMap((UserHistory) instance).put(userId, imageInfoList);
    }

    public UserHistoryBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

}
