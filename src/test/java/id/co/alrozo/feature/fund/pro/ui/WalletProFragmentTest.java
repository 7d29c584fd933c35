package id.co.alrozo.feature.fund.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.feature.main.lite.MainActivity;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wallet tab of the lite main screen: it lists Rupiah and the assets of the funds request, its history icon opens the history, and an asset under maintenance is refused. */
// A tall screen, so that the asset list below the balance card is laid out.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class WalletProFragmentTest {
    @Before
    public void signedIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
    }

    /** The wallet tab chosen on the main screen; waits for its asset list. */
    private static ViewGroup wallet(MainActivity[] opened) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        opened[0] = main;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((CustomBottomNavigation) main.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_wallet);
        ViewGroup list = null;
        for (int wait = 0; wait < 40 && (list == null || list.getChildCount() < 2); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            list = main.findViewById(R.id.recyclerListCoinToken);
        }
        return list;
    }

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    @Test
    public void theAnsweredAssetsAreListedAfterRupiahAndTheHistoryIconOpensTheHistory() throws Exception {
        MainActivity[] main = new MainActivity[1];
        ViewGroup list = wallet(main);
        assertEquals(2, list.getChildCount());
        assertEquals("Rupiah", ((TextView) list.getChildAt(0).findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("SAMPLE NAME", ((TextView) list.getChildAt(1).findViewById(R.id.tvNickname)).getText().toString());
        main[0].findViewById(R.id.ivHistoryTrx).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.HistoryActivity", history.getComponent().getClassName());
    }

    @Test
    public void anAssetUnderMaintenanceIsRefused() throws Exception {
        MainActivity[] main = new MainActivity[1];
        ViewGroup list = wallet(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(main[0].getWindow().getDecorView(), main[0].getString(R.string.asset_maintenance)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
