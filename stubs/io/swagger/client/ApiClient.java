// Stand-in for the app backend's generated swagger ApiClient: an in-memory backend (backend.json) answering on a background thread.
package io.swagger.client;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class ApiClient {
    private static JSONObject data;
    public final Map<String, String> defaultHeaderMap = new HashMap<>();
    public String apiKey;

    public ApiClient setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public static synchronized JSONObject table(String name) {
        if (data == null) {
            try (InputStream in = ApiClient.class.getResourceAsStream("/io/swagger/client/backend.json")) {
                data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return data.optJSONObject(name);
    }

    /**
     * The generated client sends HTTP requests; here work runs on a fresh thread, success always
     * reports 200 with empty headers, and a missing key gives 401.
     */
    public <T> void call(ApiCallback<T> callback, Callable<T> work) {
        new Thread(() -> {
            Map<String, List<String>> headers = Collections.emptyMap();
            try {
                if (apiKey == null || apiKey.isEmpty()) throw new ApiException(401, "Unauthorized");
                callback.onSuccess(work.call(), 200, headers);
            } catch (ApiException e) {
                callback.onFailure(e, e.getCode(), headers);
            } catch (Exception e) {
                callback.onFailure(new ApiException(500, e.toString()), 500, headers);
            }
        }).start();
    }
}
