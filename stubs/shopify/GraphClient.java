// Stand-in for the Shopify Mobile Buy SDK's GraphClient: an in-memory storefront (shop.json) answering the app's calls.
package shopify;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;

import shopify.Storefront.*;

// Calls are synchronous (run them off the UI thread); failures throw GraphError with the user-facing message.
public final class GraphClient {
    public static final int PAGE_SIZE = 20;
    public static final List<String> recoveryMails = new ArrayList<>();

    /**
     * All shop data lives in static fields loaded once from shop.json, so every GraphClient shares
     * one store for the life of the process, and carts, stock and gift-card balances changed by
     * one caller show up for all; the real GraphClient holds no shop data and asks the Storefront
     * API over HTTP.
     */
    private static final Map<String, Product> products = new LinkedHashMap<>();
    private static final Map<String, ProductVariant> variants = new HashMap<>();
    private static final List<Collection> collections = new ArrayList<>();
    private static final List<Customer> customers = new ArrayList<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Customer> tokens = new HashMap<>();
    private static final Map<String, Cart> carts = new HashMap<>();
    private static final Map<String, BigDecimal> giftCards = new HashMap<>();
    private static final List<Article> articles = new ArrayList<>();
    private static final JSONObject discountPercents;
    private static final String domain;
    private static final CurrencyCode currency;
    private static final BigDecimal taxRate;
    private static int nextId = 9000;

