// Stand-in for the Google Places SDK's AutocompletePrediction: a place id and its address text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId, fullText;

    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() { return placeId; }

    public SpannableString getFullText(CharacterStyle style) { return new SpannableString(fullText); }
}
