package lists;

import java.util.ArrayList;
import java.util.List;

public final class ListHelper {
    /** A separate copy of the list (null stays null), so later changes to either don't reach the other. */
    public static List copy(List list) {
        return list == null ? null : new ArrayList(list);
    }
}
