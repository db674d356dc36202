// Stand-in for the Google Places SDK's Place: a place from the table with only the requested fields.
package com.google.android.libraries.places.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Place {
    public enum Field { ADDRESS_COMPONENTS }

    private AddressComponents components;

    public Place(JSONObject row, List<Field> fields) {
        if (!fields.contains(Field.ADDRESS_COMPONENTS)) return;
        List<AddressComponent> list = new ArrayList<>();
        // A row without "components" throws here, where the SDK's place just gives null address
        // components.
        JSONArray parts = row.optJSONArray("components");
        for (int i = 0; i < parts.length(); i++) {
            JSONArray p = parts.optJSONArray(i);
            list.add(new AddressComponent(p.optString(0), p.optString(1), Arrays.asList(p.optString(2).split(","))));
        }
        components = new AddressComponents(list);
    }

    public AddressComponents getAddressComponents() { return components; }
}
