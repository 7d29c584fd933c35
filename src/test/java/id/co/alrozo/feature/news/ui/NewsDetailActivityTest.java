package id.co.alrozo.feature.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import contract.NewsDetailNavigationContract;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A news article: the link it is opened with is loaded; a page outside the app's site goes to the browser and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /** Opened as the news list opens it: the navigation contract of the article's link. */
    private static NewsDetailActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("KEY_NAVIGATION", new NewsDetailNavigationContract(url).toJSON());
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theArticlesLinkIsLoadedAndStaysInTheAppOnItsOwnSite() {
        NewsDetailActivity activity = open("https://alrozo.co.id/news/bitcoin-weekly");
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://alrozo.co.id/news/bitcoin-weekly", shadowOf(web).getLastLoadedUrl());
        // The engine reports the page as started.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://alrozo.co.id/news/bitcoin-weekly", null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPageOutsideTheSiteIsHandedToTheBrowserAndTheScreenCloses() {
        NewsDetailActivity activity = open("https://news.example.com/bitcoin-weekly");
        WebView web = activity.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://news.example.com/bitcoin-weekly", null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example.com/bitcoin-weekly", browser.getDataString());
        assertTrue(activity.isFinishing());
    }
}
