// Stand-in for Firebase Analytics (ktx): builds the Bundle of event parameters.
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public final class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    public void param(String key, String value) {
        bundle.putString(key, value);
    }

    public void param(String key, double value) {
        bundle.putDouble(key, value);
    }

    public void param(String key, long value) {
        bundle.putLong(key, value);
    }
}
