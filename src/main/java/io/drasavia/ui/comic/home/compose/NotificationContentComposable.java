/*
 * Captures a list and a changed-flags value as a two-argument composable body. Given a Composer
 * and an Integer, it renders either the notification list or the help list content with them.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.ui.main.account.setting.help.HelpListScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

// lambdaId selects which composable body is invoked
public final class NotificationContentComposable implements Function2 {
    /**
     * 0 selects the notification list; any other value selects the help list.
     */
    public final int lambdaId;
    /**
     * Handed to either callee as given.
     */
    public final List items;
    public final int changedFlags;

    public NotificationContentComposable(List list, int i, int i2) {
        this.lambdaId = i2;
        this.items = list;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return NotificationContentKt.notificationList(this.items, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return HelpListScreenKt.helpListContent(this.items, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
