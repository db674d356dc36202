/*
 * Runnable that dispatches on an integer type and casts its two untyped arguments to what each
 * case needs. Type 0 shows an error message on a shipping fragment. Type 1 caches queried products
 * and reports them to a callback. Type 2 stores a loyalty id from an init response, and any other
 * type logs out through the main activity. Callers must pair each type with matching argument
 * types, since a mismatch fails with a ClassCastException.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.CachedProduct;
import com.belrito.base.model.CustomerInfo;
import com.belrito.base.service.ProductSaveCallback;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.ProductConverter;
import com.belrito.base.util.UserUtils;
import com.belrito.theme7.activity.Theme7MainActivity;

import dialogs.FragmentDialogListener;

import events.LogoutEvent;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.YotpoLoyaltyInitResponseDTO;

import com.belrito.R;

import shopify.Storefront;

public final class ResultHandlerTask implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public ResultHandlerTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Fragment fragment = (CommonShippingFragment) this.arg1;
                Object[] objArr = (Object[]) this.arg2;
                AlertDialogHelper alertDialogHelper = new AlertDialogHelper(fragment.getContext());
                // The message is the first array element when there is one. Otherwise the
                // localized generic error string is used, so a null or empty array still shows a
                // dialog.
                String message = objArr != null && objArr.length > 0 ? (String) objArr[0] : fragment.getString(R.string.ann_error_has_occured);
                // The OK label is upper-cased before it is shown.
                alertDialogHelper.showMessage(message, fragment.getString(R.string.button_title_ok).toUpperCase(), new FragmentDialogListener(fragment, 3), false);
                return;
            case 1:
                Storefront.ProductsQuery productsQuery = (Storefront.ProductsQuery) this.arg1;
                ResultCallback resultCallback = (ResultCallback) this.arg2;
                RealmList products = new RealmList<>();
                // With no products in the query result the callback gets two nulls. Otherwise the
                // converted products are saved in a transaction, and ProductSaveCallback receives
                // the query, an empty RealmList and the callback.
                if (productsQuery.getData().getProducts().size() > 0) {
                    RealmList<CachedProduct> converted = ProductConverter.convert(productsQuery.getData().getProducts());
                    Realm.getDefaultInstance();
                    UserUtils.executeInTransaction(converted, new ProductSaveCallback(productsQuery, products, resultCallback));
                    return;
                }
                resultCallback.onResult(null, null);
                return;
            case 2:
                YotpoLoyaltyInitResponseDTO yotpoLoyaltyInitResponseDTO = (YotpoLoyaltyInitResponseDTO) this.arg1;
                ResponseListener responseListener = (ResponseListener) this.arg2;
                // A null response or an empty id reports false. A valid id is saved as the
                // customer's loyalty id and reported together with true.
                if (yotpoLoyaltyInitResponseDTO == null || TextUtils.isEmpty(yotpoLoyaltyInitResponseDTO.getId())) {
                    responseListener.onResponse(false);
                    return;
                }
                CustomerInfo customerInfo = new CustomerInfo();
                customerInfo.loyaltyId = yotpoLoyaltyInitResponseDTO.getId();
                UserUtils.saveCustomerInfo(customerInfo);
                responseListener.onResponse(true, yotpoLoyaltyInitResponseDTO.getId());
                return;
            default:
                Theme7MainActivity.LogoutCallback logoutCallback = (Theme7MainActivity.LogoutCallback) this.arg1;
                AlertDialog alertDialog2 = (AlertDialog) this.arg2;
                Theme7MainActivity theme7MainActivity = logoutCallback.activity;
                // The session is cleared before LogoutEvent is posted, and the confirm dialog is
                // dismissed last.
                theme7MainActivity.clearSession();
                EventBus.getDefault().post(new LogoutEvent());
                alertDialog2.dismiss();
                return;
        }
    }
}
