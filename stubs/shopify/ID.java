// Stand-in for the Shopify GraphQL support library's ID: a Shopify gid, read by the app through field `a`.
package shopify;

import java.io.Serializable;

public final class ID implements Serializable {
    public final String a;

    public ID(String id) { this.a = id; }

    @Override
    public String toString() { return a; }

    @Override
    public boolean equals(Object o) { return o instanceof ID && a.equals(((ID) o).a); }

    @Override
    public int hashCode() { return a.hashCode(); }
}
