/*
 * Holds two int values and two targets so that one of two static calls can run later: either a
 * rear display presentation consumer call or V8.a with an OMID config. Each constructor fixes kind
 * together with the field types, so the casts in run() match whichever constructor built the
 * object.
 */
package app.dispatch2;

import androidx.window.area.WindowAreaControllerImpl;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.G8;
import com.inmobi.media.V8;

public final class ConfigRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final int firstValue;
    public final int secondValue;
    public final Object firstTarget;
    public final Object secondTarget;

    /**
     * Sets kind 1, which run() handles through the default branch because only 0 has its own case.
     */
    public ConfigRunnable(int firstValue, int secondValue, WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer firstTarget, WindowAreaControllerImpl secondTarget) {
        this.kind = 1;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
    }

    /**
     * Sets kind 0, and the argument order here (config, int, G8, int) is the order in which V8.a
     * receives them.
     */
    public ConfigRunnable(AdConfig.OmidConfig firstTarget, int firstValue, G8 secondTarget, int secondValue) {
        this.kind = 0;
        this.firstTarget = firstTarget;
        this.firstValue = firstValue;
        this.secondTarget = secondTarget;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer consumer = (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) this.firstTarget;
                WindowAreaControllerImpl controller = (WindowAreaControllerImpl) this.secondTarget;
                // The two ints come first here, ahead of the consumer and the controller, which is
                // the order the static helper takes.
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(this.firstValue, this.secondValue, consumer, controller);
            }
            break;
            case 0: {
                V8.a((AdConfig.OmidConfig) this.firstTarget, this.firstValue, (G8) this.secondTarget, this.secondValue);
            }
            break;
        }
    }
}
