// Stand-in for the Shopify Mobile Buy SDK's Storefront schema types (public fields; the R8 letter getters the app calls).
package shopify;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Storefront {
    /** Builds a mutation: the definition records its fields on the query (e.g. customerRecover). */
    public static MutationQuery mutation(List<Directive> directives, MutationQueryDefinition definition) {
        MutationQuery query = new MutationQuery(directives);
        definition.define(query);
        return query;
    }

    /** The @inContext directive: country and language of the answers. */
    public static final class Directive implements Serializable {
        public final String country;
        public final String language;

        public Directive(String country, String language) {
            this.country = country;
            this.language = language;
        }
    }

    public interface MutationQueryDefinition {
        void define(MutationQuery query);
    }

    public static final class MutationQuery implements Serializable {
        public final List<Directive> directives;
        public String customerRecoverEmail;

        MutationQuery(List<Directive> directives) { this.directives = directives; }

        public MutationQuery customerRecover(String email) {
            customerRecoverEmail = email;
            return this;
        }
    }

    /** The answer to a MutationQuery: one payload per mutation field asked for. */
    public static final class Mutation implements Serializable {
        public CustomerRecoverPayload customerRecover;

        public CustomerRecoverPayload getCustomerRecover() { return customerRecover; }
    }

    public static final class CustomerRecoverPayload implements Serializable {
        public final List<CustomerUserError> customerUserErrors = new ArrayList<>();

        public List<CustomerUserError> getCustomerUserErrors() { return customerUserErrors; }
    }

    public static final class CustomerUserError implements Serializable {
        public final String field;
        public final String message;

        public CustomerUserError(String field, String message) {
            this.field = field;
            this.message = message;
        }

        public String getMessage() { return message; }
    }

    public enum CurrencyCode { TRY, USD, EUR, GBP }

    public static final class MoneyV2 implements Serializable {
        public final String amount;
        public final CurrencyCode currencyCode;

        public MoneyV2(String amount, CurrencyCode currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }

        /** getAmount */
        public String s() { return amount; }

        /** getCurrencyCode */
        public CurrencyCode t() { return currencyCode; }
    }

    public static final class MailingAddress implements Serializable {
        public ID id;
        public String firstName, lastName, company, address1, address2, city, province, zip, country, countryCode, phone;

        public ID getId() { return id; }
    }

    public static final class Customer implements Serializable {
        public ID id;
        public String email, firstName, lastName, phone;
        public MailingAddress defaultAddress;
        public List<MailingAddress> addresses = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
    }

    public static final class Order implements Serializable {
        public ID id;
        public String name, processedAt, financialStatus, fulfillmentStatus, statusUrl, trackingUrl;
        public int orderNumber;
        public MoneyV2 subtotalPrice, totalPrice;
        public MailingAddress shippingAddress;
        public List<OrderLineItem> lineItems = new ArrayList<>();
    }

    public static final class OrderLineItem implements Serializable {
        public String title, variantTitle, image;
        public int quantity;
        public MoneyV2 price;
    }

    public interface Merchandise {
    }

    public static final class Product implements Serializable {
        public ID id;
        public String handle, title, description, vendor, productType;
        public boolean availableForSale;
        public List<String> tags = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public List<ProductVariant> variants = new ArrayList<>();

        public ID getId() { return id; }
    }

    public static final class ProductVariant implements Merchandise, Serializable {
        public ID id;
        public String title, sku, image;
        public Product product;
        public MoneyV2 price, compareAtPrice;
        public int quantityAvailable;
        public boolean availableForSale;
        public Map<String, String> selectedOptions = new LinkedHashMap<>();

        public ID getId() { return id; }

        /** getTitle */
        public String x() { return title; }

        /** getProduct */
        public Product w() { return product; }

        /** getPrice */
        public MoneyV2 v() { return price; }
    }

    public static final class Article implements Serializable {
        public ID id;
        public String handle, blogHandle, title, excerpt, contentHtml, image, publishedAt;
    }

    /** A page of a blog's articles, with the cursor of its last one and whether more follow. */
    public static final class ArticleConnection implements Serializable {
        public final List<Article> articles = new ArrayList<>();
        public String endCursor;
        public boolean hasNextPage;
    }

    public static final class Collection implements Serializable {
        public ID id;
        public String handle, title, description, image, parentId;
        public List<String> productIds = new ArrayList<>();
    }

    /** A page of products: getData().getProducts(), with the cursor of its last item and whether more follow. */
    public static final class ProductsQuery implements Serializable {
        public final ProductConnection data = new ProductConnection();

        public ProductConnection getData() { return data; }
    }

    public static final class ProductConnection implements Serializable {
        public final List<Product> products = new ArrayList<>();
        public String endCursor;
        public boolean hasNextPage;

        public List<Product> getProducts() { return products; }
    }

    public static final class Cart implements Serializable {
        public ID id;
        public String checkoutUrl, buyerToken, note;
        public boolean checkoutOption;
        public final CartLineConnection lines = new CartLineConnection();
        public CartCost cost;
        public final List<CartDiscountCode> discountCodes = new ArrayList<>();
        public final List<AppliedGiftCard> appliedGiftCards = new ArrayList<>();

        public ID getId() { return id; }

        /** getCost */
        public CartCost u() { return cost; }

        /** getLines */
        public CartLineConnection v() { return lines; }
    }

    public static final class CartLineConnection implements Serializable {
        public final List<CartLine> nodes = new ArrayList<>();

        /** getNodes */
        public List<CartLine> t() { return nodes; }
    }

    public static final class CartLine implements Serializable {
        public ID id;
        public ProductVariant merchandise;
        public Integer quantity;
        public CartLineCost cost;

        /** getMerchandise */
        public Merchandise i() { return merchandise; }

        /** getQuantity */
        public Integer g() { return quantity; }

        /** getCost */
        public CartLineCost c() { return cost; }
    }

    public static final class CartLineCost implements Serializable {
        public MoneyV2 amountPerQuantity, compareAtAmountPerQuantity, totalAmount;

        /** getAmountPerQuantity */
        public MoneyV2 s() { return amountPerQuantity; }

        /** getTotalAmount */
        public MoneyV2 v() { return totalAmount; }
    }

    public static final class CartCost implements Serializable {
        public MoneyV2 subtotalAmount, totalAmount, totalTaxAmount;

        /** getSubtotalAmount */
        public MoneyV2 s() { return subtotalAmount; }

        /** getTotalAmount */
        public MoneyV2 t() { return totalAmount; }

        /** getTotalTaxAmount (null when the shop charges no tax) */
        public MoneyV2 u() { return totalTaxAmount; }
    }

    public static final class CartDiscountCode implements Serializable {
        public String code;
        public boolean applicable;
    }

    public static final class AppliedGiftCard implements Serializable {
        public ID id;
        public String lastCharacters;
        public MoneyV2 amountUsed, balance;

        public String getLastCharacters() { return lastCharacters; }
    }
}
