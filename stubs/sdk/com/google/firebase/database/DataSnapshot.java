// Stand-in for Firebase Realtime Database: an empty snapshot (no children, no value).
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {
    public Iterable<DataSnapshot> getChildren() {
        return Collections.emptyList();
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
