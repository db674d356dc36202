/*
 * Shows a saved shop preview and its related tabs. On create and on every new intent,
 * `handleLaunch` checks the shared preferences and, if a preview was saved, `loadPreview`
 * authenticates the stored token through `PreviewEndpointsApi`. `ScanCallback` posts the success
 * or failure response to the UI thread as a runnable. The static `savePreview` helper stores the
 * token and shop details and refreshes the image, and `applyPreview` shows the shop text, opening
 * the store screen once if the launch intent asked for it. A successful login result feeds its new
 * token back into `loadPreview`.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.PushNotification;
import com.belrito.base.util.AppSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.PreviewEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.PreviewAuthResponseDto;

public class ScanActivity extends BelritoBaseActivity {
    /**
     * Static flag that is true between `onStart` and `onStop`. Every instance shares it, so other
     * code can test whether a `ScanActivity` is currently started.
     */
    public static boolean active;
    public SharedPreferences preferences;
    public View progressBar, previewLayout, previewInfoLayout;
    public ImageView previewImage;
    public TextView shopNameText, messageText;
    public ViewGroup tabContainer;
    /**
     * `accessToken` is first read from preferences in `onCreate`, then replaced by each
     * `loadPreview` and `savePreview` call.
     */
    public String accessToken, previewId;
    /**
     * Set from each launch intent and consumed once by `applyPreview`, which clears it before
     * opening the store.
     */
    public boolean openWhenApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        preferences = BelritoApplication.instance.sharedPreferences;
        progressBar = findViewById(R.id.progressBar);
        previewLayout = findViewById(R.id.previewLayout);
        previewInfoLayout = findViewById(R.id.previewInfoLayout);
        previewImage = findViewById(R.id.previewImage);
        shopNameText = findViewById(R.id.shopNameText);
        messageText = findViewById(R.id.messageText);
        tabContainer = findViewById(R.id.tabContainer);
        // The empty default is only authenticated if `hasPreview` is true, which `savePreview`
        // sets together with the token.
        accessToken = preferences.getString("previewAccessToken", "");
        findViewById(R.id.loadButton).setOnClickListener(new MultiActionClickListener(this, 1));
        findViewById(R.id.refreshButton).setOnClickListener(new ScanOrFavoriteClickListener(this, 0));
        findViewById(R.id.previewButton).setOnClickListener(v -> openTab(this, "preview"));
        findViewById(R.id.messageButton).setOnClickListener(new ScanMessageClickListener(this));
        findViewById(R.id.profileButton).setOnClickListener(new ScanProfileClickListener(this));
        findViewById(R.id.pushButton).setOnClickListener(new ScanPushNotificationClickListener(this));
        previewLayout.setOnClickListener(v -> openStore());
        // The first intent is handled here, and later ones go through `onNewIntent`, so both paths
        // share the same launch logic.
        handleLaunch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes `openStore` forward the newest intent's extras instead
        // of the ones the activity was first started with.
        setIntent(intent);
        handleLaunch(intent);
    }

    private void handleLaunch(Intent intent) {
        // Any one of the three markers arms the flag. For example, an intent carrying
        // `welcomePush=true` makes the next `applyPreview` open the store screen without a tap.
        openWhenApplied = intent.hasExtra("launchUrl") || intent.getBooleanExtra("abandonCart", false)
                || intent.getBooleanExtra("welcomePush", false);
        // Re-authenticates only when a preview was saved earlier. Otherwise nothing loads, and
        // `openWhenApplied` stays set until a preview is applied.
        if (preferences.getBoolean("hasPreview", false)) loadPreview(accessToken);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    public Context getActivityContext() {
        // Returns null once the activity is finishing or destroyed, so code that arrives after
        // asynchronous work can skip touching the UI.
        return isFinishing() || isDestroyed() ? null : this;
    }

    public void loadPreview(String token) {
        // The token is stored before the request so later saves and the callback work with the
        // token being authenticated.
        accessToken = token;
        progressBar.setVisibility(View.VISIBLE);
        AuthenticateDto dto = new AuthenticateDto().token(token);
        BelritoApplication app = BelritoApplication.instance;
        // Sets the API key on the application's shared client, then starts the asynchronous
        // authenticate call. The callback carries the activity, the request dto and the token.
        new PreviewEndpointsApi(app.apiClient.setApiKey(app.apiKey)).authenticate(dto, new ScanCallback(this, dto, token));
    }

    public static void savePreview(ScanActivity activity, String token, String shopName, String shopDomain, String imageUrl, String previewId) {
        activity.accessToken = token;
        // `commit()` writes synchronously, so the token and `hasPreview=true` are persisted before
        // the image updates. The next launch then reloads this preview.
        activity.preferences.edit().putString("previewAccessToken", token).putBoolean("hasPreview", true)
                .putString("previewShopName", shopName).putString("previewShopDomain", shopDomain)
                .putString("previewImageUrl", imageUrl).putString("previewId", previewId).commit();
        activity.updatePreview(imageUrl);
    }

    public static void applyPreview(ScanActivity activity, String shopName, String shopDomain) {
        // Shop name and domain are shown on two lines of the same text view.
        activity.shopNameText.setText(shopName + "\n" + shopDomain);
        activity.previewLayout.setVisibility(View.VISIBLE);
        activity.previewInfoLayout.setVisibility(View.VISIBLE);
        if (activity.openWhenApplied) {
            // Clearing the flag first means later `applyPreview` calls during the same launch do
            // not reopen the store.
            activity.openWhenApplied = false;
            activity.openStore();
        }
    }

    public void updatePreview(String imageUrl) {
        // A null URL clears the image so the previous shop's picture is not left showing.
        // Otherwise Glide loads the image asynchronously.
        if (imageUrl == null) previewImage.setImageDrawable(null);
        else Glide.with(this).load(imageUrl).into(previewImage);
    }

    public void openStore() {
        Intent intent = new Intent(this, PreviewConfigActivity.class);
        // Forwards the current intent's extras, such as `launchUrl`, to `PreviewConfigActivity`.
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }

    public static void openTab(ScanActivity activity, String key) {
        // Shows only the children whose tag equals `key` and hides all others. A child with no tag
        // is always hidden, and `key` must not be null.
        for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
            View tab = activity.tabContainer.getChildAt(i);
            tab.setVisibility(key.equals(tab.getTag()) ? View.VISIBLE : View.GONE);
        }
        // Only the `"message"` tab fills in text; every other key just switches visibility.
        if (!"message".equals(key)) return;
        StringBuilder text = new StringBuilder();
        // Builds text from the welcome and then the abandon-cart notification, skipping nulls.
        // Each entry becomes title, newline, message and a blank line. With both null, the text is
        // empty.
        for (PushNotification n : Arrays.asList(AppSettings.getWelcomePushNotification(), AppSettings.getAbandonCartNotification())) {
            if (n != null) text.append(n.title).append('\n').append(n.message).append("\n\n");
        }
        activity.messageText.setText(text);
    }

    public static void openScreen(ScanActivity activity, String key) {
        if ("your_profile".equals(key)) {
            // The result returns to `onActivityResult` under `CommonPreviewLoginActivity.code`.
            activity.startActivityForResult(new Intent(activity, CommonPreviewLoginActivity.class), CommonPreviewLoginActivity.code);
        } else if ("push_notification".equals(key)) {
            // Opens the system notification settings for this app's package. Any other key does
            // nothing.
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only a successful login is acted on. In that case `data` must be present and carry the
        // new `"previewAccessToken"`.
        if (request == CommonPreviewLoginActivity.code && result == RESULT_OK) {
            loadPreview(data.getStringExtra("previewAccessToken"));
        }
    }

    /**
     * The API callbacks may arrive off the main thread, so both outcomes are posted with
     * `runOnUiThread`. The failure runnable also receives the request dto and token.
     */
    public static final class ScanCallback implements ApiCallback<PreviewAuthResponseDto> {
        public final ScanActivity activity;
        public final AuthenticateDto dto;
        public final String token;

        public ScanCallback(ScanActivity activity, AuthenticateDto dto, String token) {
            this.activity = activity;
            this.dto = dto;
            this.token = token;
        }

        @Override
        public void onSuccess(PreviewAuthResponseDto result, int statusCode, Map<String, List<String>> headers) {
            activity.runOnUiThread(new PreviewAuthSuccessRunnable(this, result));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
            activity.runOnUiThread(new PreviewAuthFailureRunnable(this, dto, e, token));
        }
    }
}
