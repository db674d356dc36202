/*
 * Robolectric tests drive the account screens: login validation, password reset mail, account
 * deletion and logout from the profile, the showcase and the drawer, language and currency choice,
 * result dialogs, call permission in the web screen, and close or back buttons. Before each test a
 * shop config is stored in realm and the test registers on the default EventBus. The screens'
 * LogoutEvent and UpdateEvent posts then collect in the events list. The logout handler also
 * records app.login as it was when the event arrived, so a test can check that login was cleared
 * before the event went out.
 */
package com.belrito;

import static org.junit.Assert.*;
import static android.Manifest.permission.CALL_PHONE;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.belrito.base.activity.*;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.*;
import com.belrito.base.model.*;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.*;
import com.belrito.theme7.activity.Theme7MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import events.*;
import shopify.*;

public class AccountTest extends TestSupport {
    /**
     * Keeps each received LogoutEvent and UpdateEvent in arrival order; tests read index 0 or the
     * size.
     */
    final List<Object> events = new ArrayList<>();
    final ShopConfig shop = new ShopConfig();
    /**
     * Starts true, so an assertFalse on it only passes once a LogoutEvent has arrived while
     * app.login was already false.
     */
    boolean loginAtLogout = true;

    @Before
    public void reset() {
        shop.shopDomain = "a.test";
        realm.insertOrUpdate(shop);
        // Registration lets the two @Subscribe methods below receive posts made by the screens
        // during the test.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(LogoutEvent e) {
        events.add(e);
        // Snapshot taken when the event is delivered, not when the test later asserts.
        loginAtLogout = app.login;
    }

    @Subscribe
    public void on(UpdateEvent e) {
        events.add(e);
    }

    /**
     * Fills both fields of a fresh login screen and presses login; the screen is returned so the
     * caller can check its dialog and button.
     */
    CommonLoginActivity login(String email, String password) {
        var a = start(CommonLoginActivity.class);
        a.emailText.setText(email);
        a.passwordText.setText(password);
        click(a, R.id.loginButton);
        return a;
    }

    @Test
    public void emptyFieldMessagesWrongThenRightPassword() {
        // Cases are paired by index: both fields empty gives the please-fill message, empty email
        // with a password gives the email message, and an email without a password gives the
        // password message; each time the button must be enabled again.
        String[] email = {"", "", "a@b.co"}, password = {"", "x", ""};
        int[] message = {R.string.application_alert_message_please_fill, R.string.login_alert_message_email_cannot_empty,
                R.string.login_alert_message_password_cannot_empty};
        for (int i = 0; i < 3; i++) {
            var a = login(email[i], password[i]);
            assertTrue(dialogText().contains(a.getString(message[i])) && a.loginButton.isEnabled());
        }
        // Credentials come in as extras here; the wrong password must show the server's error,
        // re-enable the button and leave the user logged out with the screen open.
        var a = start(CommonLoginActivity.class, "email", "deniz@example.com", "password", "bad");
        shows("Unidentified customer");
        until(a.loginButton::isEnabled);
        assertFalse(app.login || a.isFinishing());
        // The right password finishes the screen with RESULT_OK and sets app.login.
        var b = login("deniz@example.com", "Secret123");
        until(b::isFinishing);
        assertTrue(app.login && shadowOf(b).getResultCode() == Activity.RESULT_OK);
    }

    CommonForgotPasswordActivity forgot(String email) {
        var a = start(CommonForgotPasswordActivity.class, "email", email);
        click(a, R.id.sendButton);
        return a;
    }

    @Test
    public void resetMailOnlyForValidKnownEmail() {
        // The count taken first lets later checks look only at mails added by this test.
        var mails = GraphClient.recoveryMails;
        int sent = mails.size();
        // An address without "@" is rejected before any request.
        shows(forgot("deniz.example.com").getString(R.string.application_alert_message_invalid_email));
        var a = forgot("nobody@example.com");
        shows("Could not find customer");
        // An unknown address shows the server error and adds no mail.
        assertEquals(sent, mails.size());
        click(a, R.id.backButton);
        assertTrue(a.isFinishing());
        var b = forgot("deniz@example.com");
        shows(b.getString(R.string.reset_password_alert_message_success));
        // The valid address is appended at the old size, and confirming the success dialog closes
        // the screen.
        assertEquals("deniz@example.com", mails.get(sent));
        ok();
        assertTrue(b.isFinishing());
    }

