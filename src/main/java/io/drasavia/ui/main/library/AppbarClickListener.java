/*
 * Routes a TextView argument to one of two static LibraryFragment appbar handlers, along with the
 * appbar binding and the string fixed at construction.
 */
package io.drasavia.ui.main.library;

import android.widget.TextView;

import io.drasavia.databinding.ComponentAppbarBinding;

import kotlin.jvm.functions.Function1;

public final class AppbarClickListener implements Function1 {
    // Selects which appbar callback invoke() calls.
    public final int index;
    public final ComponentAppbarBinding binding;
    public final String text;

    public AppbarClickListener(ComponentAppbarBinding componentAppbarBinding, String str, int i) {
        this.index = i;
        this.binding = componentAppbarBinding;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a non-TextView argument throws ClassCastException
        // whichever index is set.
        TextView textView = (TextView) obj;
        // Index 0 calls onAppbarFirstClick, and every other value calls onAppbarSecondClick.
        switch (this.index) {
            case 0:
                String str = this.text;
                return LibraryFragment.onAppbarFirstClick(this.binding, str, textView);
            default:
                String otherText = this.text;
                return LibraryFragment.onAppbarSecondClick(this.binding, otherText, textView);
        }
    }
}
