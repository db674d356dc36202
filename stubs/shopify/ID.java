// Stand-in for the Shopify GraphQL support library's ID: a Shopify gid, read by the app through toString().
package shopify;

import java.io.Serializable;

public final class ID implements Serializable {
    private final String id;

    public ID(String id) { this.id = id; }

    @Override
    public String toString() { return id; }

    @Override
    public boolean equals(Object o) { return o instanceof ID && id.equals(((ID) o).id); }

    @Override
    public int hashCode() { return id.hashCode(); }
}
