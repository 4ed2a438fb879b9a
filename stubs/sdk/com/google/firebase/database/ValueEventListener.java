// Stand-in for Firebase Realtime Database: value callbacks (no database exists, so none are made).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
