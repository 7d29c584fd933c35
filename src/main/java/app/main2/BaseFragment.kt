/*
 * Gives fragments a view-binding lifecycle, a host context and shared screen behaviour. onAttach
 * stores the context and themes it from stored user settings when the host is a NewBaseActivity.
 * onCreateView stores requireContext() and builds the binding, onViewCreated applies the saved
 * language to resources, and onResume reports a page view. Subclasses supply createBinding and may
 * override getScreenName, and the loading helpers forward to the host activity.
 */
package app.main2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import app.analytics2.AnalyticsTracker
import app.util.DialogController
import app.prefs.AppSettings
import id.co.alrozo.R
import preferences.UserPreferences
import database2.PrefsHelper
import java.util.Locale

abstract class BaseFragment<VB : androidx.viewbinding.ViewBinding> : Fragment() {

    /**
     * Set in onAttach for a NewBaseActivity host and in onCreateView otherwise. Reading it before
     * either throws UninitializedPropertyAccessException, and so does every accessor below that
     * returns it.
     */
    lateinit var mContext: Context

    /**
     * Called from onCreateView after mContext is set, so implementations may read the host
     * context. Its root becomes the fragment's view.
     */
    abstract fun createBinding(): VB
    var _binding: VB? = null

    /** The view's binding, set between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding!!

    private val mDialogController by lazy { DialogController(getHostContext()) }

    private val SettingsFactory by lazy { PrefsHelper() }


    fun getHostContext(): Context = mContext

    /** Hides the host activity's loading dialog, as the screens of this fragment call it. */
    open fun hideLoading() {
        (activity as? BaseActivity2<*>)?.dismissLoading()
    }

    /** The host activity's loading dialog, the counterpart of [hideLoading]. */
    open fun showLoading(cancelable: Boolean) {
        (activity as? BaseActivity2<*>)?.showLoading(cancelable)
    }

    /** The host context under the name some fragments read it by. */
    fun requireHostContext(): Context = mContext

    /** The same context under the property name that Kotlin callers read and set. */
    @get:JvmName("hostContext")
    var hostContext: Context
        get() = mContext
        set(value) { mContext = value }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NewBaseActivity<*>) {
            mContext = context
            val settings: UserPreferences? = try {
                PrefsHelper.Storage().getObject(
                    getHostContext(),
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                ) as UserPreferences?
            } catch (e: Exception) {
                null
            }
            // Without stored settings the light theme is used
            val isLightMode = if (settings != null) settings.white ?: false else true
            if (isLightMode) {
                mContext.setTheme(R.style.LIGHT_THEME)
            } else {
                mContext.setTheme(R.style.DARK_THEME)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = requireContext()
        _binding = createBinding()
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be released while the fragment lives on.
        // binding throws until the next onCreateView.
        _binding = null
    }

    /**
     * Null by default, which makes onResume send no page-view event. Subclasses return a name to
     * have it tracked.
     */
    open fun getScreenName(): String? = null

    override fun onResume() {
        super.onResume()
        trackPageView(getScreenName())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentLanguage = AppSettings.getLanguage2(getHostContext())
        val locale: Locale

        // An empty stored language keeps the device's default language and writes a fresh
        // Configuration into the activity's base context. Any other value, e.g. "en", becomes
        // Locale("en") and is written into the host context's current configuration.
        if (currentLanguage == "") {
            locale = Locale(Locale.getDefault().language)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            if (requireActivity().baseContext?.resources != null)
                requireActivity().baseContext.resources.updateConfiguration(
                    config,
                    requireActivity().baseContext.resources.displayMetrics
                )

        } else {
            locale = Locale(currentLanguage)
            Locale.setDefault(locale)
            val config = getHostContext().resources.configuration
            config.locale = locale
            getHostContext().resources.updateConfiguration(
                config,
                getHostContext().resources.displayMetrics
            )
        }
    }

    /**
     * Unlike hideLoading, this uses a hard cast, so a host that is not a NewBaseActivity throws
     * ClassCastException here and in setProgressVisible.
     */
    open fun refreshActivity() {
        (activity as NewBaseActivity<*>).dismissLoading()
    }


    open fun setProgressVisible(flag: Boolean) {
        (activity as NewBaseActivity<*>).showLoading(flag)
    }

    fun trackPageView(key: String?) {
        // A null key sends nothing. Otherwise one ma_page_view event carrying the key is sent
        // through requireContext(), so this must run while the fragment is attached.
        if (key != null) {
            val context = requireContext()
            val tracker = AnalyticsTracker.Builder(context, "", null, null)
            tracker.eventName = "ma_page_view"
            tracker.values = RequestValues(SingleValueParam(key, 4), null)
            tracker.send()
        }
    }
    companion object {val DEFAULT_VALUE = 0}
}
