// Stand-in for AppsFlyer's LinkGenerator (the real one shortens links on AppsFlyer's servers): builds the long OneLink URL locally.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkGenerator {
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }

    private final String oneLinkId;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    LinkGenerator(String oneLinkId) {
        this.oneLinkId = oneLinkId;
        parameters.put("pid", "af_app_invites");
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        parameters.put("af_channel", channel);
        return this;
    }

    /** Answers on the main thread: the invite link, or an error when no OneLink template id was set. */
    public void generateLink(Context context, ResponseListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (oneLinkId == null || oneLinkId.isEmpty()) {
            main.post(() -> listener.onResponseError("No OneLink template id set"));
            return;
        }
        Uri.Builder link = Uri.parse("https://app.onelink.me/").buildUpon().appendPath(oneLinkId);
        for (Map.Entry<String, String> p : parameters.entrySet()) if (p.getValue() != null) link.appendQueryParameter(p.getKey(), p.getValue());
        String url = link.build().toString();
        main.post(() -> listener.onResponse(url));
    }
}
