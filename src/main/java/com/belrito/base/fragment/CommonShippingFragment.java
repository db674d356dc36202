/*
 * Shipping-address form for checkout: it collects contact and address fields, validates them, and
 * then either keeps the address on the application object for the next checkout page or saves it
 * to the customer's account through the storefront client. onCreateView binds the views, runs the
 * country callback once, wires Places autocomplete when a key is configured and then fills the
 * form from an existing address. fillForm, validate and buildAddress read the view fields
 * directly, so they need the views that onCreateView binds. Account saves run on a background
 * thread and report through ShippingAddressEditTask or ShippingCallback, and returning from the
 * login screen refills the form.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.ActionClickListener;
import com.belrito.base.activity.CallbackAdapter;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ShippingPlaceSuccessListener;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.model.CountrySettings;
import com.belrito.base.model.Integration;
import com.belrito.base.model.User;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.hbb20.CountryCodePicker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.deferred.ActionRunnable;
import app.ui.ShippingAddressEditTask;
import app.ui.ShippingCallback;
import app.ui.StateListClickListener;
import app.ui.TaskRunnable;
import dialogs.FragmentDialogListener;
import events.OpenPageEvent;
import forms.FormTypes;
import io.realm.Realm;
import shopify.GraphClient;
import shopify.GraphError;
import shopify.Storefront;

public class CommonShippingFragment extends BaseFragment {
    /**
     * Request code for the login activity started by showLoginDialog; onActivityResult refills the
     * form only for this code.
     */
    public static int REQUEST_CODE = 140;

    /**
     * Wraps the from argument; fillForm compares its mode with addressCreate to decide whether the
     * account default address is prefilled.
     */
    public static final class AddressInfo {
        public final String mode;

        public AddressInfo(String mode) {
            this.mode = mode;
        }
    }

    public EditText emailText, nameText, phoneText, addressLine2Text, cityText, zipText, stateEditText;
    public AutoCompleteTextView addressLine1Text;
    public TextView countryText;
    public CountryCodePicker countryCodePicker;
    /**
     * countryCode is set by onCountrySelected and checked by validate; countryName is copied as-is
     * into every address that buildAddress produces.
     */
    public String countryCode, countryName;
    /**
     * Currently chosen country; setCountry compares the previous value with the new one to decide
     * whether to clear the state field.
     */
    public CountryInfo country;
    public CommonCheckoutActivity checkoutActivity;
    /**
     * Address passed in the arguments; fillForm prefers it over other sources, and its id names
     * the record that updateAddress changes.
     */
    public Storefront.MailingAddress address;
    public AddressInfo addressInfo;
    /**
     * Set by fillForm: true only when the user is neither logged in nor in guest checkout.
     */
    public boolean isGuest;
    /**
     * Latest autocomplete results; the dropdown shows their texts in the same order, so a clicked
     * position indexes directly into this list.
     */
    private final List<AutocompletePrediction> predictions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_shipping, container, false);
        // The cast requires the host to be a CommonCheckoutActivity, whose progressLayout the save
        // paths toggle.
        checkoutActivity = (CommonCheckoutActivity) getActivity();
        // Missing arguments are replaced by an empty Bundle, so the lookups below return null
        // instead of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        addressInfo = new AddressInfo(args.getString("from"));
        address = (Storefront.MailingAddress) args.getSerializable("address");
        emailText = view.findViewById(R.id.emailText);
        nameText = view.findViewById(R.id.nameText);
        phoneText = view.findViewById(R.id.phoneText);
        addressLine1Text = view.findViewById(R.id.addressLine1Text);
        addressLine2Text = view.findViewById(R.id.addressLine2Text);
        cityText = view.findViewById(R.id.cityText);
        zipText = view.findViewById(R.id.zipText);
        stateEditText = view.findViewById(R.id.stateEditText);
        countryText = view.findViewById(R.id.countryText);
        countryCodePicker = view.findViewById(R.id.countryCodePicker);
        countryCodePicker.setOnCountryChangeListener(new CallbackAdapter(this));
        view.findViewById(R.id.continueButton).setOnClickListener(new ActionClickListener(this, 3));
        // CallbackAdapter.onCountrySelected is also called once here, before Places setup and
        // fillForm, not only when the picker changes.
        new CallbackAdapter(this).onCountrySelected();
        setUpPlaces();
        fillForm();
        return view;
    }

    public void fillForm() {
        BelritoApplication app = BelritoApplication.instance;
        isGuest = !app.login && !app.guestCheckout;
        // Source priority is the argument address, then the address already chosen in this
        // session, then the account default; in addressCreate mode the default is skipped.
        // Example: with no argument, no selected address and mode addressCreate, the source is
        // null and nothing is prefilled.
        Storefront.MailingAddress source = address != null ? address : app.selectedAddress != null ? app.selectedAddress
                : "addressCreate".equals(addressInfo.mode) ? null : app.defaultAddress;
        // form stays null when no source applies, and that null is what ActionRunnable receives.
        FormTypes.AddressForm form = null;
        if (source != null) {
            form = new FormTypes.AddressForm();
            form.addressLine1 = new FormTypes.Field(source.address1);
            form.addressLine2 = new FormTypes.Field(source.address2);
            form.city = new FormTypes.Field(source.city);
            form.country = new FormTypes.Field(source.countryCode);
            form.zip = new FormTypes.Field(source.zip);
            // A missing part leaves its field null, so the name is filled only when both exist.
            form.firstName = source.firstName == null ? null : new FormTypes.Field(source.firstName);
            form.lastName = source.lastName == null ? null : new FormTypes.Field(source.lastName);
            form.province = new FormTypes.Field(source.province);
            form.phone = new FormTypes.Field(source.phone);
        }
        // Run synchronously on the calling thread rather than posted, with the prepared form,
        // which may be null.
        new ActionRunnable(this, form, 2).run();
    }

    private void setUpPlaces() {
        String key = Integration.getValue("places", "apiKey");
        if (key == null) return;
        // Initialised with the application context so the Places SDK does not hold on to the
        // activity.
        Places.initialize(getContext().getApplicationContext(), key);
        PlacesClient client = Places.createClient(getContext());
        addressLine1Text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Lookups start at three characters and only while the field has focus, so text
                // written while it is unfocused sends no request.
                if (s.length() < 3 || !addressLine1Text.hasFocus()) return;
                // Each qualifying edit sends a new request, and every successful response replaces
                // the whole prediction list.
                client.findAutocompletePredictions(FindAutocompletePredictionsRequest.newInstance(s.toString())).addOnSuccessListener(response -> {
                    predictions.clear();
                    predictions.addAll(response.getAutocompletePredictions());
                    List<String> texts = new ArrayList<>();
                    // Passing null to getFullText returns the text with no style span marking the
                    // matched part.
                    for (AutocompletePrediction p : predictions) texts.add(p.getFullText(null).toString());
                    // A new adapter is set on every response, so the dropdown lists exactly the
                    // current prediction texts.
                    addressLine1Text.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, texts));
                    addressLine1Text.showDropDown();
                });
            }
        });
        // A picked prediction fetches only that place's address components, and
        // ShippingPlaceSuccessListener receives the response.
        addressLine1Text.setOnItemClickListener((parent, v, position, id) -> client.fetchPlace(FetchPlaceRequest.newInstance(
                predictions.get(position).getPlaceId(), Collections.singletonList(Place.Field.ADDRESS_COMPONENTS)))
                .addOnSuccessListener(new ShippingPlaceSuccessListener(this)));
    }

    public void setCountry(CountryInfo country) {
        // The state field is cleared only when switching to a different country code; on the first
        // call, with no previous country, or on re-selecting the same code, the typed state is
        // kept.
        if (this.country != null && !this.country.code.equals(country.code)) stateEditText.setText("");
        this.country = country;
        // The state field is hidden for countries without provinces, and its click listener is
        // rebuilt for the new country so the offered list matches it.
        stateEditText.setVisibility(country.hasProvinces ? View.VISIBLE : View.GONE);
        stateEditText.setOnClickListener(new StateListClickListener(this, country, 0));
    }

    public void onCountrySelected(CountryInfo country) {
        setCountry(country);
        countryCode = country.code;
        // Also written to the static CountrySettings.countryCode, which code outside this class
        // can read.
        CountrySettings.countryCode = countryCode;
        // Keeps the picker showing the same country as the form.
        countryCodePicker.setCountryForNameCode(countryCode);
    }

    public void showMessage(String message) {
        new AlertDialogHelper(getmContext()).showMessage(message,
                getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), new FragmentDialogListener(this, 3), false);
    }

    /**
     * Returns true only when all six text fields are non-blank after trimming, a country code is
     * set, the state is filled when the country has provinces, and the email passes
     * CommonFunctions.isValidEmail. The state text is checked without trimming.
     */
    private boolean validate() {
        EditText[] required = {nameText, addressLine1Text, cityText, zipText, phoneText, emailText};
        boolean missing = TextUtils.isEmpty(countryCode) || (country != null && country.hasProvinces && TextUtils.isEmpty(stateEditText.getText()));
        // The or-assignment checks every field without stopping early; one blank field is enough
        // to fail.
        for (EditText field : required) missing |= TextUtils.isEmpty(field.getText().toString().trim());
        // The fill-in message takes precedence: a blank field with a bad email reports only the
        // missing fields.
        String message = missing ? getString(R.string.application_alert_message_please_fill)
                : !CommonFunctions.isValidEmail(emailText.getText().toString().trim()) ? getString(R.string.application_alert_message_invalid_email) : null;
        // The message is shown through TaskRunnable on the UI thread, so a failure gives the user
        // feedback as well as returning false.
        if (message != null) getActivity().runOnUiThread(new TaskRunnable(this, message, 0));
        return message == null;
    }

    public Storefront.MailingAddress buildAddress() {
        Storefront.MailingAddress a = new Storefront.MailingAddress();
        String name = nameText.getText().toString().trim();
        int space = name.indexOf(' ');
        // The name is split at the first space after trimming. Example: "Ana Maria Lopez" gives
        // firstName Ana and lastName Maria Lopez, while a single word gives that word and an empty
        // last name.
        a.firstName = space < 0 ? name : name.substring(0, space);
        a.lastName = space < 0 ? "" : name.substring(space + 1).trim();
        a.address1 = addressLine1Text.getText().toString().trim();
        a.address2 = addressLine2Text.getText().toString().trim();
        a.city = cityText.getText().toString().trim();
        // Province is null when the country has no provinces, so leftover text in the hidden state
        // field is not sent; when used it is not trimmed.
        a.province = country != null && country.hasProvinces ? stateEditText.getText().toString() : null;
        a.zip = zipText.getText().toString().trim();
        a.country = countryName;
        a.countryCode = countryCode;
        a.phone = phoneText.getText().toString().trim();
        return a;
    }

    /**
     * Returns false with no side effects when validation fails. Otherwise it stores the built
     * address as the session's selected address, which fillForm later prefers, saves the email to
     * shared preferences and hides the progress overlay.
     */
    private boolean useAddress() {
        if (!validate()) return false;
        BelritoApplication.instance.selectedAddress = buildAddress();
        BelritoApplication.instance.sharedPreferences.edit().putString("email", emailText.getText().toString().trim()).apply();
        checkoutActivity.progressLayout.setVisibility(View.GONE);
        return true;
    }

    /**
     * Always uses the addressCreate mode, so it never takes the edit branch's back navigation.
     */
    public void startCheckout() {
        continueWith("addressCreate");
    }

    /**
     * Edit mode returns to the previous screen; every other mode posts an OpenPageEvent for the
     * shipping page on the default EventBus.
     */
    public void continueWith(String mode) {
        if (!useAddress()) return;
        if ("addressEdit".equals(mode)) checkoutActivity.onBackPressed();
        else EventBus.getDefault().post(new OpenPageEvent("shipping"));
    }

    /**
     * Hides the progress overlay first; confirming starts CommonLoginActivity with the mode as the
     * from extra and REQUEST_CODE, so onActivityResult refills the form.
     */
    public void showLoginDialog(String mode) {
        checkoutActivity.progressLayout.setVisibility(View.GONE);
        new AlertDialogHelper(getmContext()).showConfirmation(getString(R.string.label_login), getString(R.string.shipping_login_message),
                () -> startActivityForResult(new Intent(getmContext(), CommonLoginActivity.class).putExtra("from", mode), REQUEST_CODE),
                getString(R.string.button_title_ok), getString(R.string.button_title_cancel));
    }

    /**
     * Logged-in users save the address to their account; everyone else keeps it only for this
     * checkout through continueWith.
     */
    public void openAddressForm() {
        if (BelritoApplication.instance.login) createAddress();
        else continueWith("addressCreate");
    }

    public void createAddress() {
        saveAddress(false);
    }

    public void updateAddress() {
        saveAddress(true);
    }

    /**
     * Validation and building run on the calling thread because they read views, and only the
     * network call runs on the worker. Edit mode needs address from the arguments to be non-null
     * for its id.
     */
    private void saveAddress(boolean edit) {
        if (!validate()) return;
        User user = AppSettings.getCustomer(Realm.getDefaultInstance());
        Storefront.MailingAddress input = buildAddress();
        new Thread(() -> {
            boolean saved = true;
            Object result;
            try {
                GraphClient graph = BelritoApplication.instance.getGraphClient();
                // The session token comes from the customer read before the thread started.
                result = edit ? graph.updateAddress(user.getSessionToken(), address.id.toString(), input) : graph.createAddress(user.getSessionToken(), input);
            } catch (GraphError e) {
                saved = false;
                // On GraphError the error message becomes the result and saved is false.
                result = e.getMessage();
            }
            // Edit results are posted to the UI thread, while create results go to
            // ShippingCallback directly on the worker thread.
            if (edit) getActivity().runOnUiThread(new ShippingAddressEditTask(this, saved, user, new Object[]{result}));
            else new ShippingCallback(this, user).onResult(saved, new Object[]{result});
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refills whatever the result code, so fillForm re-reads the login flags and stored
        // addresses after the login screen returns.
        if (requestCode == REQUEST_CODE) fillForm();
    }
}
