package com.belrito.base.util;

import java.util.List;

/** Receives one page of a list: items, next cursor, page, whether more follow, a second list, the index. */
public interface ResultHolder {
    void onResult(List items, String cursor, Integer page, Boolean hasMore, List extra, int index);
}