    static {
        try (InputStream in = GraphClient.class.getResourceAsStream("/shopify/shop.json")) {
            JSONObject shop = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            domain = shop.getString("domain");
            currency = CurrencyCode.valueOf(shop.getString("currency"));
            taxRate = new BigDecimal(shop.getString("taxRate"));
            discountPercents = shop.getJSONObject("discountPercents");
            JSONObject cards = shop.getJSONObject("giftCards");
            for (Iterator<String> it = cards.keys(); it.hasNext(); ) {
                String code = it.next();
                giftCards.put(code, new BigDecimal(cards.getString(code)));
            }
            for (JSONObject row : rows(shop, "products")) {
                Product p = fill(new Product(), row, "Product");
                for (JSONObject r : rows(row, "variants")) {
                    ProductVariant v = fill(new ProductVariant(), r, "ProductVariant");
                    v.product = p;
                    v.price = money(new BigDecimal(r.getString("price")));
                    v.compareAtPrice = r.has("compareAtPrice") ? money(new BigDecimal(r.getString("compareAtPrice"))) : null;
                    v.availableForSale = v.quantityAvailable > 0;
                    JSONObject options = r.getJSONObject("options");
                    for (Iterator<String> it = options.keys(); it.hasNext(); ) {
                        String name = it.next();
                        v.selectedOptions.put(name, options.getString(name));
                    }
                    p.variants.add(v);
                    variants.put(v.id.toString(), v);
                }
                products.put(p.id.toString(), p);
            }
            for (JSONObject row : rows(shop, "articles")) articles.add(fill(new Article(), row, "Article"));
            for (JSONObject row : rows(shop, "collections")) {
                Collection c = fill(new Collection(), row, "Collection");
                JSONArray ids = row.getJSONArray("products");
                for (int j = 0; j < ids.length(); j++) c.productIds.add(gid("Product", ids.getString(j)).toString());
                collections.add(c);
            }
            for (JSONObject row : rows(shop, "customers")) {
                Customer c = fill(new Customer(), row, "Customer");
                passwords.put(c.id.toString(), row.getString("password"));
                for (JSONObject r : rows(row, "addresses")) c.addresses.add(fill(new MailingAddress(), r, "MailingAddress"));
                c.defaultAddress = c.addresses.get(0);
                for (JSONObject r : rows(row, "orders")) {
                    Order o = fill(new Order(), r, "Order");
                    o.name = "#" + o.orderNumber;
                    BigDecimal total = BigDecimal.ZERO;
                    for (JSONObject line : rows(r, "lines")) {
                        total = total.add(addItem(o, variants.get(gid("ProductVariant", line.getString("variant")).toString()), line.getInt("quantity")));
                    }
                    o.totalPrice = money(total);
                    c.orders.add(o);
                }
                customers.add(c);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public MutationGraphCall mutateGraph(MutationQuery query) { return new RealMutationGraphCall(this, query); }

    /**
     * Problems are thrown as GraphError here, while the Storefront API reports them in a
     * mutation's userErrors; tokens are random hex keys that never expire, unlike Shopify's, which
     * carry an expiresAt.
     */
    public synchronized String login(String email, String password) { // customerAccessTokenCreate
        Customer c = byEmail(email);
        if (c == null || !passwords.get(c.id.toString()).equals(password)) throw new GraphError("Unidentified customer", null);
        String token = key();
        tokens.put(token, c);
        return token;
    }

    public synchronized Customer customerCreate(String email, String password, String firstName, String lastName) {
        if (byEmail(email) != null) throw new GraphError("Email has already been taken", "email");
        Customer c = new Customer();
        c.id = newId("Customer");
        c.email = email.trim();
        c.firstName = firstName;
        c.lastName = lastName;
        customers.add(c);
        passwords.put(c.id.toString(), password);
        return c;
    }

    /**
     * Shopify mails a reset link; here no mail goes out, and the customer's stored email is only
     * appended to the static recoveryMails list.
     */
    public synchronized void recover(String email) { // customerRecover: sends the reset mail
        Customer c = byEmail(email);
        if (c == null) throw new GraphError("Could not find customer", "email");
        recoveryMails.add(c.email);
    }

    public synchronized Customer customer(String token) {
        Customer c = token == null ? null : tokens.get(token);
        if (c == null) throw new GraphError("Invalid access token", "customerAccessToken");
        return c;
    }

    public synchronized List<MailingAddress> addresses(String token) { // the customer's addresses, default first
        Customer c = customer(token);
        List<MailingAddress> list = new ArrayList<>(c.addresses);
        if (list.remove(c.defaultAddress)) list.add(0, c.defaultAddress);
        return list;
    }

    public synchronized MailingAddress createAddress(String token, MailingAddress input) {
        Customer c = customer(token);
        MailingAddress a = copy(input, new MailingAddress());
        a.id = newId("MailingAddress");
        c.addresses.add(a);
        if (c.defaultAddress == null) c.defaultAddress = a;
        return a;
    }

    public synchronized MailingAddress updateAddress(String token, String id, MailingAddress input) {
        return copy(input, address(customer(token), id));
    }

    public synchronized void deleteAddress(String token, String id) {
        Customer c = customer(token);
        c.addresses.remove(address(c, id));
        if (c.defaultAddress != null && c.defaultAddress.id.toString().equals(id)) c.defaultAddress = c.addresses.isEmpty() ? null : c.addresses.get(0);
    }

    public synchronized void deleteCustomer(String token) {
        Customer c = customer(token);
        customers.remove(c);
        passwords.remove(c.id.toString());
        tokens.values().removeIf(c::equals);
    }

    public synchronized List<Order> orders(String token) { // the customer's orders, newest first
        List<Order> list = new ArrayList<>(customer(token).orders);
        list.sort((x, y) -> y.orderNumber - x.orderNumber);
        return list;
    }

    public synchronized Cart cartCreate(String token) {
        if (token != null) customer(token);
        Cart cart = new Cart();
        String key = key();
        cart.id = gid("Cart", key);
        cart.checkoutUrl = "https://" + domain + "/cart/c/" + key;
        cart.buyerToken = token;
        carts.put(cart.id.toString(), cart);
        return price(cart);
    }

    public synchronized Cart cart(String cartId) {
        Cart cart = carts.get(cartId);
        if (cart == null) throw new GraphError("The specified cart does not exist.", "cartId");
        return price(cart);
    }

    public synchronized Cart cartBuyerIdentityUpdate(String cartId, String token) {
        customer(token);
        Cart cart = cart(cartId);
        cart.buyerToken = token;
        return cart;
    }

    public synchronized Cart cartLinesAdd(String cartId, String variantId, int quantity) {
        Cart cart = cart(cartId);
        ProductVariant v = variants.get(variantId);
        if (v == null) throw new GraphError("The merchandise with id " + variantId + " does not exist.", "merchandiseId");
        for (CartLine line : cart.lines.nodes) {
            if (line.merchandise == v) return cartLinesUpdate(cartId, line.id.toString(), line.quantity + quantity);
        }
        CartLine line = new CartLine();
        line.id = newId("CartLine");
        checkStock(v, quantity, line.id.toString());
        line.merchandise = v;
        line.quantity = quantity;
        cart.lines.nodes.add(line);
        return price(cart);
    }

    public synchronized Cart cartLinesUpdate(String cartId, String lineId, int quantity) { // 0 removes the line
        Cart cart = cart(cartId);
        CartLine line = line(cart, lineId);
        if (quantity <= 0) return cartLinesRemove(cartId, lineId);
        checkStock(line.merchandise, quantity, lineId);
        line.quantity = quantity;
        return price(cart);
    }

    public synchronized Cart cartLinesRemove(String cartId, String lineId) {
        Cart cart = cart(cartId);
        cart.lines.nodes.remove(line(cart, lineId));
        return price(cart);
    }

    public synchronized Cart cartDiscountCodesUpdate(String cartId, List<String> codes) {
        Cart cart = cart(cartId);
        cart.discountCodes.clear();
        for (String code : codes) {
            CartDiscountCode d = new CartDiscountCode();
            d.code = code.trim();
            d.applicable = discountPercents.has(d.code.toUpperCase(Locale.ROOT));
            cart.discountCodes.add(d);
        }
        return price(cart);
    }

    public synchronized Cart cartGiftCardCodesUpdate(String cartId, List<String> codes) {
        Cart cart = cart(cartId);
        List<AppliedGiftCard> cards = new ArrayList<>();
        for (String code : codes) {
            String key = code.replace(" ", "").toUpperCase(Locale.ROOT);
            if (!giftCards.containsKey(key)) throw new GraphError("Gift card code is invalid", code);
            AppliedGiftCard card = new AppliedGiftCard();
            card.id = gid("AppliedGiftCard", key);
            card.lastCharacters = key.substring(key.length() - 4).toLowerCase(Locale.ROOT);
            cards.add(card);
        }
        cart.appliedGiftCards.clear();
        cart.appliedGiftCards.addAll(cards);
        return price(cart);
    }

    public synchronized Cart cartCheckoutOption(String cartId, boolean enabled) {
        Cart cart = cart(cartId);
        cart.checkoutOption = enabled;
        return cart;
    }

    public synchronized Cart cartNoteUpdate(String cartId, String note) {
        Cart cart = cart(cartId);
        cart.note = note;
        return cart;
    }

    /**
     * Shopify completes a purchase on the web page at checkoutUrl; here this call does it
     * in-process: it rechecks stock, lowers quantityAvailable, takes each gift card's amountUsed
     * off its balance, files the order under the buyer if the token still maps to a customer, and
     * deletes the cart.
     */
    public synchronized Order checkout(String cartId) {
        Cart cart = cart(cartId);
        if (cart.lines.nodes.isEmpty()) throw new GraphError("Cart is empty", "cartId");
        for (CartLine line : cart.lines.nodes) checkStock(line.merchandise, line.quantity, line.id.toString());
        Order o = new Order();
        o.id = newId("Order");
        o.orderNumber = nextId;
        o.name = "#" + o.orderNumber;
        o.processedAt = Instant.now().toString();
        o.fulfillmentStatus = "UNFULFILLED";
        for (CartLine line : cart.lines.nodes) {
            addItem(o, line.merchandise, line.quantity);
            line.merchandise.quantityAvailable -= line.quantity;
            line.merchandise.availableForSale = line.merchandise.quantityAvailable > 0;
        }
        for (AppliedGiftCard card : cart.appliedGiftCards) {
            String key = suffix(card.id);
            giftCards.put(key, giftCards.get(key).subtract(new BigDecimal(card.amountUsed.amount)));
        }
        o.totalPrice = cart.cost.totalAmount;
        Customer buyer = cart.buyerToken == null ? null : tokens.get(cart.buyerToken);
        if (buyer != null) buyer.orders.add(o);
        carts.remove(cartId);
        return o;
    }

    public synchronized ProductsQuery products(String collectionId, String cursor, int limit) {
        List<Product> list = new ArrayList<>();
        if (collectionId == null) list.addAll(products.values());
        for (Collection c : collections) {
            if (c.id.toString().equals(collectionId)) for (String id : c.productIds) list.add(products.get(id));
        }
        return productPage(list, cursor, limit);
    }

    /**
     * A plain case-insensitive substring test over title, vendor and product type, not Shopify's
     * search query syntax; an empty text matches every product.
     */
    public synchronized ProductsQuery search(String text, String cursor, int limit) {
        String q = text.trim().toLowerCase(Locale.ROOT);
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if ((p.title + " " + p.vendor + " " + p.productType).toLowerCase(Locale.ROOT).contains(q)) list.add(p);
        }
        return productPage(list, cursor, limit);
    }

    public synchronized ArticleConnection articles(String blogHandle, String cursor, int limit) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles) if (blogHandle == null || blogHandle.equals(a.blogHandle)) list.add(a);
        ArticleConnection page = new ArticleConnection();
        int to = page(list, cursor, limit, page.articles);
        page.endCursor = String.valueOf(to);
        page.hasNextPage = to < list.size();
        return page;
    }

