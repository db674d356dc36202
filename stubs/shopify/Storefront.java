// Stand-in for the Shopify Mobile Buy SDK's Storefront schema types (public fields).
package shopify;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Storefront {
    /**
     * The SDK turns the definition into GraphQL text, while this stub only runs the definition on
     * a MutationQuery that records its arguments in fields.
     */
    public static MutationQuery mutation(List<Directive> directives, MutationQueryDefinition definition) {
        MutationQuery query = new MutationQuery(directives);
        definition.define(query);
        return query;
    }

    public static final class Directive implements Serializable { // the @inContext directive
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

        /**
         * Only the email is stored here, and no query text is written, unlike the SDK.
         */
        public MutationQuery customerRecover(String email) {
            customerRecoverEmail = email;
            return this;
        }
    }

    public static final class Mutation implements Serializable {
        public CustomerRecoverPayload customerRecover;
    }

    public static final class CustomerRecoverPayload implements Serializable {
        public final List<CustomerUserError> customerUserErrors = new ArrayList<>();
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

    /**
     * Only four currencies exist in this stub, while the SDK's enum lists many more plus
     * UNKNOWN_VALUE for codes it doesn't know.
     */
    public enum CurrencyCode { TRY, USD, EUR, GBP }

    public static final class MoneyV2 implements Serializable {
        public final String amount;
        public final CurrencyCode currencyCode;

        public MoneyV2(String amount, CurrencyCode currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }
    }

    public static final class MailingAddress implements Serializable {
        public ID id;
        public String firstName, lastName, address1, address2, city, province, zip, country, countryCode, phone;

        public ID getId() { return id; }
    }

    public static final class Customer implements Serializable {
        public ID id;
        public String email, firstName, lastName;
        public MailingAddress defaultAddress;
        public List<MailingAddress> addresses = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
    }

    public static final class Order implements Serializable {
        public ID id;
        public String name, processedAt, fulfillmentStatus, trackingUrl;
        public int orderNumber;
        public MoneyV2 totalPrice;
        public List<OrderLineItem> lineItems = new ArrayList<>();
    }

    public static final class OrderLineItem implements Serializable {
        public String title;
        public int quantity;
        public MoneyV2 price;
    }

    public interface Merchandise {
    }

    public static final class Product implements Serializable {
        public ID id;
        public String handle, title, description, vendor, productType;
        /**
         * The SDK returns product images as a connection of Image objects, while this stub keeps
         * plain strings.
         */
        public List<String> images = new ArrayList<>();
        public List<ProductVariant> variants = new ArrayList<>();

        public ID getId() { return id; }
    }

    public static final class ProductVariant implements Merchandise, Serializable {
        public ID id;
        public String title;
        public Product product;
        public MoneyV2 price, compareAtPrice;
        public int quantityAvailable;
        public boolean availableForSale;
        public Map<String, String> selectedOptions = new LinkedHashMap<>();

        public ID getId() { return id; }

        public MoneyV2 v() { return price; } // getPrice
    }

    public static final class Article implements Serializable {
        public ID id;
        public String handle, blogHandle, title, excerpt, contentHtml, publishedAt;
    }

    public static final class ArticleConnection implements Serializable {
        public final List<Article> articles = new ArrayList<>();
        public String endCursor;
        public boolean hasNextPage;
    }

    public static final class Collection implements Serializable {
        public ID id;
        public String handle, title, parentId;
        public List<String> productIds = new ArrayList<>();
    }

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
    }

    public static final class CartLineConnection implements Serializable {
        public final List<CartLine> nodes = new ArrayList<>();
    }

    public static final class CartLine implements Serializable {
        public ID id;
        /**
         * The SDK types merchandise as the Merchandise interface, while this stub fixes it to
         * ProductVariant, so callers need no cast.
         */
        public ProductVariant merchandise;
        public Integer quantity;
        public CartLineCost cost;
    }

    public static final class CartLineCost implements Serializable {
        public MoneyV2 amountPerQuantity, totalAmount;

        public MoneyV2 s() { return amountPerQuantity; } // getAmountPerQuantity

        public MoneyV2 v() { return totalAmount; } // getTotalAmount
    }

    public static final class CartCost implements Serializable {
        public MoneyV2 subtotalAmount, totalAmount, totalTaxAmount;

        public MoneyV2 s() { return subtotalAmount; } // getSubtotalAmount

        public MoneyV2 t() { return totalAmount; } // getTotalAmount

        public MoneyV2 u() { return totalTaxAmount; } // getTotalTaxAmount (null when the shop charges no tax)
    }

    public static final class CartDiscountCode implements Serializable {
        public String code;
        public boolean applicable;
    }

    public static final class AppliedGiftCard implements Serializable {
        public ID id;
        public String lastCharacters;
        public MoneyV2 amountUsed;

        public String getLastCharacters() { return lastCharacters; }
    }
}
