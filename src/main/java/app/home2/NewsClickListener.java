/*
 * Sends a tapped news banner's link and title to the adapter's PairCallback, and does nothing if
 * the adapter has no callback at click time.
 */
package app.home2;

import android.view.View;

import app.kyc.callback.PairCallback;
import home.model.ListBanner;
import kotlin.jvm.internal.Intrinsics;

public final class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter owner;
    public final ListBanner news;

    public NewsClickListener(NewsAdapter newsAdapter, ListBanner listBanner) {
        this.owner = newsAdapter;
        this.news = listBanner;
    }

    @Override
    public final void onClick(View view) {
        NewsAdapter newsAdapter = this.owner;
        ListBanner listBanner = this.news;
        Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(listBanner, "$news");
        PairCallback pairCallback = newsAdapter.getSectionHelper();
        if (pairCallback != null) {
            String link = listBanner.getLink();
            String title = listBanner.getTitle();
            // A missing title becomes an empty string, while the link gets no such default and is
            // passed on exactly as getLink returns it.
            if (title == null) {
                title = "";
            }
            pairCallback.onPairReceived(link, title);
        }
    }
}
