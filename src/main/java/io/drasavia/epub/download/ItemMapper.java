/*
 * Adapts one Function1 into an RxJava Function whose apply forwards each item, with that function,
 * to a static mapper chosen by the selector fixed at construction. Selectors 0 to 3 pick the ApiDL
 * single-request steps and 4 to 7 pick the observable steps, and the mapper's return value becomes
 * the next item of the stream.
 */
package io.drasavia.epub.download;

import io.drasavia.epub.m2.SharedCallback;
import io.drasavia.epub.m2.M2EpubDatas;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ItemMapper implements Function {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Function1 function;

    public /* synthetic */ ItemMapper(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(final Object p0) {
        // The selector never changes, so one instance always takes the same branch; for example,
        // an ItemMapper built with 5 sends every item to invokeToObservableBody.
        switch (this.selector) {
            case 0: {
                return ApiDL.invokeStartSingleInit(p0, this.function);
            }
            case 1: {
                return ApiDL.invokeStartSingleBody(p0, this.function);
            }
            case 2: {
                return ApiDL.invokeStartSinglePair(p0, this.function);
            }
            case 3: {
                return ApiDL.invokeStartSingleResult(p0, this.function);
            }
            case 4: {
                return ApiDL.invokeToObservableSource(p0, this.function);
            }
            case 5: {
                return ApiDL.invokeToObservableBody(p0, this.function);
            }
            case 6: {
                return ApiDL.invokeToObservableResult(p0, this.function);
            }
            case 7: {
                return ApiDL.invokeToObservablePair(p0, this.function);
            }
            // Any selector outside 0 to 7 lands here. The cast throws ClassCastException unless
            // function is a SharedCallback.
            default: {
                return M2EpubDatas.mapNaviStream((SharedCallback)this.function, p0);
            }
        }
    }
}
