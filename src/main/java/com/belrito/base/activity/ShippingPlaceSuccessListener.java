/*
 * Serves two callers through one target. As a ValueCallback it expects an AddressAdapter and hands
 * the result to AlertResultRunnable mode 1 on the adapter's UI thread. As a Places
 * OnSuccessListener it expects a CommonShippingFragment and fills its address form from a fetched
 * place. A target of the other type throws ClassCastException in the wrong callback.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.service.ValueCallback;

import java.util.Objects;

public final class ShippingPlaceSuccessListener implements ValueCallback, OnSuccessListener {
    public final Object target;

    public ShippingPlaceSuccessListener(Object obj) {
        this.target = obj;
    }

    @Override // com.belrito.base.service.ValueCallback
    public final void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity.AddressAdapter addressAdapter = (CommonChooseAdressActivity.AddressAdapter) this.target;
        addressAdapter.activity.runOnUiThread(new AlertResultRunnable(addressAdapter, success, results, 1));
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) obj;
        int requestCode = CommonShippingFragment.REQUEST_CODE;
        Objects.requireNonNull(commonShippingFragment);
        CountryInfo countryInfo = null;
        // With no address components both loops are skipped, and only the session token is
        // renewed.
        if (fetchPlaceResponse.getPlace().getAddressComponents() != null) {
            CountryInfo matchedCountry = null;
            for (AddressComponent addressComponent : fetchPlaceResponse.getPlace().getAddressComponents().asList()) {
                // A country counts only if its short code is non-empty and occurs, by substring
                // test, in the application's shippingCountryCodes string. Each match sets the
                // country text and calls onCountrySelected, and the last match is kept for the
                // second loop.
                if (addressComponent.getTypes().contains("country") && !TextUtils.isEmpty(addressComponent.getShortName()) && !TextUtils.isEmpty(BelritoApplication.instance.shippingCountryCodes) && BelritoApplication.instance.shippingCountryCodes.contains(addressComponent.getShortName())) {
                    commonShippingFragment.countryText.setText(addressComponent.getName());
                    CommonShippingFragment commonShippingFragment2 = commonShippingFragment;
                    matchedCountry = new CountryInfo(commonShippingFragment2.getContext(), addressComponent.getShortName());
                    commonShippingFragment2.onCountrySelected(matchedCountry);
                }
            }
            countryInfo = matchedCountry;
        }
        if (fetchPlaceResponse.getPlace().getAddressComponents() != null) {
            boolean hasLocality = false;
            for (AddressComponent addressComponent2 : fetchPlaceResponse.getPlace().getAddressComponents().asList()) {
                // With no matched country, or one without provinces, the locality fills the city
                // field, and the first-level area only when the place has no locality.
                // With provinces, the first-level area fills the province field instead.
                if (countryInfo == null || !countryInfo.hasProvinces) {
                    // Order does not change the final city: for [administrative_area_level_1 X,
                    // locality Y] the city is set to X and then overwritten by Y, while [locality
                    // Y, administrative_area_level_1 X] sets Y and skips X.
                    if (addressComponent2.getTypes().contains("locality")) {
                        hasLocality = true;
                        commonShippingFragment.cityText.setText(addressComponent2.getName());
                    } else if (addressComponent2.getTypes().contains("administrative_area_level_1") && !hasLocality) {
                        commonShippingFragment.cityText.setText(addressComponent2.getName());
                    }
                } else {
                    if (addressComponent2.getTypes().contains("locality")) {
                        commonShippingFragment.cityText.setText(addressComponent2.getName());
                    }
                    if (addressComponent2.getTypes().contains("administrative_area_level_1")) {
                        commonShippingFragment.stateEditText.setText(addressComponent2.getName());
                    }
                }
                // The postal code fills the zip field in both branches.
                if (addressComponent2.getTypes().contains("postal_code")) {
                    commonShippingFragment.zipText.setText(addressComponent2.getName());
                }
            }
        }
        // The Places SDK ends an autocomplete session with a place fetch, so a fresh token makes
        // the next search a new session.
        BelritoApplication.instance.placesSessionToken = AutocompleteSessionToken.newInstance();
    }
}
