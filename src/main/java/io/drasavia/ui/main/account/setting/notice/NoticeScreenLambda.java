/*
 * Wraps two NoticeViewModel callbacks as one Function3: an error handler for the notice-list
 * request, and the notice list content drawn within given padding.
 */
package io.drasavia.ui.main.account.setting.notice;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class NoticeScreenLambda implements Function3 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final NoticeViewModel target;

    public NoticeScreenLambda(NoticeViewModel noticeViewModel, int kind) {
        this.kind = kind;
        this.target = noticeViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        NoticeViewModel noticeViewModel = this.target;
        switch (i) {
            // Error callback: a message, a numeric code unboxed from an Integer, and response
            // text, passed along with the view model.
            case 0:
                String msg = (String) obj;
                int code = ((Integer) obj2).intValue();
                String response = (String) obj3;
                return NoticeViewModel$getNoticeList$1.onError(noticeViewModel, msg, code, response);
            // Every other kind renders the list, passing the Composer and the unboxed int straight
            // to noticeListContent.
            default:
                PaddingValues it = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return NoticeListScreenKt.noticeListContent(noticeViewModel, it, composer, intValue);
        }
    }
}
