// Stand-in for AppsFlyer's ShareInviteHelper (the real one shortens links on AppsFlyer's servers).
package com.appsflyer.share;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

public final class ShareInviteHelper {
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator(AppsFlyerLib.getInstance().appInviteOneLink);
    }
}