    public synchronized Article article(String id) {
        for (Article a : articles) if (a.id.toString().equals(id)) return a;
        return null;
    }

    public synchronized Product product(String id) { return products.get(id); }

    public synchronized Product productByHandle(String handle) {
        for (Product p : products.values()) if (p.handle.equals(handle)) return p;
        return null;
    }

    public synchronized Collection collectionByHandle(String handle) {
        for (Collection c : collections) if (c.handle.equals(handle)) return c;
        return null;
    }

    public synchronized List<Collection> collections(String parentId, int page) {
        List<Collection> list = new ArrayList<>(), out = new ArrayList<>();
        for (Collection c : collections) if (Objects.equals(parentId, c.parentId)) list.add(c);
        page(list, String.valueOf((page - 1) * PAGE_SIZE), PAGE_SIZE, out);
        return out;
    }

    private static Customer byEmail(String email) {
        for (Customer c : customers) if (c.email.equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    private static List<JSONObject> rows(JSONObject row, String name) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < row.getJSONArray(name).length(); i++) list.add(row.getJSONArray(name).getJSONObject(i));
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <T> T fill(T o, JSONObject row, String type) throws Exception {
        o.getClass().getField("id").set(o, gid(type, row.getString("id")));
        for (Field f : o.getClass().getFields()) {
            Object v = row.opt(f.getName());
            if (v instanceof String && f.getType() == String.class || v instanceof Integer && f.getType() == int.class) f.set(o, v);
            JSONArray list = v instanceof JSONArray && f.getType() == List.class ? (JSONArray) v : new JSONArray();
            for (int i = 0; i < list.length() && list.get(i) instanceof String; i++) ((List<Object>) f.get(o)).add(list.get(i));
        }
        return o;
    }

    /**
     * Cursors here are decimal list offsets, not Shopify's opaque cursor strings, which would
     * throw NumberFormatException: cursor "20" with limit 20 over 45 items gives items 20 to 39
     * and returns 40, used as the next endCursor; a null cursor starts at 0.
     */
    private static <T> int page(List<T> list, String cursor, int limit, List<T> out) {
        int from = cursor == null ? 0 : Math.min(list.size(), Integer.parseInt(cursor)), to = Math.min(list.size(), from + limit);
        out.addAll(list.subList(from, to));
        return to;
    }

    private static ProductsQuery productPage(List<Product> list, String cursor, int limit) {
        ProductsQuery query = new ProductsQuery();
        int to = page(list, cursor, limit, query.data.products);
        query.data.endCursor = String.valueOf(to);
        query.data.hasNextPage = to < list.size();
        return query;
    }

    /**
     * Shopify computes discounts and taxes from the shop's own settings; here each applicable code
     * takes its percent from discountPercents off the undiscounted subtotal, the total is floored
     * at zero, tax is the share of that total included at taxRate, and gift cards then use up what
     * is left, e.g. subtotal 100.00 with 10 and 20 percent codes and taxRate 0.10 gives 70.00 with
     * tax 6.36, and a 50.00 card leaves 20.00.
     */
    private static Cart price(Cart cart) {
        BigDecimal subtotal = BigDecimal.ZERO;
        for (CartLine line : cart.lines.nodes) {
            line.cost = new CartLineCost();
            line.cost.amountPerQuantity = line.merchandise.price;
            line.cost.totalAmount = money(new BigDecimal(line.merchandise.price.amount).multiply(BigDecimal.valueOf(line.quantity)));
            subtotal = subtotal.add(new BigDecimal(line.cost.totalAmount.amount));
        }
        BigDecimal total = subtotal;
        for (CartDiscountCode d : cart.discountCodes) {
            if (d.applicable) total = total.subtract(subtotal.multiply(new BigDecimal(discountPercents.optString(d.code.toUpperCase(Locale.ROOT)))).divide(BigDecimal.valueOf(100)));
        }
        total = total.max(BigDecimal.ZERO);
        BigDecimal tax = total.subtract(total.divide(BigDecimal.ONE.add(taxRate), 2, RoundingMode.HALF_UP));
        for (AppliedGiftCard card : cart.appliedGiftCards) {
            BigDecimal used = giftCards.get(suffix(card.id)).min(total);
            card.amountUsed = money(used);
            total = total.subtract(used);
        }
        cart.cost = new CartCost();
        cart.cost.subtotalAmount = money(subtotal);
        cart.cost.totalAmount = money(total);
        cart.cost.totalTaxAmount = taxRate.signum() == 0 ? null : money(tax);
        return cart;
    }

    private static BigDecimal addItem(Order o, ProductVariant v, int quantity) {
        OrderLineItem item = new OrderLineItem();
        item.title = v.product.title;
        item.quantity = quantity;
        BigDecimal sum = new BigDecimal(v.price.amount).multiply(BigDecimal.valueOf(quantity));
        item.price = money(sum);
        o.lineItems.add(item);
        return sum;
    }

    private static MailingAddress address(Customer c, String id) {
        for (MailingAddress a : c.addresses) if (a.id.toString().equals(id)) return a;
        throw new GraphError("Address does not exist", "id");
    }

    private static void checkStock(ProductVariant v, int quantity, String lineId) {
        int stock = v.quantityAvailable;
        if (quantity > stock) throw new GraphError(stock == 0 ? "This item is sold out." : "You can only add " + stock + " of this item to your cart.", lineId);
    }

    private static CartLine line(Cart cart, String lineId) {
        for (CartLine line : cart.lines.nodes) if (line.id.toString().equals(lineId)) return line;
        throw new GraphError("The specified cart line does not exist.", lineId);
    }

    private static MailingAddress copy(MailingAddress from, MailingAddress to) {
        String[][] required = {{from.address1, "Address1"}, {from.city, "City"}, {from.country, "Country"}};
        for (String[] r : required) {
            if (r[0] == null || r[0].trim().isEmpty()) throw new GraphError(r[1] + " can't be blank", r[1].toLowerCase(Locale.ROOT));
        }
        try {
            for (Field f : MailingAddress.class.getFields()) if (f.getType() == String.class) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return to;
    }

    private static MoneyV2 money(BigDecimal amount) { return new MoneyV2(amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), currency); }

    private static ID gid(String type, String id) { return new ID("gid://shopify/" + type + "/" + id); }

    private static ID newId(String type) { return gid(type, String.valueOf(++nextId)); }

    private static String suffix(ID id) { return id.toString().substring(id.toString().lastIndexOf('/') + 1); }

    private static String key() { return UUID.randomUUID().toString().replace("-", ""); }
}
