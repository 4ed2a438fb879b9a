// Stand-in for the AppsFlyer attribution SDK: entry point for invite links.
package com.appsflyer.share;

import android.content.Context;

public final class ShareInviteHelper {
    private ShareInviteHelper() {
    }

    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator("af_app_invites");
    }
}
