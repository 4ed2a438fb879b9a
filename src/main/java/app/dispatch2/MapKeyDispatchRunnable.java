package app.dispatch2;

import com.inmobi.media.D5;
import com.inmobi.media.M6;

import java.util.Map;

/**
 * Forwards the captured Map and String to a two-argument helper chosen by kind.
 *
 * Targets (kind):
 *   0 — D5.a(Map, String)
 *   any other — M6.a(Map, String)
 */
public final class MapKeyDispatchRunnable implements Runnable {

    public final int kind;

    public final Map map;
    public final String key;

    /**
     * The constructor takes key before map, but both helpers take map first.
     */
    public MapKeyDispatchRunnable(int kind, String key, Map map) {
        this.kind = kind;
        this.map = map;
        this.key = key;
    }

    @Override
    public final void run() {
        // Any kind other than 0, including negatives, calls M6.a.
        switch (kind) {
            case 0:
                D5.a(map, key);
                break;
            default:
                M6.a(map, key);
                break;
        }
    }
}
