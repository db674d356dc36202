/*
 * Summarizes a cart for an event; a null cart leaves value and currency null, itemCount at 0 and
 * no names.
 */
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
        if (cart.cost != null && cart.cost.totalAmount != null) {
            value = CommonFunctions.parsePriceAsDouble(cart.cost.totalAmount.amount);
            currency = cart.cost.totalAmount.currencyCode.toString();
        }
        for (Storefront.CartLine line : cart.lines.nodes) {
            // Counts units, not lines: quantities 2 and 3 give 5, while itemNames gets one title
            // per line.
            itemCount += line.quantity;
            itemNames.add(line.merchandise.product.title);
        }
    }
}
