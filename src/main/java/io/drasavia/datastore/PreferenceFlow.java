/*
 * A Flow that, on every collect call, collects the wrapped upstream flow through a
 * DefaultedPrefCollector built from the downstream collector, the preference key and the default
 * number.
 */
package io.drasavia.datastore;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlow implements Flow {

    public final Flow flow;
    public final Preferences.Key key;
    public final Number defaultValue;

    public PreferenceFlow(
            Flow flow,
            Preferences.Key key,
            Number defaultValue
    ) {
        this.flow = flow;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = flow.collect(new DefaultedPrefCollector(flowCollector, key, defaultValue), continuation);
        // Upstream collect returns the suspension marker when it suspended, and that marker must
        // be passed back so the caller resumes later; any other result means collection finished,
        // so Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        return Unit.INSTANCE;
    }

}
