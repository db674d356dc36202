// Stand-in for the Branch SDK's BranchEvent (obfuscated name ga.d_2; private members called): keeps every event logged.
package ga;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public final class d_2 {
    public static final List<d_2> logged = new ArrayList<>(); // every event logged, in order
    public final a_2 a;
    public final JSONObject c = new JSONObject();
    public final List<BranchUniversalObject> f = new ArrayList<>(); // the content items

    public d_2(a_2 event) {
        this.a = event;
    }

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
