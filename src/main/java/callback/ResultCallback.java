/*
 * Callback that receives a raw list of products together with a cursor string.
 */
package callback;

import java.util.List;

public interface ResultCallback {
    void onResult(List products, String cursor);
}
