package klaviyo;

import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

import shopify.Storefront;

public final class CartEventProperties {
    public Double value;
    public String currency;
    public int itemCount;
    public final List<String> itemNames = new ArrayList<>();

    public CartEventProperties(Storefront.Cart cart) {
        if (cart == null) return;
        if (cart.u() != null && cart.u().t() != null) {
            value = CommonFunctions.parsePriceAsDouble(cart.u().t().s());
            currency = cart.u().t().t().toString();
        }
        for (Storefront.CartLine line : cart.v().t()) {
            itemCount += line.g();
            itemNames.add(((Storefront.ProductVariant) line.i()).w().title);
        }
    }
}
