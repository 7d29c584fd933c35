package app.main2

import account2.AccountManager
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.core.AppHolder
import app.eventbus.IntBox
import app.prefs.AppSettings
import app.util.ViewFinder
import app.waitinglist.WaitingListStatus
import com.karumi.dexter.Dexter
import config.Constants
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation
import java.util.HashMap
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.SinglePermissionListener
import database2.PrefsHelper

/**
 * Note: Generic type parameter T is needed to work with BaseActivity2<T>
 */
abstract class BaseMainActivity<T : ViewBinding> : BaseActivity2<T>() {

    var currentPage = DEFAULT_PAGE
    @JvmField var isPending = false
    lateinit var mainViewPager: ViewPager2

    protected var isAdapterReady = false
    val viewModel: PageSelectionViewModel by viewModels { PageSelectionViewModelFactory() }
    var twoFactorType: String? = null

    var pagerAdapter: MainPagerAdapter? = null

    // abstract methods to be implemented in child classes
    abstract fun getPageIds(): HashMap<Int, Int>?
    abstract fun getFragmentFactories(): HashMap<Int, () -> Fragment>
    abstract fun getBottomNavigation(): CustomBottomNavigation
    abstract fun isPageEnabled(page: Int): Boolean
    abstract fun findViewPager(): ViewPager2

    /**
     * The first back press only warns and arms isPending. A second press within 2000 ms finishes
     * the activity and removes its task.
     */
    override fun finishActivity() { // Overrides BaseActivity2's behavior
        if (isPending) {
            finish() // Close activity
            finishAndRemoveTask() // Remove task from the recents screen
        } else {
            isPending = true
            // Ask the user to press back again to exit
            Toast.makeText(this, resources.getString(R.string.press_back_twice), Toast.LENGTH_SHORT).show()
            // Reset isPending flag after 2 seconds
            Handler(Looper.getMainLooper()).postDelayed({ isPending = false }, 2000)
        }
    }

    protected fun scrollToPage(page: Int) {
        // Posting defers the page change to a later main-thread pass instead of running it inside
        // the caller.
        mainViewPager.post { mainViewPager.currentItem = page }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getBottomNavigation()

        mainViewPager = findViewPager()

        // get 2FA info
        val intent = getIntent()
        twoFactorType = intent.getStringExtra("KEY_TYPE_2FA_VERIFY")
        // An absent extra becomes "", which the emptiness check below treats as having no 2FA
        // result to show.
        twoFactorType = twoFactorType ?: ""

        // setup pager

        pagerAdapter = MainPagerAdapter(this, getFragmentFactories())
        mainViewPager.adapter = pagerAdapter

        // set max swipe to all amount of pages
        mainViewPager.offscreenPageLimit = pagerAdapter?.getItemCount() ?: 0

        ViewFinder.getLifecycleScope(this).launch {
            getBottomNavigation().setupCirclesVisibility()
        }
        isAdapterReady = true

        context?.let {
            AccountManager.loadAccount(it)
            // load the app mode from preferences if it is not set yet
            if (AppSettings.appMode == null) {
                // The cached mode is stored as a string and is read only when AppSettings has no
                // mode yet.
                val modeInString: String? = PrefsHelper.SharedPrefsCache().getString(
                    it,
                    "SHARED_PREF_APP_MODE",
                    "cache_data"
                )

                // fall back to crypto mode if missing or not a number
                val modeInInt = modeInString?.toIntOrNull() ?: Constants.CRYPTO_MODE

                AppSettings.appMode = modeInInt
            }

            val appMode: Int = AppSettings.appMode ?: Constants.CRYPTO_MODE
            val advancedMode: Int? = Constants.modeAdvanced
            // The waiting-list status loads only in advanced mode. It never loads when
            // Constants.modeAdvanced is null.
            if (advancedMode != null && appMode == advancedMode) {
                WaitingListStatus.loadStatus(it)
            }
        }

        val isCheckingFor2FA = twoFactorType != null && !twoFactorType!!.isEmpty()
        if (isCheckingFor2FA) {

            // Runs on every account emission while the activity is started, including the current
            // value delivered on subscribe. Both 2FA results show the same success message.
            AccountManager.getAccountLiveData()
                .observe(this, Observer {
                    when (twoFactorType) {
                        "KEY_TYPE_2FA_ENABLE" -> {
                            SnackBarUtil.showSnackbar(
                                this,
                                mainViewPager,
                                this.getString(R.string.success),
                                R.color.colorSuccessSnackbar
                            )
                        }

                        "KEY_TYPE_2FA_DISABLE" -> {
                            SnackBarUtil.showSnackbar(
                                this,
                                mainViewPager,
                                this.getString(R.string.success),
                                R.color.colorSuccessSnackbar
                            )
                        }

                        else -> {}
                    }
                })
        }

        val bottomNavigation = getBottomNavigation()
        bottomNavigation.setOnItemSelectedListener { item ->
            val selectedPageId = bottomNavigation.getSelectedItemId()
            // getPageIds maps each menu id to its pager position. The !! throws if the map is null.
            val pageCount = getPageIds()!!.size
            var selected = false

            for (i in 0..<pageCount) {
                if (getPageIds()!![selectedPageId] == i) {
                    // ignore selection of disabled pages
                    if (isPageEnabled(i)) {
                        // trigger scroll to the selected page
                        scrollToPage(i)
                        selected = true
                    }
                    // The loop stops at the first matching id, even when that page is disabled.
                    break
                }
            }
            // Reports whether the tap was handled. It is false for an unknown id or a disabled
            // page.
            selected
        }

        // sync bottomNav to pager selection
        mainViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val adapter = pagerAdapter ?: return
                // disable previous page
                if (currentPage < adapter.getItemCount()) {
                    // currentPage still holds the outgoing position here, so that page is disabled
                    // before it is overwritten. The slot stays null until the fragment is created,
                    // and ?. then skips it.
                    adapter.getFragment(currentPage)?.onHide()
                }
                currentPage = position

                // enable current page if it is available
                if (currentPage < adapter.getItemCount()) {
                    adapter.getFragment(currentPage)?.let { page ->
                        page.reload()
                        page.onShow()
                    }
                }
                // The bottom navigation follows the pager only for enabled pages. Landing on a
                // disabled page leaves the previous tab highlighted.
                if (isPageEnabled(position)) {
                    bottomNavigation.setSelectedItem(position)
                }
            }
        })

        // The holder is created once and reused by later activities.
        if (AppHolder.instance == null) {
            AppHolder.instance = AppHolder(application) //init holder
        }
        AppHolder.instance!!
            .result
            .observe(this, Observer {
                reload()
            })

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are never
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // ask permission to show notif
                val permissionListener = IgnoredPermissionListener()

                // Exceptions from the request are swallowed so that onCreate still completes.
                try {
                    Dexter.withContext(this)
                        .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                        .withListener(SinglePermissionListener(permissionListener))
                        .check()
                } catch (error: Exception) {
                    // failures of the permission request are ignored
                }
            }
        }
    }

    /**
     * The event value is used directly as the page index. It switches immediately, whatever
     * isPageEnabled says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IntBox) {
        mainViewPager.setCurrentItem(event.value)
    }

    /**
     * Reloads the page on screen when the shared AppHolder event fires.
     */
    fun reload() {
        pagerAdapter?.getFragment(currentPage)?.reload()
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
