// Stand-in for the Shopify Mobile Buy SDK's RealMutationGraphCall: runs a mutation against the in-memory storefront.
package shopify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RealMutationGraphCall implements MutationGraphCall {
    public final GraphClient client;
    public final Storefront.MutationQuery query;

    public RealMutationGraphCall(GraphClient client, Storefront.MutationQuery query) {
        this.client = client;
        this.query = query;
    }

    @Override
    public void enqueue(Function1<GraphCallResult<Storefront.Mutation>, Unit> callback) {
        // Unlike the SDK, which posts the mutation over HTTP, this stub only runs customerRecover
        // through client.recover on a new thread.
        new Thread(() -> {
            Storefront.Mutation data = new Storefront.Mutation();
            if (query.customerRecoverEmail != null) {
                data.customerRecover = new Storefront.CustomerRecoverPayload();
                try {
                    client.recover(query.customerRecoverEmail);
                } catch (GraphError e) {
                    data.customerRecover.customerUserErrors.add(new Storefront.CustomerUserError(e.field, e.getMessage()));
                }
            }
            callback.invoke(new GraphCallResult<>(data, null));
        }).start();
    }
}
