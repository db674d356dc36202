/*
 * Fills email and external_id from the stored customer when one exists; otherwise both stay null.
 */
package klaviyo;

import com.belrito.base.util.AppSettings;

import io.realm.Realm;

public final class CustomerProfile {
    public String email;
    public String external_id;

    public CustomerProfile() {
        if (AppSettings.getCustomer(Realm.getDefaultInstance()) != null) {
            email = AppSettings.getCustomer(Realm.getDefaultInstance()).getEmail();
            external_id = AppSettings.getCustomer(Realm.getDefaultInstance()).getCustomerId();
        }
    }
}
