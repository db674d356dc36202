/*
 * Returns a shallow ArrayList copy of the list, or null for null.
 */
package lists;

import java.util.ArrayList;
import java.util.List;

public final class ListHelper {
    public static List copy(List list) {
        return list == null ? null : new ArrayList(list);
    }
}
