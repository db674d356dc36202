package com.belrito.base.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

/** A country with its states or provinces, read from the bundled states_xx arrays. */
public class CountryInfo {
    /** One state; code is the short code where the table gives one, else the name. */
    public static class State {
        public String code;
        public String name;
    }

    public String code;
    public String name;
    public ArrayList<State> states = new ArrayList<>();
    public boolean hasProvinces;

    public CountryInfo(Context context, String isoCode) {
        code = isoCode.toUpperCase(Locale.ROOT);
        name = new Locale("", code).getDisplayCountry();
        int id = context.getResources().getIdentifier("states_" + code.toLowerCase(Locale.ROOT), "array", context.getPackageName());
        if (id != 0) {
            for (String row : context.getResources().getStringArray(id)) {
                State state = new State();
                String[] parts = row.split("\\|");
                state.code = parts[0];
                state.name = parts[parts.length - 1];
                states.add(state);
            }
        }
        hasProvinces = !states.isEmpty();
    }
}
