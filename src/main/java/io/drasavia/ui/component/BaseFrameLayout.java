package io.drasavia.ui.component;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    /**
     * Subclasses pass no context, and null goes to FrameLayout.
     */
    protected BaseFrameLayout() {
        super(null);
    }
}
