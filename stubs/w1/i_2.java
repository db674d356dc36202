// Stand-in for the Facebook SDK's AutomaticAnalyticsLogger (obfuscated name w1.i_2): whether in-app purchases are also logged automatically.
package w1;

public final class i_2 {
    public static boolean implicitPurchaseLogging;

    public static boolean a() { // isImplicitPurchaseLoggingEnabled
        return implicitPurchaseLogging;
    }
}
