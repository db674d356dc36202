package com.belrito.base.util;

import java.util.List;

/**
 * Single-method callback that receives a list of items together with a cursor, page number,
 * more-results flag, a second list and an index.
 */
public interface ResultHolder {
    void onResult(List items, String cursor, Integer page, Boolean hasMore, List extra, int index);
}
