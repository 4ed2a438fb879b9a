// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the mutable parameter holder for the IAP configuration.
package a0;

import android.content.Context;

/** Fields as the caller fills them: b = store code, c = listener, d = service zone, e = app key. */
public final class a {
    public final Context context;
    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public a(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
