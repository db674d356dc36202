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

import graphql.RealMutationGraphCall;

/**
 * All calls are synchronous and thread-safe; run them off the UI thread like a network call. Every
 * client talks to the one in-memory shop of the process. Failures (unknown customer, bad token, blank
 * address field, too few in stock, unknown gift card...) throw GraphError whose getMessage() is the
 * user-facing text and whose field names the input (e.g. a cart line id). Ids are Shopify gid strings
 * ("gid://shopify/Product/1001").
 */
public final class GraphClient {
    /** Collections per page of collections(parentId, page). */
    public static final int PAGE_SIZE = 20;
    /** Password-reset mails the shop sent (emails), oldest first. */
    public static final List<String> recoveryMails = new ArrayList<>();

    private static final Map<String, Storefront.Product> products = new LinkedHashMap<>();
    private static final Map<String, Storefront.ProductVariant> variants = new HashMap<>();
    private static final List<Storefront.Collection> collections = new ArrayList<>();
    private static final List<Storefront.Customer> customers = new ArrayList<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Storefront.Customer> tokens = new HashMap<>();
    private static final Map<String, Storefront.Cart> carts = new HashMap<>();
    private static final Map<String, BigDecimal> giftCards = new HashMap<>();
    private static final JSONObject discountCodes;
    private static final String domain;
    private static final Storefront.CurrencyCode currency;
    private static final BigDecimal taxRate;
    private static final List<Storefront.Article> articles = new ArrayList<>();
    private static int nextId = 9000;

