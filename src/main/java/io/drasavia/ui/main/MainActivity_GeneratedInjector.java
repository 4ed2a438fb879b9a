/*
 * Implemented by the generated component; Hilt_MainActivity.inject casts to it to inject a
 * MainActivity.
 */
package io.drasavia.ui.main;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
