// Stand-in for the Facebook SDK's GraphRequestBatch: requests sent together and the callbacks told when all are done.
package com.facebook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GraphRequestBatch {
    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    public final List<GraphRequest> requests;
    public final List<Callback> callbacks = new ArrayList<>();

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = new ArrayList<>(Arrays.asList(requests));
    }
}