    static {
        try (InputStream in = GraphClient.class.getResourceAsStream("/shopify/shop.json")) {
            JSONObject shop = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            domain = shop.getString("domain");
            currency = Storefront.CurrencyCode.valueOf(shop.getString("currency"));
            taxRate = new BigDecimal(shop.getString("taxRate"));
            discountCodes = shop.getJSONObject("discountCodes");
            JSONObject cards = shop.getJSONObject("giftCards");
            for (Iterator<String> it = cards.keys(); it.hasNext(); ) {
                String code = it.next();
                giftCards.put(code, new BigDecimal(cards.getString(code)));
            }
            for (JSONObject row : rows(shop, "products")) {
                Storefront.Product p = fill(new Storefront.Product(), row, "Product");
                for (JSONObject r : rows(row, "variants")) {
                    Storefront.ProductVariant v = fill(new Storefront.ProductVariant(), r, "ProductVariant");
                    v.image = p.images.get(0);
                    v.product = p;
                    v.price = money(new BigDecimal(r.getString("price")));
                    v.compareAtPrice = r.has("compareAtPrice") ? money(new BigDecimal(r.getString("compareAtPrice"))) : null;
                    p.availableForSale |= v.availableForSale = v.quantityAvailable > 0;
                    JSONObject options = r.getJSONObject("options");
                    for (Iterator<String> it = options.keys(); it.hasNext(); ) {
                        String name = it.next();
                        v.selectedOptions.put(name, options.getString(name));
                    }
                    p.variants.add(v);
                    variants.put(v.id.a, v);
                }
                products.put(p.id.a, p);
            }
            for (JSONObject row : rows(shop, "articles")) articles.add(fill(new Storefront.Article(), row, "Article"));
            for (JSONObject row : rows(shop, "collections")) {
                Storefront.Collection c = fill(new Storefront.Collection(), row, "Collection");
                c.parentId = row.has("parentId") ? gid("Collection", row.getString("parentId")).a : null;
                JSONArray ids = row.getJSONArray("products");
                for (int j = 0; j < ids.length(); j++) c.productIds.add(gid("Product", ids.getString(j)).a);
                collections.add(c);
            }
            for (JSONObject row : rows(shop, "customers")) {
                Storefront.Customer c = fill(new Storefront.Customer(), row, "Customer");
                passwords.put(c.id.a, row.getString("password"));
                for (JSONObject r : rows(row, "addresses")) c.addresses.add(fill(new Storefront.MailingAddress(), r, "MailingAddress"));
                c.defaultAddress = c.addresses.isEmpty() ? null : c.addresses.get(0);
                for (JSONObject r : rows(row, "orders")) {
                    Storefront.Order o = fill(new Storefront.Order(), r, "Order");
                    o.name = "#" + o.orderNumber;
                    o.statusUrl = "https://" + domain + "/account/orders/" + r.getString("id");
                    o.shippingAddress = find(c.addresses, gid("MailingAddress", r.getString("shippingAddress")).a);
                    BigDecimal total = BigDecimal.ZERO;
                    for (JSONObject line : rows(r, "lines")) {
                        total = total.add(addItem(o, variants.get(gid("ProductVariant", line.getString("variant")).a), line.getInt("quantity")));
                    }
                    o.subtotalPrice = o.totalPrice = money(total);
                    c.orders.add(o);
                }
                customers.add(c);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a mutation (e.g. RecoverPasswordMutation) against the shop: returns a graphql.RealMutationGraphCall. */
    public MutationGraphCall mutateGraph(Storefront.MutationQuery query) { return new RealMutationGraphCall(this, query); }

    /** customerAccessTokenCreate: returns a customer access token, or throws "Unidentified customer". */
    public String login(String email, String password) {
        synchronized (GraphClient.class) {
            for (Storefront.Customer c : customers) {
                if (c.email.equalsIgnoreCase(email.trim()) && passwords.get(c.id.a).equals(password)) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, c);
                    return token;
                }
            }
            throw new GraphError("Unidentified customer", null);
        }
    }

    /** customerCreate: a new customer with this email and password; throws when the email is taken. */
    public Storefront.Customer customerCreate(String email, String password, String firstName, String lastName) {
        synchronized (GraphClient.class) {
            for (Storefront.Customer c : customers) {
                if (c.email.equalsIgnoreCase(email.trim())) throw new GraphError("Email has already been taken", "email");
            }
            Storefront.Customer c = new Storefront.Customer();
            c.id = gid("Customer", String.valueOf(++nextId));
            c.email = email.trim();
            c.firstName = firstName;
            c.lastName = lastName;
            customers.add(c);
            passwords.put(c.id.a, password);
            return c;
        }
    }

    /** customerRecover: sends the reset mail; throws when no customer has this email. */
    public void recover(String email) {
        synchronized (GraphClient.class) {
            for (Storefront.Customer c : customers) {
                if (c.email.equalsIgnoreCase(email.trim())) {
                    recoveryMails.add(c.email);
                    return;
                }
            }
            throw new GraphError("Could not find customer", "email");
        }
    }

    /** The customer of an access token (id, email, names, phone, defaultAddress, addresses, orders). */
    public Storefront.Customer customer(String token) {
        synchronized (GraphClient.class) {
            Storefront.Customer c = token == null ? null : tokens.get(token);
            if (c == null) throw new GraphError("Invalid access token", "customerAccessToken");
            return c;
        }
    }

    /** The customer's addresses, default first. */
    public List<Storefront.MailingAddress> addresses(String token) {
        synchronized (GraphClient.class) {
            Storefront.Customer c = customer(token);
            List<Storefront.MailingAddress> list = new ArrayList<>(c.addresses);
            if (list.remove(c.defaultAddress)) list.add(0, c.defaultAddress);
            return list;
        }
    }

    /** customerAddressCreate: stores a copy of the given fields under a new id; the first address becomes the default. */
    public Storefront.MailingAddress createAddress(String token, Storefront.MailingAddress input) {
        synchronized (GraphClient.class) {
            Storefront.Customer c = customer(token);
            Storefront.MailingAddress a = copy(input, new Storefront.MailingAddress());
            a.id = gid("MailingAddress", String.valueOf(++nextId));
            c.addresses.add(a);
            if (c.defaultAddress == null) c.defaultAddress = a;
            return a;
        }
    }

    /** customerAddressUpdate: replaces the fields of address id. */
    public Storefront.MailingAddress updateAddress(String token, String id, Storefront.MailingAddress input) {
        synchronized (GraphClient.class) { return copy(input, address(customer(token), id)); }
    }

    /** customerAddressDelete; the default moves to the first address left. */
    public void deleteAddress(String token, String id) {
        synchronized (GraphClient.class) {
            Storefront.Customer c = customer(token);
            c.addresses.remove(address(c, id));
            if (c.defaultAddress != null && c.defaultAddress.id.a.equals(id)) c.defaultAddress = c.addresses.isEmpty() ? null : c.addresses.get(0);
        }
    }

    /** customerDefaultAddressUpdate. */
    public void setDefaultAddress(String token, String id) {
        synchronized (GraphClient.class) {
            Storefront.Customer c = customer(token);
            c.defaultAddress = address(c, id);
        }
    }

    /** Account deletion (the app's backend has the shop do it): the customer, its password and sessions go. */
    public void deleteCustomer(String token) {
        synchronized (GraphClient.class) {
            Storefront.Customer c = customer(token);
            customers.remove(c);
            passwords.remove(c.id.a);
            tokens.values().removeIf(c::equals);
        }
    }

    /** The customer's orders, newest first (each with line items, totals, shipping address, statusUrl, trackingUrl). */
    public List<Storefront.Order> orders(String token) {
        synchronized (GraphClient.class) {
            List<Storefront.Order> list = new ArrayList<>(customer(token).orders);
            list.sort((x, y) -> y.orderNumber - x.orderNumber);
            return list;
        }
    }

    /** cartCreate, for a signed-in customer when token is not null. */
    public Storefront.Cart cartCreate(String token) {
        synchronized (GraphClient.class) {
            if (token != null) customer(token);
            Storefront.Cart cart = new Storefront.Cart();
            String key = UUID.randomUUID().toString().replace("-", "");
            cart.id = gid("Cart", key);
            cart.checkoutUrl = "https://" + domain + "/cart/c/" + key;
            cart.buyerToken = token;
            carts.put(cart.id.a, cart);
            return price(cart);
        }
    }

    /** The cart with this id (lines, cost, discount codes, gift cards, checkoutOption, checkoutUrl). */
    public Storefront.Cart cart(String cartId) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = carts.get(cartId);
            if (cart == null) throw new GraphError("The specified cart does not exist.", "cartId");
            return price(cart);
        }
    }

    /** cartBuyerIdentityUpdate: ties the cart to the customer of token. */
    public Storefront.Cart cartBuyerIdentityUpdate(String cartId, String token) {
        synchronized (GraphClient.class) {
            customer(token);
            Storefront.Cart cart = cart(cartId);
            cart.buyerToken = token;
            return cart;
        }
    }

    /** cartLinesAdd: adds quantity of the variant (merged with a line of the same variant). */
    public Storefront.Cart cartLinesAdd(String cartId, String variantId, int quantity) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            Storefront.ProductVariant v = variants.get(variantId);
            if (v == null) throw new GraphError("The merchandise with id " + variantId + " does not exist.", "merchandiseId");
            for (Storefront.CartLine line : cart.lines.nodes) {
                if (line.merchandise == v) return cartLinesUpdate(cartId, line.id.a, line.quantity + quantity);
            }
            Storefront.CartLine line = new Storefront.CartLine();
            line.id = gid("CartLine", String.valueOf(++nextId));
            line.merchandise = v;
            line.quantity = 0;
            cart.lines.nodes.add(line);
            try { return cartLinesUpdate(cartId, line.id.a, quantity); } catch (GraphError e) {
                cart.lines.nodes.remove(line);
                throw e;
            }
        }
    }

    /** cartLinesUpdate: sets a line's quantity (0 removes it); more than in stock throws with field = line id. */
    public Storefront.Cart cartLinesUpdate(String cartId, String lineId, int quantity) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            Storefront.CartLine line = line(cart, lineId);
            if (quantity <= 0) return cartLinesRemove(cartId, lineId);
            if (quantity > line.merchandise.quantityAvailable) {
                throw new GraphError(line.merchandise.quantityAvailable == 0 ? "This item is sold out."
                        : "You can only add " + line.merchandise.quantityAvailable + " of this item to your cart.", lineId);
            }
            line.quantity = quantity;
            return price(cart);
        }
    }

    /** cartLinesRemove. */
    public Storefront.Cart cartLinesRemove(String cartId, String lineId) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            cart.lines.nodes.remove(line(cart, lineId));
            return price(cart);
        }
    }

    /** cartDiscountCodesUpdate: the cart's codes become exactly these; unknown codes stay with applicable=false. */
    public Storefront.Cart cartDiscountCodesUpdate(String cartId, List<String> codes) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            cart.discountCodes.clear();
            for (String code : codes) {
                Storefront.CartDiscountCode d = new Storefront.CartDiscountCode();
                d.code = code.trim();
                d.applicable = discountCodes.has(d.code.toUpperCase(Locale.ROOT));
                cart.discountCodes.add(d);
            }
            return price(cart);
        }
    }

    /** cartGiftCardCodesUpdate: the cart's gift cards become exactly these codes (spaces ignored); an unknown code throws. */
    public Storefront.Cart cartGiftCardCodesUpdate(String cartId, List<String> codes) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            List<Storefront.AppliedGiftCard> cards = new ArrayList<>();
            for (String code : codes) {
                String key = code.replace(" ", "").toUpperCase(Locale.ROOT);
                if (!giftCards.containsKey(key)) throw new GraphError("Gift card code is invalid", code);
                Storefront.AppliedGiftCard card = new Storefront.AppliedGiftCard();
                card.id = gid("AppliedGiftCard", key);
                card.lastCharacters = key.substring(key.length() - 4).toLowerCase(Locale.ROOT);
                cards.add(card);
            }
            cart.appliedGiftCards.clear();
            cart.appliedGiftCards.addAll(cards);
            return price(cart);
        }
    }

    /** Turns the cart's checkout option on or off. */
    public Storefront.Cart cartCheckoutOption(String cartId, boolean enabled) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            cart.checkoutOption = enabled;
            return cart;
        }
    }

    /** cartNoteUpdate: the buyer's note to the shop on this cart. */
    public Storefront.Cart cartNoteUpdate(String cartId, String note) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            cart.note = note;
            return cart;
        }
    }

    /** Completes the cart as a paid order (shipped to the buyer's default address, stock and gift cards drawn); the cart is gone afterwards. */
    public Storefront.Order checkout(String cartId) {
        synchronized (GraphClient.class) {
            Storefront.Cart cart = cart(cartId);
            if (cart.lines.nodes.isEmpty()) throw new GraphError("Cart is empty", "cartId");
            for (Storefront.CartLine line : cart.lines.nodes) {
                if (line.quantity > line.merchandise.quantityAvailable) throw new GraphError("This item is sold out.", line.id.a);
            }
            Storefront.Order o = new Storefront.Order();
            o.id = gid("Order", String.valueOf(++nextId));
            int number = 1000;
            for (Storefront.Customer c : customers) for (Storefront.Order x : c.orders) number = Math.max(number, x.orderNumber);
            o.orderNumber = number + 1;
            o.name = "#" + o.orderNumber;
            o.processedAt = Instant.now().toString();
            o.financialStatus = "PAID";
            o.fulfillmentStatus = "UNFULFILLED";
            o.statusUrl = "https://" + domain + "/account/orders/" + o.id.a.substring(o.id.a.lastIndexOf('/') + 1);
            for (Storefront.CartLine line : cart.lines.nodes) {
                addItem(o, line.merchandise, line.quantity);
                line.merchandise.quantityAvailable -= line.quantity;
                line.merchandise.availableForSale = line.merchandise.quantityAvailable > 0;
            }
            for (Storefront.AppliedGiftCard card : cart.appliedGiftCards) {
                String key = card.id.a.substring(card.id.a.lastIndexOf('/') + 1);
                giftCards.put(key, giftCards.get(key).subtract(new BigDecimal(card.amountUsed.amount)));
            }
            o.subtotalPrice = cart.cost.subtotalAmount;
            o.totalPrice = cart.cost.totalAmount;
            Storefront.Customer buyer = cart.buyerToken == null ? null : tokens.get(cart.buyerToken);
            if (buyer != null) {
                o.shippingAddress = buyer.defaultAddress;
                buyer.orders.add(o);
            }
            carts.remove(cartId);
            return o;
        }
    }

    /** A page of a collection's products (collectionId null: all) after cursor (null: first page). */
    public Storefront.ProductsQuery products(String collectionId, String cursor, int limit) {
        synchronized (GraphClient.class) {
            List<Storefront.Product> list = new ArrayList<>();
            if (collectionId == null) list.addAll(products.values());
            for (Storefront.Collection c : collections) {
                if (c.id.a.equals(collectionId)) for (String id : c.productIds) list.add(products.get(id));
            }
            return page(list, cursor, limit);
        }
    }

    /** A page of products whose title, vendor, product type or tags contain text (any case). */
    public Storefront.ProductsQuery search(String text, String cursor, int limit) {
        synchronized (GraphClient.class) {
            String q = text.trim().toLowerCase(Locale.ROOT);
            List<Storefront.Product> list = new ArrayList<>();
            for (Storefront.Product p : products.values()) {
                String hay = (p.title + " " + p.vendor + " " + p.productType + " " + p.tags).toLowerCase(Locale.ROOT);
                if (hay.contains(q)) list.add(p);
            }
            return page(list, cursor, limit);
        }
    }

    /** A page of a blog's articles (blogHandle null: every blog's) after cursor (null: first page). */
    public Storefront.ArticleConnection articles(String blogHandle, String cursor, int limit) {
        synchronized (GraphClient.class) {
            List<Storefront.Article> list = new ArrayList<>();
            for (Storefront.Article a : articles) if (blogHandle == null || blogHandle.equals(a.blogHandle)) list.add(a);
            int from = cursor == null ? 0 : Math.min(list.size(), Integer.parseInt(cursor));
            Storefront.ArticleConnection page = new Storefront.ArticleConnection();
            page.articles.addAll(list.subList(from, Math.min(list.size(), from + limit)));
            page.endCursor = String.valueOf(from + page.articles.size());
            page.hasNextPage = from + page.articles.size() < list.size();
            return page;
        }
    }

    /** Article by id, or null. */
    public Storefront.Article article(String id) {
        synchronized (GraphClient.class) {
            for (Storefront.Article a : articles) if (a.id.a.equals(id)) return a;
            return null;
        }
    }

    /** Product by id, or null. */
    public Storefront.Product product(String id) {
        synchronized (GraphClient.class) { return products.get(id); }
    }

    /** Product by handle, or null. */
    public Storefront.Product productByHandle(String handle) {
        synchronized (GraphClient.class) {
            for (Storefront.Product p : products.values()) if (p.handle.equals(handle)) return p;
            return null;
        }
    }

    /** Collection by handle, or null. */
    public Storefront.Collection collectionByHandle(String handle) {
        synchronized (GraphClient.class) {
            for (Storefront.Collection c : collections) if (c.handle.equals(handle)) return c;
            return null;
        }
    }

    /** Page (from 1) of the collections under parentId (null: top level), PAGE_SIZE each. */
    public List<Storefront.Collection> collections(String parentId, int page) {
        synchronized (GraphClient.class) {
            List<Storefront.Collection> list = new ArrayList<>();
            for (Storefront.Collection c : collections) if (Objects.equals(parentId, c.parentId)) list.add(c);
            int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
        }
    }

    private static List<JSONObject> rows(JSONObject row, String name) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < row.getJSONArray(name).length(); i++) list.add(row.getJSONArray(name).getJSONObject(i));
        return list;
    }

    /** Sets o's id (a gid of type) and its public String, int and string-list fields from the same-named keys of row. */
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

    private static Storefront.ProductsQuery page(List<Storefront.Product> list, String cursor, int limit) {
        int from = cursor == null ? 0 : Math.min(list.size(), Integer.parseInt(cursor));
        int to = Math.min(list.size(), from + limit);
        Storefront.ProductsQuery query = new Storefront.ProductsQuery();
        query.data.products.addAll(list.subList(from, to));
        query.data.endCursor = String.valueOf(to);
        query.data.hasNextPage = to < list.size();
        return query;
    }

    /** Works out line costs, discounts, gift cards and tax (included in prices). */
    private static Storefront.Cart price(Storefront.Cart cart) {
        BigDecimal subtotal = BigDecimal.ZERO;
        for (Storefront.CartLine line : cart.lines.nodes) {
            BigDecimal each = new BigDecimal(line.merchandise.price.amount);
            line.cost = new Storefront.CartLineCost();
            line.cost.amountPerQuantity = line.merchandise.price;
            line.cost.compareAtAmountPerQuantity = line.merchandise.compareAtPrice;
            line.cost.totalAmount = money(each.multiply(BigDecimal.valueOf(line.quantity)));
            subtotal = subtotal.add(new BigDecimal(line.cost.totalAmount.amount));
        }
        BigDecimal total = subtotal;
        for (Storefront.CartDiscountCode d : cart.discountCodes) {
            JSONObject rule = d.applicable ? discountCodes.optJSONObject(d.code.toUpperCase(Locale.ROOT)) : null;
            if (rule == null) continue;
            BigDecimal off = rule.has("percent") ? subtotal.multiply(new BigDecimal(rule.optString("percent"))).divide(BigDecimal.valueOf(100))
                    : new BigDecimal(rule.optString("amount"));
            total = total.subtract(off.min(total));
        }
        BigDecimal tax = total.subtract(total.divide(BigDecimal.ONE.add(taxRate), 2, RoundingMode.HALF_UP));
        for (Storefront.AppliedGiftCard card : cart.appliedGiftCards) {
            BigDecimal balance = giftCards.get(card.id.a.substring(card.id.a.lastIndexOf('/') + 1));
            BigDecimal used = balance.min(total);
            card.amountUsed = money(used);
            card.balance = money(balance.subtract(used));
            total = total.subtract(used);
        }
        cart.cost = new Storefront.CartCost();
        cart.cost.subtotalAmount = money(subtotal);
        cart.cost.totalAmount = money(total);
        cart.cost.totalTaxAmount = taxRate.signum() == 0 ? null : money(tax);
        return cart;
    }

    private static BigDecimal addItem(Storefront.Order o, Storefront.ProductVariant v, int quantity) {
        Storefront.OrderLineItem item = new Storefront.OrderLineItem();
        item.title = v.product.title;
        item.variantTitle = v.title;
        item.image = v.image;
        item.quantity = quantity;
        BigDecimal sum = new BigDecimal(v.price.amount).multiply(BigDecimal.valueOf(quantity));
        item.price = money(sum);
        o.lineItems.add(item);
        return sum;
    }

    private static Storefront.MailingAddress address(Storefront.Customer c, String id) {
        Storefront.MailingAddress a = find(c.addresses, id);
        if (a == null) throw new GraphError("Address does not exist", "id");
        return a;
    }

    private static Storefront.MailingAddress find(List<Storefront.MailingAddress> list, String id) {
        for (Storefront.MailingAddress a : list) if (a.id.a.equals(id)) return a;
        return null;
    }

    private static Storefront.CartLine line(Storefront.Cart cart, String lineId) {
        for (Storefront.CartLine line : cart.lines.nodes) if (line.id.a.equals(lineId)) return line;
        throw new GraphError("The specified cart line does not exist.", lineId);
    }

    private static Storefront.MailingAddress copy(Storefront.MailingAddress from, Storefront.MailingAddress to) {
        String[][] required = {{from.address1, "Address1"}, {from.city, "City"}, {from.country, "Country"}};
        for (String[] r : required) {
            if (r[0] == null || r[0].trim().isEmpty()) throw new GraphError(r[1] + " can't be blank", r[1].toLowerCase(Locale.ROOT));
        }
        try {
            for (Field f : Storefront.MailingAddress.class.getFields()) if (f.getType() == String.class) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return to;
    }

    private static Storefront.MoneyV2 money(BigDecimal amount) { return new Storefront.MoneyV2(amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), currency); }

    private static ID gid(String type, String id) { return new ID("gid://shopify/" + type + "/" + id); }
}
