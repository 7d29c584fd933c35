package onboard

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import id.co.alrozo.R
import id.co.alrozo.home_lite.R as HomeR
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tour dialog: back does not close it, its button does and tells the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardHomeDialogTest {
    @Test
    fun onlyTheButtonClosesTheTour() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var dismissed = false
        val tour = OnboardHomeDialog().apply { dismissListener = android.content.DialogInterface.OnDismissListener { dismissed = true } }
        tour.show(activity.supportFragmentManager, "tour")
        shadowOf(Looper.getMainLooper()).idle()

        tour.dialog!!.onBackPressed()
        assertTrue(tour.dialog!!.isShowing)

        tour.dialog!!.findViewById<Button>(HomeR.id.btnLearnMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tour.mDialog.isShowing)
        assertTrue(dismissed)
    }
}
