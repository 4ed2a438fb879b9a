/*
 * Runs SDK setup once at process start through the ContentProvider lifecycle and serves no data.
 * onCreate checks and sets a static flag on UserIdReporter while holding that class's lock, so
 * this provider calls DeviceInfoStore.init only while the flag is still clear; a repeated attempt
 * only logs. The query, insert, update, delete and getType methods return null or zero.
 */
package com.cynovio.android;

import sdk.UserIdReporter;
import sdk.DeviceInfoStore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class CynoVioInitProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        // getContext can be null here, in which case nothing is initialised and the flag stays
        // clear.
        Context context = getContext();

        if (context != null) {
            synchronized (UserIdReporter.class) {
                if (!UserIdReporter.initialized) {
                    DeviceInfoStore.INSTANCE.init(context);
                    UserIdReporter.initialized = true;
                } else {
                    UserIdReporter.log(5, null, "CynoVioSdk", "It has already been initialized.");
                }
            }
        }

        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
