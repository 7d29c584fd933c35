package id.co.alrozo.feature.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news list: the answer's articles are listed with their dates and tags, once (a later page holds none), a tapped one opens in the news detail with its link; an asset without news shows no data; offline, Retry alone shows, and lists them once online. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void theAnswersArticlesAreListedAndATappedOneOpensWithItsLink() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNews);
        assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, activity.findViewById(R.id.llError).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bitcoin holds above its weekly open", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // Its date (created_at, epoch millis), more than a day old: month and day.
        assertEquals("\u2022 \t Jan 15", ((TextView) first.findViewById(R.id.tvCreatedAt)).getText().toString());
        // An article without a tag shows no tag row; the second one's tag is shown.
        assertFalse(first.findViewById(R.id.tvTagName).isShown());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.findViewById(R.id.tvTagName).isShown());
        assertEquals("Ethereum", ((TextView) second.findViewById(R.id.tvTagName)).getText().toString());

        // Reaching the list's end asks for page 2, which holds none: paging ends and no article repeats.
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        list.scrollBy(0, 1);
        assertTrue(Taps.await(() -> !news.getViewModel().getHasNextPage()));
        assertEquals(3, list.getAdapter().getItemCount() - (news.newsAdapter.getShowLoadingFooter() ? 1 : 0));

        first.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("https://news.example.com/bitcoin-weekly"));
    }

    @Test
    public void anAssetWithoutNewsShowsNoDataAndNoLoadingRows() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNews);
        assertTrue(Taps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Another asset, as the pro market detail switches it; the answer holds none of its news.
        ReloadNewsCoroutineKt.ReloadNewsCoroutine(news, "Dogecoin");
        assertTrue(Taps.await(() -> activity.findViewById(R.id.tvEmpty).isShown()));
        assertEquals(View.GONE, ((ui.bindings.NewsFragmentBinding) news.getBinding()).emptyStub.getVisibility());
    }

    @Test
    public void offlineTheNewsOffersRetryAloneWhichListsThemOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewsActivity activity;
        View retry;
        try {
            activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
            retry = activity.findViewById(R.id.btnRetry);
            View shown = retry;
            assertTrue(Taps.await(() -> shown.isShown()));
            // Retry alone (before: "Empty" beside it).
            assertFalse(activity.findViewById(R.id.tvEmpty).isShown());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(retry);
        RecyclerView list = activity.findViewById(R.id.rvNews);
        assertTrue(Taps.await(() -> list.isShown() && list.getAdapter().getItemCount() == 3 && !retry.isShown()));
    }
}
