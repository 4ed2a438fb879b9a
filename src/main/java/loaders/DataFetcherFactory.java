/*
 * Factory keyed by an int type that wraps a model object in a fetcher and reports the data class
 * that fetcher yields. Type 0 wraps a ByteBuffer in GroupListComposables, and the other types wrap
 * the model in a DelayedAction. For a given type, create and getDataClass must agree on the data
 * type.
 */
package loaders;

import buffers.GroupListComposables;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

import data.CallCanceller;
import data.DelayedAction;
import data.OverScrollCallback;

public final class DataFetcherFactory implements OverScrollCallback {
    // Selects the data type: 0 = ByteBuffer, 1 = any object, otherwise ParcelFileDescriptor.
    public final int type;

    public DataFetcherFactory(int type) {
        this.type = type;
    }

    @Override
    public final CallCanceller create(Object model) {
        switch (this.type) {
            case 0:
                return new GroupListComposables((ByteBuffer) model);
            case 1:
                return new DelayedAction(model, 1);
            default:
                // Any type other than 0 or 1 requires a ParcelFileDescriptor model, or the cast
                // throws.
                return new DelayedAction((ParcelFileDescriptor) model);
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
