package marketsearch

import android.app.Application
import androidx.fragment.app.FragmentActivity
import id.co.alrozo.R
import market.MarketResponse2
import market.data.MarketResponseHolder
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The market search sheet: it opens expanded over the screen and closes once a market is picked on the bus. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketSearchDialogTest {
    @Test
    fun pickingAMarketClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        MarketSearchDialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MarketSearchDialog") as MarketSearchDialog
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(EventBus.getDefault().isRegistered(sheet))

        EventBus.getDefault().post(MarketResponseHolder(MarketResponse2()))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("MarketSearchDialog"))
        assertFalse(EventBus.getDefault().isRegistered(sheet))
    }
}
