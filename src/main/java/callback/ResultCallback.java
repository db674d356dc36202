package callback;

import java.util.List;

/** Told when a page of products is stored: the stored products and the next page's cursor (both null when none). */
public interface ResultCallback {
    void onResult(List products, String cursor);
}
