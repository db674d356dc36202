/*
 * Robolectric tests cover the shipping form inside the checkout screen, the account address book
 * and the order detail screen. They run against a GraphClient whose login token and sample
 * addresses are taken when the test instance is built. The form modes come from the "from" and
 * "fromAccount" extras. Before each test the tracker's recorded events are cleared and a fallback
 * email is stored in prefs. Assertions compare field texts joined by texts() and tracked event
 * names joined by events(), and pickPlace drives the place-suggestion dropdown.
 */
package com.belrito;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrito.base.activity.*;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.*;
import com.belrito.theme7.activity.Theme7MainActivity;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopify.GraphClient;
import shopify.Storefront.MailingAddress;
import tracking.ShopneyTracker;

public class AddressAndOrderTest extends TestSupport {
    final GraphClient shop = new GraphClient();
    /**
     * Token from a real login, reused as a session token and as the owner of addresses and carts.
     */
    final String deniz = shop.login("deniz@example.com", "Secret123");
    /**
     * Sample 0 is the address the form is prefilled from; the address book test needs exactly two
     * of them.
     */
    final java.util.List<MailingAddress> samples = shop.addresses(deniz);
    CommonCheckoutActivity checkout;

    @Before
    public void reset() {
        // The tracker is a process-wide singleton, so events from earlier tests would otherwise
        // leak into events().
        ShopneyTracker.getInstance().events.clear();
        // Committed synchronously so the form sees the fallback email when it fills itself.
        prefs.edit().putString("email", "me@x.tr").commit();
    }

    /**
     * Builds the extras that pick the form mode ("checkout", "addressCreate" or "addressEdit") and
     * whether it was opened from the account.
     */
    static Intent from(String mode, boolean account) {
        return new Intent().putExtra("from", mode).putExtra("fromAccount", account);
    }

