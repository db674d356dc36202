// Stand-in for the Google Places SDK's Place: a place from the table with only the requested fields.
package com.google.android.libraries.places.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Place {
    public enum Field { ID, NAME, ADDRESS, ADDRESS_COMPONENTS }

    private final String id, name, address;
    private final AddressComponents components;

    public Place(String id, JSONObject row, List<Field> fields) {
        this.id = fields.contains(Field.ID) ? id : null;
        this.name = fields.contains(Field.NAME) ? row.optString("name") : null;
        this.address = fields.contains(Field.ADDRESS) ? row.optString("address") : null;
        List<AddressComponent> list = new ArrayList<>();
        JSONArray parts = row.optJSONArray("components");
        for (int i = 0; i < parts.length(); i++) {
            JSONArray p = parts.optJSONArray(i);
            List<String> types = new ArrayList<>();
            for (String t : p.optString(2).split(",")) types.add(t);
            list.add(new AddressComponent(p.optString(0), p.optString(1), types));
        }
        this.components = fields.contains(Field.ADDRESS_COMPONENTS) ? new AddressComponents(list) : null;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public AddressComponents getAddressComponents() { return components; }
}
