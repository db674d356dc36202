// Stand-in for the Shopify Mobile Buy SDK's GraphError: a failed storefront call; field names the input at fault.
package shopify;

public final class GraphError extends RuntimeException {
    public final String field;

    public GraphError(String message, String field) {
        super(message);
        this.field = field;
    }
}