    /**
     * Starts the checkout screen with the given extras, keeps it in checkout, and returns the
     * shipping fragment in its container.
     */
    CommonShippingFragment form(Intent extras) {
        checkout = start(CommonCheckoutActivity.class, extras);
        return (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Sets the allowed shipping countries and turns on the places integration before the form
     * starts, so the form is built with both.
     */
    CommonShippingFragment placesForm(String countries) {
        app.shippingCountryCodes = countries;
        integration("places", "{apiKey:k}");
        return form(from("checkout", false));
    }

    /**
     * Joins each view's text with a trailing "|", e.g. "a" and "b" give "a|b|", so empty fields
     * still show as separators.
     */
    static String texts(TextView... views) {
        var s = new StringBuilder();
        for (var v : views) s.append(v.getText()).append('|');
        return s.toString();
    }

    static void pickPlace(CommonShippingFragment f, String typed) {
        f.addressLine1Text.requestFocus();
        f.addressLine1Text.setText(typed);
        idle();
        f.addressLine1Text.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
    }

    @Test
    public void formFillsAndPickers() {
        signIn(shop);
        app.selectedAddress = samples.get(0);
        var f = placesForm("TR,DE");
        // Email comes from the stored user; the country code follows the last "|" because it is
        // appended outside texts().
        assertEquals(realm.where(User.class).findFirst().email + "|Deniz Yılmaz|Moda Cd. 12|Kadıköy|34710|İstanbul|+905551112233|TR",
                texts(f.emailText, f.nameText, f.addressLine1Text, f.cityText, f.zipText, f.stateEditText, f.phoneText) + f.countryCode);
        f.stateEditText.performClick();
        var picker = ShadowDialog.getLatestDialog();
        // Row 1 of the state picker is Ankara, and picking it closes the dialog.
        row(picker.findViewById(R.id.recyclerView), 1).performClick();
        assertEquals("Ankara|false", texts(f.stateEditText) + picker.isShowing());
        // Setting the picker to US must update countryCode and show the picker's own country name.
        f.countryCodePicker.setCountryForNameCode("US");
        assertEquals("US" + f.countryCodePicker.getSelectedCountryName(), f.countryCode + f.countryText.getText());
        pickPlace(f, "torstr");
        // This suggestion fills city and zip and switches the country to DE.
        assertEquals("Berlin|10119|DE", texts(f.cityText, f.zipText) + f.countryCode);
        pickPlace(f, "leopold");
        // Only city and zip are compared here; the country is not appended.
        assertEquals("München|80802|", texts(f.cityText, f.zipText));
    }

    @Test
    public void emailFallbacksAndProvinceSplit() {
        // With no signed-in user the email comes from the prefs fallback, and a guest checkout
        // with a signed-in user shows the same address.
        var f = placesForm("TR");
        String noUser = texts(f.emailText);
        signIn(shop);
        app.guestCheckout = true;
        f.fillForm();
        String guest = texts(f.emailText);
        realm.delete(User.class);
        prefs.edit().clear().commit();
        app.selectedAddress = new MailingAddress();
        app.selectedAddress.firstName = "Ece";
        app.selectedAddress.countryCode = "\u0130T";
        f.fillForm();
        assertEquals("me@x.tr|me@x.tr|||IT", noUser + guest + texts(f.emailText, f.nameText) + f.country.code);
        // A city typed by hand is kept; the picked place still fills state and zip.
        f.cityText.setText("x");
        pickPlace(f, "moda");
        assertEquals("x|İstanbul|34710|", texts(f.cityText, f.stateEditText, f.zipText));
    }

    static void go(CommonShippingFragment f) {
        click(f.getView(), R.id.continueButton);
    }

    /**
     * Tracked event names, each followed by a space.
     */
    static String events() {
        var s = new StringBuilder();
        for (var e : ShopneyTracker.getInstance().events) s.append(e.first).append(' ');
        return s.toString();
    }

    @Test
    public void accountCreatesAndEdits() {
        String token = signIn(shop);
        app.selectedAddress = samples.get(0);
        // One order-tracking event goes in first, so the expected sequence starts with
        // TRACK_ORDER.
        com.belrito.base.util.EventTracker.getInstance().trackOrderTracking(null, "u");
        go(form(from("addressCreate", true)));
        await(checkout::isFinishing);
        var saved = shop.addresses(token).get(0);
        // Saving from the account must finish the screen and make the saved address the app-wide
        // selection.
        assertSame(saved, app.selectedAddress);
        // Edit mode takes the address from the extra; the changed city must reach the server and
        // the form's address must be the selected one.
        var f = form(from("addressEdit", true).putExtra("address", saved));
        f.cityText.setText("Moda");
        go(f);
        await(checkout::isFinishing);
        assertTrue(shop.addresses(token).get(0).city.equals("Moda") && f.address == app.selectedAddress);
        // The fragment is removed before its callback is called directly, so the callback runs on
        // a detached fragment.
        checkout.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        new app.ui.ShippingCallback(f, null).onResult(true, new Object[]{saved});
        assertEquals("TRACK_ORDER ADDRESS_CREATED identify ADDRESS_EDITED identify ", events());
    }

    @Test
    public void checkoutBranchesAndFailure() {
        app.selectedAddress = samples.get(0);
        var f = form(from("checkout", false));
        // While the progress layout is visible, continue is ignored and no dialog appears.
        checkout.progressLayout.setVisibility(View.VISIBLE);
        go(f);
        assertNull(ShadowDialog.getLatestDialog());
        checkout.progressLayout.setVisibility(View.GONE);
        go(f);
        // Not signed in, continue shows a dialog whose confirmation opens the login screen.
        ok();
        assertEquals(CommonLoginActivity.class.getName(), awaitNext(checkout).getComponent().getClassName());
        // With checkoutType 1 the screen finishes and hands startCheckout=true to the next screen.
        app.checkoutType = 1;
        go(f);
        await(checkout::isFinishing);
        assertTrue(next(checkout).getBooleanExtra("startCheckout", false));
        signIn(shop);
        // A stale token makes the address save fail with the server's error.
        realm.where(User.class).findFirst().sessionToken = "expired";
        go(form(from("addressCreate", true)));
        shows("Invalid access token");
    }

    @Test
    public void addressBook() {
        String token = signIn(shop);
        for (var a : samples) shop.createAddress(token, a);
        var list = shop.addresses(token);
        var second = list.get(1);
        // The controller is kept so the book can later be paused and resumed.
        var book = Robolectric.buildActivity(CommonChooseAdressActivity.class, new Intent().putExtra("from", "MY_ACCOUNT")).setup();
        var a = book.get();
        row(a.recyclerView, 1).performClick();
        // A row tap selects that address in both the screen and the app.
        assertTrue(a.selectedAddress == second && app.selectedAddress == second && a.selectedAddressId.equals(second.id));
        click(row(a.recyclerView, 0), R.id.editButton);
        var edit = next(a);
        // The edit intent carries the very same address object in edit mode from the account.
        assertTrue(edit.getSerializableExtra("address") == list.get(0) && edit.getStringExtra("from").equals("addressEdit") && edit.getBooleanExtra("fromAccount", false));
        // Deleting row 0 twice leaves one address with a selection, then none with the selection
        // cleared.
        for (int left = 1; left >= 0; left--) {
            click(row(a.recyclerView, 0), R.id.deleteButton);
            ok();
            // Copied so the lambda captures an effectively final value.
            int n = left;
            await(() -> a.recyclerView.getAdapter().getItemCount() == n);
            assertEquals(n, shop.addresses(token).size());
            assertEquals(n == 1, app.selectedAddress != null && a.selectedAddressId != null);
        }
        until(a.emptyLayout::isShown);
        click(a, R.id.addAddressButton);
        var started = shadowOf(a).getNextStartedActivityForResult();
        var add = Robolectric.buildActivity(CommonCheckoutActivity.class, next(a));
        // When the add screen was started for a result, its calling activity is set so it can
        // return one.
        if (started.requestCode >= 0) shadowOf(add.get()).setCallingActivity(a.getComponentName());
        checkout = add.setup().get();
        var f = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The form is filled from a sample, and the selection is cleared before saving.
        app.selectedAddress = samples.get(0);
        f.fillForm();
        app.selectedAddress = null;
        go(f);
        await(checkout::isFinishing);
        // Saving from here finishes without starting another screen.
        assertNull(next(checkout));
        // Pausing and resuming makes the book reload and show the new address.
        book.pause().resume();
        until(() -> a.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void orderOpenTrackBack() {
        // The user is stored with the login token directly, so the orders screen can load without
        // signIn().
        var user = new User();
        user.signedIn = app.login = true;
        user.sessionToken = deniz;
        realm.insertOrUpdate(user);
        String cart = shop.cartCreate(deniz).id.toString();
        shop.cartLinesAdd(cart, "gid://shopify/ProductVariant/2004", 1);
        // Checking out the cart creates the order that appears as the last row.
        shop.checkout(cart);
        var home = start(Theme7MainActivity.class, "from", "orders");
        await(() -> home.ordersList.getAdapter() != null);
        row(home.ordersList, home.ordersList.getAdapter().getItemCount() - 1).performClick();
        var detail = start(CommonOrderDetailActivity.class, next(home));
        click(detail, R.id.trackButton);
        // The track button passes the tracking URL to the track-info screen and records one
        // TRACK_ORDER event for order #1001.
        assertEquals("https://tracking.example.com/track/TR123456789", shadowOf(detail).peekNextStartedActivity().getStringExtra("trackingUrl"));
        assertEquals(CommonOrderTrackInfoActivity.class.getName(), nextScreen(detail));
        assertEquals("TRACK_ORDER #1001", events() + detail.order.name);
        click(detail, R.id.backButton);
        assertTrue(detail.isFinishing());
    }
}
