// Stand-in for the vendor cloud IAP SDK (R8-renamed names): its start-up ContentProvider, which stores the application context.
package X1;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Declared in the manifest (android:authorities="${applicationId}.sdkinitprovider", exported="false"),
 * so the platform creates it before Application.onCreate and the SDK core ({@link g#a}) holds the
 * application context by the time the app initialises the IAP service.
 */
public class SdkInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            Context app = context.getApplicationContext();
            g.a.c = app != null ? app : context;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
