/*
 * Holds a Kb and a Map until run(), which passes both to one of two static Kb methods picked by
 * kind.
 */
package app.dispatch2;

import com.inmobi.media.Kb;

import java.util.Map;

// Passes the captured Map to a Kb method.
public final class MapDispatchRunnable implements Runnable {

    /** 0 = Kb.a */
    /** any other = Kb.b */
    public final int kind;

    public final Kb target;

    /**
     * Stored without copying, so changes made to the map before run() executes are what Kb
     * receives.
     */
    public final Map map;

    public MapDispatchRunnable(Kb target, Map map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Kb.a(target, map);
                break;
            default:
                Kb.b(target, map);
                break;
        }
    }
}
