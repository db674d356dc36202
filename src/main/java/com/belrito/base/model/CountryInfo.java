/*
 * Holds an upper-cased country code, the list of its state names, and a flag saying whether any
 * names were found.
 */
package com.belrito.base.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

// A country with its states or provinces, read from the bundled states_xx arrays.
public class CountryInfo {
    public static class State {
        public String name;
    }

    public String code;
    public ArrayList<State> states = new ArrayList<>();
    public boolean hasProvinces;

    public CountryInfo(Context context, String isoCode) {
        code = isoCode.toUpperCase(Locale.ROOT);
        // For "us" the code becomes "US" and the array looked up is states_us; getIdentifier gives
        // 0 when no such array exists, leaving states empty.
        int id = context.getResources().getIdentifier("states_" + code.toLowerCase(Locale.ROOT), "array", context.getPackageName());
        if (id != 0) {
            for (String name : context.getResources().getStringArray(id)) {
                State state = new State();
                state.name = name;
                states.add(state);
            }
        }
        hasProvinces = !states.isEmpty();
    }
}
