/*
 * Builds JSON bodies inside a {"data": {"type", "attributes"}} envelope, converts an object's
 * public fields to JSON, and records each sent event with its URL in a shared list.
 */
package klaviyo;

import android.util.Pair;

import com.belrito.base.model.Integration;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// Klaviyo's client events API; its servers are unreachable here, so sent events are kept.
public final class KlaviyoApi {
    public static final List<Pair<String, JSONObject>> sent = new ArrayList<>();

    public static synchronized void sendEvent(String url, JSONObject event) {
        // The URL is joined directly to the configured public key, with no separator added.
        sent.add(Pair.create(url + Integration.getValue("klaviyo", "publicKey"), event));
    }

    public static JSONObject buildEvent(String name, JSONObject properties, JSONObject profile) {
        try {
            JSONObject metric = data("metric", new JSONObject().put("name", name));
            // The metric is wrapped in its own envelope: buildEvent("Viewed", p, q) gives
            // data.attributes = {properties: p, metric: {data: {type: metric, attributes: {name:
            // Viewed}}}, profile: q}.
            return data("event", new JSONObject().put("properties", properties).put("metric", metric).put("profile", profile));
        } catch (JSONException e) {
            // JSONException is rethrown unchecked so callers need not catch it.
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject buildProfile(JSONObject attributes) {
        return data("profile", attributes);
    }

    public static JSONObject toJson(Object object) {
        JSONObject json = new JSONObject();
        try {
            // getFields lists public fields, inherited ones included. JSONObject.wrap turns
            // collections into JSON arrays, so CartEventProperties.itemNames becomes an array.
            for (Field field : object.getClass().getFields()) {
                json.putOpt(field.getName(), JSONObject.wrap(field.get(object)));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static JSONObject data(String type, JSONObject attributes) {
        try {
            return new JSONObject().put("data", new JSONObject().put("type", type).put("attributes", attributes));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
