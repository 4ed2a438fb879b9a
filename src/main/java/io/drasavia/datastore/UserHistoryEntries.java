/*
 * Holds the map entry default that UserHistory's message info uses for its map: string keys that
 * default to empty, and ImageInfoList values that default to ImageInfoList's shared default
 * instance.
 */
package io.drasavia.datastore;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class UserHistoryEntries {

    public static final MapEntryLite entryDefaults = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.MESSAGE,
            io.drasavia.datastore.ImageInfoList.getSharedDefaultInstance()
    );

}
