// Stand-in for Glide 3's ResourceDecoder: turns a source into a resource of a size.
package com.bumptech.glide.load;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    /** Integer.MIN_VALUE sizes mean the original size. Returns null when the source is not decodable. */
    Z decode(T source, int width, int height) throws IOException;
}
