// Stand-in for the Branch SDK's BranchEvent (obfuscated name ga.d_2; private members called): keeps every event logged.
package ga;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public final class d_2 {
    /** Every event logged, in order. */
    public static final List<d_2> logged = new ArrayList<>();
    public final a_2 a;
    /** Standard properties: transaction_id, description, currency. */
    public final JSONObject c = new JSONObject();
    /** The content items. */
    public final List<BranchUniversalObject> f = new ArrayList<>();

    public d_2(a_2 event) {
        this.a = event;
    }

    /** Sets a standard property; a null value removes it. */
    public void b(String key, Object value) {
        try {
            c.putOpt(key, value);
            if (value == null) c.remove(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void e(String description) {
        b("description", description);
    }

    public void d(e_2 currency) {
        b("currency", currency.toString());
    }

    public void c(Context context) {
        logged.add(this);
    }
}
