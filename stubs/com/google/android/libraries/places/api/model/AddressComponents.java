// Stand-in for the Google Places SDK's AddressComponents: a place's address parts.
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> list;

    public AddressComponents(List<AddressComponent> list) { this.list = list; }

    public List<AddressComponent> asList() { return list; }
}
