// Stand-in for the Shopify Mobile Buy SDK's MutationGraphCall: a mutation sent to the storefront.
package shopify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MutationGraphCall {
    void enqueue(Function1<GraphCallResult<Storefront.Mutation>, Unit> callback);
}
