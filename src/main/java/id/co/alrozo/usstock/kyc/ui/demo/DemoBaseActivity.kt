/*
 * Runs a demo screen whose steps sit in a ViewPager2 that users cannot swipe, so pages change only
 * from code. It registers two result callbacks when constructed and builds its binding by hand.
 * onCreate turns on global flags, clears the search navigator state, loads waiting-list data and
 * feeds the view model's counter to a step handler. onDestroy undoes the flags and socket setting
 * before calling super.
 */
package id.co.alrozo.usstock.kyc.ui.demo

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseActivity2
import contract.StartForResultContract
import databinding.ActivityDemoBaseBinding
import app.demo.ActivityResultHandler
import app.demo.DemoPagerAdapter
import app.demo.DemoRouteListener
import app.demo.DemoViewModel
import app.demo.DemoViewModelFactory
import app.demo.StepResultHandler
import id.co.alrozo.usstock_kyc.R
import market.socket.MarketSocketManager
import app.mock.engine.MockEngine
import otp.OtpSubmitCallback
import app.searchnav.SearchNavigator
import app.util.ViewFinder
import app.waitinglist.WaitingListStatus

class DemoBaseActivity : BaseActivity2<ActivityDemoBaseBinding>() {

    val viewModel: DemoViewModel by viewModels { DemoViewModelFactory() }

    init {
        // Registering in the initializer happens before the activity reaches STARTED, which the
        // Activity Result API requires; moving these calls into a later lifecycle method would
        // throw.
        registerForActivityResult(StartForResultContract(), ActivityResultHandler(this, 0))
        registerForActivityResult(StartForResultContract(), DemoRouteListener(this, 0))
    }

    override fun inflateBinding(): ActivityDemoBaseBinding {
        val view = layoutInflater.inflate(R.layout.activity_demo_base, null, false)
        // A missing pager stops inflation with an exception naming the resource, so a broken
        // layout fails at once rather than on first use.
        val pager = ViewFinder.findChildViewById(R.id.mainViewPager, view) as ViewPager2?
        if (pager == null) {
            val resourceName = view.resources.getResourceName(R.id.mainViewPager)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityDemoBaseBinding(view as RelativeLayout, pager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags stay set only while the demo screen exists.
        OtpSubmitCallback.isActive = true
        MockEngine.verbose = true

        binding!!.mainViewPager.adapter = DemoPagerAdapter(this)
        // With swiping off, only adapter-driven code such as the counter observer can move between
        // pages.
        binding!!.mainViewPager.isUserInputEnabled = false
        // Keeps up to three pages on each side of the current one alive, so their state survives
        // while the user moves through nearby steps.
        binding!!.mainViewPager.offscreenPageLimit = 3

        // Tied to the activity lifecycle, so step changes are delivered only while the activity is
        // at least started.
        viewModel.counter.observe(this, Observer(StepResultHandler(this)))
        SearchNavigator.state.value = null
        WaitingListStatus.loadVerdict(this).also { WaitingListStatus.loadStatus(this) }

        MarketSocketManager.setMockConfigWithDefaults(false, 15)
    }

    override fun onDestroy() {
        OtpSubmitCallback.isActive = false
        MockEngine.verbose = false

        // Runs the same socket call as onCreate, but with 14 instead of 15 as the second argument.
        MarketSocketManager.setMockConfigWithDefaults(false, 14)

        super.onDestroy()
    }

    /**
     * Calls to finishActivity have no effect on this screen.
     */
    override fun finishActivity() = Unit
}
