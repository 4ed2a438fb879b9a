/*
 * Declares the member injection entry point for a ComposeActivity.
 */
package app.compose.activity;

import io.drasavia.ui.compose.activity.ComposeActivity;

public interface ComposeActivityInjector {
    void injectComposeActivity(ComposeActivity composeActivity);
}
