package io.drasavia.ui.component;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    /**
     * Subclasses pass their context on to FrameLayout.
     */
    protected BaseFrameLayout(Context context) {
        super(context);
    }
}
