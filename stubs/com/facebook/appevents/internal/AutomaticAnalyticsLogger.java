// Stand-in for the Facebook SDK's AutomaticAnalyticsLogger: whether in-app purchases are also logged automatically.
package com.facebook.appevents.internal;

public final class AutomaticAnalyticsLogger {
    public static boolean implicitPurchaseLogging;

    public static boolean isImplicitPurchaseLoggingEnabled() {
        return implicitPurchaseLogging;
    }
}
