/*
 * Maps a data model to a coil3 key, and the kind given at construction decides how the model is
 * read. Uri values, resource ids and plain strings go through coil3.o.k, while File and okio Path
 * values go through coil3.o.a.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.coil.Options2;

import coil3.w;

import java.io.File;

import okio.Path;

// Turns a model of the selected kind (Uri, File, Path, resource id or string) into an image URI.
public final class ImageKeyer {
    public final int kind;

    public ImageKeyer(int kind) {
        this.kind = kind;
    }

    public final w key(Object data, Options2 options) {
        switch (kind) {
            case 0:
                return coil3.o.k(((Uri) data).toString());
            case 1:
                return coil3.o.a(((File) data).getPath());
            case 2:
                return coil3.o.a(((Path) data).toString());
            case 3:
                Context context = options.context;
                // Any Number is accepted and narrowed with intValue, so a Long beyond the int
                // range wraps.
                int resId = ((Number) data).intValue();
                try {
                    // The resource id is checked with getResourceEntryName first. A null name or a
                    // NotFoundException makes key return null instead of building a URI for a
                    // missing resource.
                    if (context.getResources().getResourceEntryName(resId) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                return coil3.o.k("android.resource://" + context.getPackageName() + "/" + resId);
            default:
                // Every kind other than 0 to 3 treats data as a String.
                return coil3.o.k((String) data);
        }
    }
}
