/*
 * Lets the user pick an app language and a shop currency; both are shown at once but saved only in
 * confirmSelection. Starting values come from SharedPreferences, falling back to the device
 * language and the stored ShopConfig currency. Language choices come from the preview config's
 * "languages" array. The currency comes back from CommonChooseCurrencyActivity as an activity
 * result. Confirming saves both values, switches the locale, updates ShopConfig in Realm, finishes
 * the screen and posts an UpdateEvent.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import events.UpdateEvent;
import io.realm.Realm;

public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    public static int code = 160;
    public TextView languageText, currencyText;
    public String selectedLanguage, selectedCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_language_and_currency);
        SharedPreferences prefs = BelritoApplication.instance.sharedPreferences;
        selectedLanguage = prefs.getString("language", Locale.getDefault().getLanguage());
        // The fallback argument is evaluated even when a currency is already stored, so
        // getShopConfig must return a non-null ShopConfig or this line throws.
        selectedCurrency = prefs.getString("currency", AppSettings.getShopConfig(Realm.getDefaultInstance()).currencyCode);
        languageText = findViewById(R.id.languageText);
        currencyText = findViewById(R.id.currencyText);
        languageText.setOnClickListener(new LanguagePickUpOrMenuClickListener(this, 0));
        currencyText.setOnClickListener(new ActivityNavClickListener(this, 0));
        findViewById(R.id.confirmButton).setOnClickListener(new DialogActionClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new NavigationClickListener(this, 0));
        show();
    }

    private void show() {
        // Uses the display name in the current default locale; for example, code "de" shows as
        // "German" under an English default.
        languageText.setText(new Locale(selectedLanguage).getDisplayLanguage());
        currencyText.setText(selectedCurrency);
    }

    public void selectLanguage() {
        List<String> codes = new ArrayList<>();
        try {
            // String.valueOf turns a null previewConfig into "null", which fails to parse. That
            // failure, or a missing or malformed "languages" key, is swallowed, and any codes read
            // before the error are kept.
            JSONArray array = new JSONObject(String.valueOf(BelritoApplication.instance.previewConfig)).getJSONArray("languages");
            for (int i = 0; i < array.length(); i++) codes.add(array.getString(i));
        } catch (JSONException ignored) {
        }
        // With no configured languages, the dialog still has one entry: the current language.
        if (codes.isEmpty()) codes.add(selectedLanguage);
        String[] names = new String[codes.size()];
        for (int i = 0; i < names.length; i++) names[i] = new Locale(codes.get(i)).getDisplayLanguage();
        // which indexes names, and names was built from codes in the same order, so
        // codes.get(which) is the language that was tapped.
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            selectedLanguage = codes.get(which);
            show();
        }).show();
    }

    public void selectCurrency() {
        startActivityForResult(new Intent(this, CommonChooseCurrencyActivity.class), CommonChooseCurrencyActivity.requestCode);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == CommonChooseCurrencyActivity.requestCode && result == RESULT_OK) {
            // Runs only for this request code with RESULT_OK, so the extra holds a CurrencyCode
            // name.
            selectedCurrency = data.getStringExtra("currency");
            show();
        }
    }

    public void confirmSelection() {
        BelritoApplication app = BelritoApplication.instance;
        // commit() writes synchronously, so both values are stored before the locale switch and
        // the Realm write.
        app.sharedPreferences.edit().putString("language", selectedLanguage).putString("currency", selectedCurrency).commit();
        Locale locale = new Locale(selectedLanguage);
        // Changes the JVM default locale for later Locale-based formatting, then applies a copy of
        // the application's Configuration carrying the new locale to its Resources.
        Locale.setDefault(locale);
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(locale);
        app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        Realm realm = Realm.getDefaultInstance();
        ShopConfig shop = AppSettings.getShopConfig(realm);
        shop.currencyCode = selectedCurrency;
        realm.executeTransaction(r -> r.insertOrUpdate(shop));
        finish();
        // Posted only after the preferences and ShopConfig hold the new values.
        EventBus.getDefault().post(new UpdateEvent());
    }
}
