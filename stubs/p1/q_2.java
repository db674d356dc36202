// Stand-in for the Facebook SDK's AppEventsLoggerImpl companion (obfuscated name p1.q_2): its log tag.
package p1;

public final class q_2 {
    public static final String d = com.facebook.appevents.AppEventsLoggerImpl.class.getCanonicalName();
}
