// Stand-in for the Branch SDK's session start (not usable here: it resolves links on Branch's servers): answers with the opening link's query parameters and keeps the links it was given.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Branch {
    public static final List<Uri> openedLinks = new ArrayList<>();

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            openedLinks.add(data);
            JSONObject params = new JSONObject();
            BranchError error = null;
            try {
                // Answers only +clicked_branch_link and the link's own query parameters, without
                // the stored link data Branch's servers return.
                params.put("+clicked_branch_link", data != null);
                // Decoded pair by pair: getQueryParameter looks a name up encoded, so it misses a literal "$".
                if (data != null && !data.getQueryParameterNames().isEmpty()) for (String pair : data.getEncodedQuery().split("&")) {
                    String[] part = pair.split("=", 2);
                    params.put(Uri.decode(part[0]), part.length > 1 ? Uri.decode(part[1]) : "");
                }
            } catch (JSONException | UnsupportedOperationException e) {
                error = new BranchError("Trouble reading the link " + data + ": " + e);
            }
            JSONObject answer = error == null ? params : null;
            BranchError failure = error;
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(answer, failure));
        }

        public void reInit() {
            data = activity.getIntent().getData();
            init();
        }
    }
}
