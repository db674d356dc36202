// Stand-in for the Facebook SDK's GraphRequest (no Graph server here): a request's callback, and the batch dispatch that runs the app's ActionRunnable 0.
package com.facebook;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public final Callback callback;

    public GraphRequest(Callback callback) {
        this.callback = callback;
    }

    public static void runCallbacks(GraphRequestBatch batch, List<GraphResponse> responses) {
        ArrayList<Pair<Callback, GraphResponse>> callbacks = new ArrayList<>();
        for (int i = 0; i < batch.requests.size(); i++) {
            Callback callback = batch.requests.get(i).callback;
            if (callback != null) callbacks.add(new Pair<>(callback, responses.get(i)));
        }
        new app.deferred.ActionRunnable(callbacks, batch, 0).run();
    }
}
