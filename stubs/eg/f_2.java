// Stand-in for the Matomo SDK's TrackHelper and its Order builder (obfuscated names eg.f_2/b_2, private members called): keeps every order sent.
package eg;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fg.c_2;

public final class f_2 {
    public static final List<Map<String, String>> sent = new ArrayList<>();
    final Map<String, String> base;

    public f_2(Map<String, String> base) {
        this.base = base;
    }

    public static final class b_2 { // an ecommerce order; amounts in cents
        private final f_2 helper;
        private final String orderId;
        private final int grandTotal;
        public d_2 d;
        public Integer e; // shipping
        public Integer f; // tax
        public Integer g; // subtotal

        public b_2(f_2 helper, String orderId, int grandTotal) {
            this.helper = helper;
            this.orderId = orderId;
            this.grandTotal = grandTotal;
        }

        public void b(Context context) { // sends the order as a goal-0 ecommerce hit
            Map<String, String> hit = new HashMap<>(helper.base);
            hit.put("idgoal", "0");
            hit.put("ec_id", orderId);
            hit.put("revenue", c_2.a(grandTotal));
            if (d != null) hit.put("ec_items", new JSONArray(d.a.values()).toString());
            if (g != null) hit.put("ec_st", c_2.a(g));
            if (f != null) hit.put("ec_tx", c_2.a(f));
            if (e != null) hit.put("ec_sh", c_2.a(e));
            sent.add(hit);
        }
    }
}
