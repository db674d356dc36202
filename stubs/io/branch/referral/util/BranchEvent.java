// Stand-in for the Branch SDK's BranchEvent (private members called): keeps every event logged.
package io.branch.referral.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public final class BranchEvent {
    public static final List<BranchEvent> logged = new ArrayList<>(); // every event logged, in order
    public final BRANCH_STANDARD_EVENT event;
    public final JSONObject standardProperties = new JSONObject();
    public final List<BranchUniversalObject> buoList = new ArrayList<>();

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.event = event;
    }

    public void addStandardProperty(String key, Object value) {
        try {
            standardProperties.putOpt(key, value);
            if (value == null) standardProperties.remove(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setDescription(String description) {
        addStandardProperty("description", description);
    }

    public void setCurrency(CurrencyType currency) {
        addStandardProperty("currency", currency.toString());
    }

    /**
     * Returns nothing and only appends to logged, where Branch's returns whether it queued a
     * server request.
     */
    public void logEvent(Context context) {
        logged.add(this);
    }
}
