// Stand-in for Glide 3's ResourceDecoder (renamed package): turns a source into a resource of a size.
package decode;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    /** Integer.MIN_VALUE sizes mean the original size. Returns null when the source is not decodable. */
    Z decode(T source, int width, int height) throws IOException;
}