    /**
     * Opens the profile tab, lets the main looper run, and returns the view of the fragment now in
     * contentLayout.
     */
    View profile(Theme7MainActivity m) {
        click(m, R.id.profileItem);
        idle();
        return m.getSupportFragmentManager().findFragmentById(R.id.contentLayout).getView();
    }

    @Test
    public void deleteAccountAndLogout() {
        // The stored user is signed in but has no session token from the graph client, so the
        // first deletion attempt only gets as far as the warning dialog.
        var gone = new User();
        gone.signedIn = app.login = true;
        realm.insertOrUpdate(gone);
        var m = start(Theme7MainActivity.class);
        var v = profile(m);
        click(v, R.id.deleteAccountButton);
        ok();
        shows(app.getString(R.string.alert_title_warning));
        click(v, R.id.logoutButton);
        ok();
        // Waits until the logout event reaches the subscriber; loginAtLogout must then be false.
        until(() -> !events.isEmpty());
        assertFalse(loginAtLogout);
        // After a real sign-in the same button deletes the account, and both app.login and the
        // stored customer end up signed out.
        signIn(app.getGraphClient());
        click(profile(m), R.id.deleteAccountButton);
        ok();
        shows(app.getString(R.string.account_deletion_alert_message_success));
        assertFalse(app.login || AppSettings.getCustomer(realm).isSignedIn());
    }

