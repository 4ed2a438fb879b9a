/*
 * Adapts one Function1 into an RxJava Consumer. Its accept passes each value to one of three
 * static handlers, chosen by the selector fixed at construction.
 */
package io.drasavia.epub.m2;

import io.drasavia.ui.main.account.myaccount.member.viewmodel.LiveSharedPreferences;
import io.reactivex.functions.Consumer;
import navigation.NaviCallback;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ConsumerAdapter implements Consumer {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Function1 function;

    public /* synthetic */ ConsumerAdapter(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(final Object p0) {
        // Each branch casts function to the type its handler takes: 0 needs a NaviCallback, while
        // 1 and any other selector need a SharedCallback, so a mismatched function throws
        // ClassCastException on the first accept.
        switch (this.selector) {
            case 0: {
                M2EpubDatas.acceptNaviCallback((NaviCallback)this.function, p0);
                return;
            }
            case 1: {
                M2EpubDatas.acceptNaviItem((SharedCallback)this.function, p0);
                return;
            }
            default: {
                LiveSharedPreferences.invokeAction((SharedCallback)this.function, p0);
                return;
            }
        }
    }
}
