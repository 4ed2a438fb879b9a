package io.drasavia.ui.screens.preview;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import listeners.ContextAvailableAction;

/**
 * Activity base that builds its component manager lazily and sets up injection during onCreate.
 */
public abstract class PreviewActivityBase extends ComponentActivity implements q3.b_2 {
    public o3.l_2 injectorHolder;
    public volatile o3.b_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public PreviewActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener runs once a context exists, before
        // onCreate.
        addOnContextAvailableListener(new ContextAvailableAction((ComicPreviewActivity) this, 2));
    }

    /**
     * Double-checked locking: the volatile field publishes the built manager to other threads, and
     * the lock keeps it to a single instance.
     */
    public final o3.b_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new o3.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // q3.b_2
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n3.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; the holder is fetched again on every creation.
        o3.l_2 activityRetainedComponentHolder = componentManager().b();
        this.injectorHolder = activityRetainedComponentHolder;
        if (activityRetainedComponentHolder.a()) {
            // Creation extras are passed on only when the holder's check returns true.
            this.injectorHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        o3.l_2 retainedComponentHolder = this.injectorHolder;
        if (retainedComponentHolder != null) {
            // The null check covers a destroy that happens before onCreate assigned the holder.
            retainedComponentHolder.a = null;
        }
    }
}