    @Test
    public void mainScreenAndShowcaseLogout() {
        signIn(app.getGraphClient());
        // The showcase fragment is hosted by class name; its logout button must post a
        // LogoutEvent, removed here so index 0 later refers to the drawer logout.
        click(start(FragmentHostActivity.class, "fragment", CommonShowcaseFragment.class.getName()), R.id.logoutButton);
        assertTrue(events.remove(0) instanceof LogoutEvent);
        Theme7MainActivity m;
        // Holding the client's lock while the main screen starts keeps its fetch from answering
        // until the domain is changed, so the header must end up reading "b.test".
        synchronized (app.getGraphClient()) { // the fetch answers only after the shop changed
            m = start(Theme7MainActivity.class);
            shop.shopDomain = "b.test";
        }
        until(() -> m.headerText.getText().toString().equals("b.test"));
        // Enables the analytics integration and empties its log so the menu event is at index 0.
        integration("ga", null);
        FirebaseAnalytics.logged.clear();
        click(m, R.id.menuButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drawer slides in
        // Advancing the drawer's scroll lets isDrawerOpen report the settled, open state.
        m.drawerLayout.computeScroll();
        idle();
        assertTrue(m.drawerLayout.isDrawerOpen(Gravity.START) && FirebaseAnalytics.logged.get(0).first.equals("MENU"));
        // Tapping the header must start the main screen again.
        m.headerText.performClick();
        assertEquals(Theme7MainActivity.class.getName(), nextScreen(m));
        click(m, R.id.logoutItem);
        var confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the logout dialog must clear login before posting the event and close the
        // dialog.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(app.login || loginAtLogout || confirm.isShowing());
        click(m, R.id.backButton);
        // Index 0 is the drawer's LogoutEvent, because the showcase one was removed.
        assertTrue(m.isFinishing() && events.get(0) instanceof LogoutEvent);
    }

    @Test
    public void currencyLanguageConfirmAndBack() {
        // Two languages, so item 1 of the language dialog is "tr".
        app.previewConfig = "{\"languages\":[\"en\",\"tr\"]}";
        var a = start(CommonChooseLanguageAndCurrencyActivity.class);
        a.currencyText.performClick();
        // The intent the currency tap started is used to launch the currency screen, and its
        // result is handed back by hand with receiveResult.
        var pick = next(a);
        var c = start(CommonChooseCurrencyActivity.class, pick);
        ((ListView) c.findViewById(R.id.currencyList)).performItemClick(null, Storefront.CurrencyCode.EUR.ordinal(), 0);
        shadowOf(a).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        a.languageText.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(a, R.id.confirmButton);
        // Confirming stores the language in prefs and the currency in the shop config, then
        // finishes the screen and posts an UpdateEvent.
        assertEquals("tr", prefs.getString("language", null));
        assertEquals("EUR", AppSettings.getShopConfig(realm).currencyCode);
        assertTrue(a.isFinishing() && events.get(0) instanceof UpdateEvent);
        // Freshly opened, both screens must finish on their back button without confirming.
        a = start(CommonChooseLanguageAndCurrencyActivity.class);
        click(a, R.id.backButton);
        c = start(CommonChooseCurrencyActivity.class);
        click(c, R.id.backButton);
        assertTrue(a.isFinishing() && c.isFinishing());
    }

    @Test
    public void resultDialogsAndCallPermission() {
        var m = start(Theme7MainActivity.class);
        ResponseListener result = new BelritoResultCallback(m, 1);
        // Success without text shows the upper-cased thank-you message; success with text shows
        // that text, and confirming it delivers two events to the subscriber.
        result.onResponse(true);
        shows(m.getString(R.string.application_alert_message_thank_you).toUpperCase());
        result.onResponse(true, "Saved");
        shows("Saved");
        ok();
        until(() -> events.size() == 2);
        // Failure without text shows the generic error, failure with text shows the text, and
        // confirming finishes the screen.
        result.onResponse(false);
        shows(m.getString(R.string.ann_error_has_occured));
        result.onResponse(false, "Oops");
        shows("Oops");
        ok();
        until(m::isFinishing);
        var s = start(CommonShowcaseUrlActivity.class, "url", "shop.test/pages/contact");
        WebViewClient client = shadowOf(s.webView).getWebViewClient();
        // A normal https link stays in the web view, while a tel: link is always taken over by the
        // client.
        assertFalse(client.shouldOverrideUrlLoading(s.webView, "https://shop.test/pages/faq"));
        // While a rationale should be shown, no permission request is made.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, true);
        assertTrue(client.shouldOverrideUrlLoading(s.webView, "tel:+905551112233"));
        assertNull(shadowOf(s).getLastRequestedPermission());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, false);
        client.shouldOverrideUrlLoading(s.webView, "tel:+905551112233");
        // Without a rationale, the CALL_PHONE request goes out with request code 203.
        assertEquals(203, shadowOf(s).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(CALL_PHONE);
        client.shouldOverrideUrlLoading(s.webView, "tel:+905551112233");
        // Once the permission is granted, the tel: URI itself is started as the next activity.
        assertEquals("tel:+905551112233", shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeAndBackButtons() {
        // Each screen is paired with the button that must finish it; CommonOrderNoteActivity is
        // checked with both back and save.
        Object[][] screens = {{CommonPolicyInfoActivity.class, R.id.closeButton}, {CommonPreviewLoginActivity.class, R.id.backButton},
                {MessageScreenActivity.class, R.id.backButton}, {CommonOrderNoteActivity.class, R.id.backButton},
                {CommonOrderNoteActivity.class, R.id.saveButton}, {CommonShowPhotoActivity.class, R.id.backButton},
                {ChooseVariantActivity.class, R.id.backButton}};
        for (Object[] s : screens) {
            var a = start(((Class<?>) s[0]).asSubclass(Activity.class), "url", "a.test/faq");
            click(a, (Integer) s[1]);
            // The class name is the assertion message, so a failure names the screen.
            assertTrue(s[0] + "", a.isFinishing());
        }
        var sheet = new VariantType2InfoBottomSheetFragment();
        // The bottom sheet is shown over a policy screen; its close button must remove it from the
        // fragment manager.
        sheet.show(start(CommonPolicyInfoActivity.class).getSupportFragmentManager(), "info");
        idle();
        click(sheet.getView(), R.id.closeButton);
        idle();
        assertFalse(sheet.isAdded());
    }
}
