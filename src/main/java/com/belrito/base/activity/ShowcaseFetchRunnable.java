/*
 * Runnable that requests one page of showcase content and reports through a new
 * ShowcaseResultListener on the same holder. formatUrl receives url when it is non-null and title
 * only when url is null, so an empty url string does not trigger the fallback. The resolved value
 * and the page number then go to ShowcaseService.fetchPage.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.CommonFunctions;

import java.util.Objects;

public final class ShowcaseFetchRunnable implements Runnable {
    public final CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder parent;
    public final String url;
    public final String title;
    public final int page;

    @Override
    public final void run() {
        CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder holder = parent;
        String url = this.url;
        String title = this.title;
        int page = this.page;
        Objects.requireNonNull(holder);
        ShowcaseService.fetchPage(ShowcaseService.resolve(url == null ? CommonFunctions.formatUrl(title) : CommonFunctions.formatUrl(url)).value, page, new ShowcaseResultListener(holder));
    }

    public ShowcaseFetchRunnable(CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder parent, String url, String title, int page) {
        this.parent = parent;
        this.url = url;
        this.title = title;
        this.page = page;
    }
}
