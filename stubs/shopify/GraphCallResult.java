// Stand-in for the Shopify Mobile Buy SDK's GraphCallResult: the data of a call, or the error that stopped it.
package shopify;

public final class GraphCallResult<T> {
    public final T data;
    public final GraphError error;

    public GraphCallResult(T data, GraphError error) {
        this.data = data;
        this.error = error;
    }
}
