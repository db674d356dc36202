// Stand-in for the Google Places SDK's PlacesClient: answers place details and predictions from its own table (places.json).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public final class PlacesClient {
    private static JSONObject table;

    /**
     * A missing or unparsable places.json makes every client call throw IllegalStateException.
     */
    private static synchronized JSONObject table() {
        if (table == null) {
            try (InputStream in = PlacesClient.class.getResourceAsStream("/com/google/android/libraries/places/places.json")) {
                table = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return table;
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) { // an unknown id fails with NOT_FOUND
        JSONObject row = table().optJSONObject(request.getPlaceId());
        if (row == null) return Tasks.forException(new ApiException(new Status(13, "NOT_FOUND: " + request.getPlaceId())));
        return Tasks.forResult(new FetchPlaceResponse(new Place(row, request.getPlaceFields())));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> found = new ArrayList<>();
        // Predictions are table places whose address contains the trimmed, lower-cased query; an
        // empty query gives none, and nothing is ranked.
        String q = request.getQuery().trim().toLowerCase(Locale.ROOT);
        for (Iterator<String> it = table().keys(); it.hasNext(); ) {
            String id = it.next();
            String address = table().optJSONObject(id).optString("address");
            if (!q.isEmpty() && address.toLowerCase(Locale.ROOT).contains(q)) found.add(new AutocompletePrediction(id, address));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }
}
