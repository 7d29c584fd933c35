/*
 * Shows the user's price alarms in a list, with search, pull-to-refresh, an edit mode for
 * selecting and deleting alarms, and a button to add one. onCreate builds the adapter and a view
 * model over an account view model and service, then observes the view model's alarm, delete and
 * detail LiveData through observer objects that are each handed this activity. Every control is
 * wired to a small listener object that also receives the activity, so shared state such as
 * editMode, alarmId, maxAlarmCount and infoText is kept in public fields those objects can reach.
 * The alarm id survives recreation in the saved-state bundle under "id". The activity is
 * subscribed to the default EventBus from onStart until onDestroy so it can react to configuration
 * changes.
 */
package id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro

import app.util.ViewFinder
import common.setSafeClickListener

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.NotificationManagerCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.price_alarm.R
import id.co.alrozo.R as CoreR

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import analytics.params.CoinAmountParams
import analytics.params.DepositAppModeParams
import analytics.params.RequestValues

import app.alarm.listeners.AlarmActionClickListener
import app.alarm.listeners.AlarmSelectClickListener
import app.analytics2.AnalyticsTracker
import app.dialog.ActionDialog
import events.ConfigChangedEvent
import app.listeners.LifecycleListener
import app.listeners.ValueListener
import app.main2.BaseActivity2
import alarmdialog.EditModeClickListener
import app.alvotra.NegativeCallback
import app.alvotra.PositiveCallback
import alarmdialog.showCancelEditAlarmDialog
import app.velrozo.ActivityRunnable
import app.velrozo.AddAlarmClickHandler
import app.velrozo.AddAlarmResultListener
import alarmlist.AlarmClickListener
import app.velrozo.AlarmListObserver
import app.velrozo.AlarmResultObserver
import app.velrozo.AlarmSearchWatcher
import app.velrozo.AlarmSelectionListener
import app.velrozo.AlarmStateObserver
import app.velrozo.AlarmSwitchListener
import app.velrozo.DeleteAllDialogHandler
import app.velrozo.HtmlUtils
import alarmlist.NotificationPermissionCallback
import app.velrozo.OpenSettingsClickHandler
import app.velrozo.BradaRoViewModel
import app.velrozo.RefreshListener
import app.recycler.BradaRoAdapter
import app.account.viewmodel.AccountViewModel
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import databinding.ActivityPriceAlarmListBinding
import bradaro.BradaRoService

import org.greenrobot.eventbus.ThreadMode

/**
 * Every later cast of binding to ActivityPriceAlarmListBinding relies on inflateBinding returning
 * that type; with any other binding those casts would throw ClassCastException.
 */
class BradaRoListActivity : BaseActivity2<ViewBinding>() {

    /**
     * Assigned in onCreate, so finishActivity, toggleEditMode and getSelectedNames throw
     * UninitializedPropertyAccessException if they run before onCreate.
     */
    lateinit var _adapter: BradaRoAdapter
    lateinit var _viewModel: BradaRoViewModel
    /**
     * Flipped only by toggleEditMode, which copies the new value into the adapter's
     * isSelectionMode.
     */
    var editMode = false
    var keyword = ""
    /**
     * Taken from the saved state when there is one, otherwise from the launching intent's "id"
     * extra; it is null when neither holds a value.
     */
    var alarmId: String? = null
    val items = ArrayList<app.bradaro.BradaRoModel?>()
    var selectedIds: List<Int?>? = null
    var pendingCount: Int = 0
    /**
     * Stays null until something assigns it; the tooltip and selectedCount both read null as 0.
     */
    var maxAlarmCount: Int? = null
    var infoText: String? = null

    /** [maxAlarmCount] (0 until the alarm config arrives), under the name the alarm list's observers use. */
    var selectedCount: Int
        get() = maxAlarmCount ?: 0
        set(value) { maxAlarmCount = value }

    /** [infoText], the alarm notice, under the name the alarm list's observers use. */
    var searchQuery: String?
        get() = infoText
        set(value) { infoText = value }

    /** [getSelectedNames] as a property, as the delete-all confirmation (app.velrozo) reads it. */
    @get:JvmName("selectedNamesValue")
    val selectedNames: String?
        get() = getSelectedNames()

    /** Leaves or enters edit mode, as the list's observers call it after a delete. */
    fun toggleEditMode() = toggleEditMode(this)

    /**
     * Registered while the activity is being constructed, because the Activity Result API only
     * accepts registrations made before the activity is started; results go to an
     * AddAlarmResultListener that holds this activity.
     */
    var alarmLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(z.f_2(), AddAlarmResultListener(this))

    /**
     * Inflated with no parent and not attached, so the layout's own root becomes the binding root;
     * each lookup fails fast instead of leaving a null view in the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_price_alarm_list, null, false)

        // Each required view must exist; the first missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val toolbar = ViewFinder.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
            ?: missingView(R.id.appbar)
        val btnAddAlarm = ViewFinder.findChildViewById(R.id.btAddAlarm, view) as Button?
            ?: missingView(R.id.btAddAlarm)
        val btnDeleteAlarm = ViewFinder.findChildViewById(R.id.btDeleteAlarm, view) as Button?
            ?: missingView(R.id.btDeleteAlarm)
        val checkBoxBallPrice = ViewFinder.findChildViewById(R.id.cbBradaRo, view) as CustomBox?
            ?: missingView(R.id.cbBradaRo)
        val checkBoxAll = ViewFinder.findChildViewById(R.id.cbSelectAllList, view) as CheckBox?
            ?: missingView(R.id.cbSelectAllList)
        val clInfo = ViewFinder.findChildViewById(R.id.clInfo, view) as ConstraintLayout?
            ?: missingView(R.id.clInfo)
        val constraintView1 = ViewFinder.findChildViewById(R.id.constraintView1, view) as Guideline?
            ?: missingView(R.id.constraintView1)
        val searchInput = ViewFinder.findChildViewById(R.id.etSearch, view) as AppCompatEditText?
            ?: missingView(R.id.etSearch)
        val imageFirst = ViewFinder.findChildViewById(R.id.ivAppSetting, view) as ImageView?
            ?: missingView(R.id.ivAppSetting)
        val imageSecond = ViewFinder.findChildViewById(R.id.ivEditMode, view) as ImageView?
            ?: missingView(R.id.ivEditMode)
        val imageThird = ViewFinder.findChildViewById(R.id.ivInfoAmountAlarm, view) as ImageView?
            ?: missingView(R.id.ivInfoAmountAlarm)
        val ivSearch = ViewFinder.findChildViewById(R.id.ivSearch, view) as ImageView?
            ?: missingView(R.id.ivSearch)
        val lyButtons = ViewFinder.findChildViewById(R.id.lyButtons, view) as LinearLayout?
            ?: missingView(R.id.lyButtons)
        val emptyLayout = ViewFinder.findChildViewById(R.id.lyEmptyList, view) as LinearLayout?
            ?: missingView(R.id.lyEmptyList)
        val recyclerView = ViewFinder.findChildViewById(R.id.rvBradaRo, view) as RecyclerView?
            ?: missingView(R.id.rvBradaRo)
        val swipeLayout = ViewFinder.findChildViewById(R.id.swipeRefreshBradaRo, view) as CustomSwipeRefreshLayout?
            ?: missingView(R.id.swipeRefreshBradaRo)
        val textView = ViewFinder.findChildViewById(R.id.tvCancelEditMode, view) as TextView?
            ?: missingView(R.id.tvCancelEditMode)
        val tvCheckBox = ViewFinder.findChildViewById(R.id.tvCheckBox, view) as TextView?
            ?: missingView(R.id.tvCheckBox)
        val textView3 = ViewFinder.findChildViewById(R.id.tvInfoAmountAlarm, view) as TextView?
            ?: missingView(R.id.tvInfoAmountAlarm)

        // The root must be a ConstraintLayout, and the arguments must follow the binding
        // constructor's parameter order; that is why constraintView1 goes last even though it is
        // looked up earlier.
        return ActivityPriceAlarmListBinding(
            view as ConstraintLayout,
            toolbar,
            btnAddAlarm,
            btnDeleteAlarm,
            checkBoxBallPrice,
            checkBoxAll,
            clInfo,
            searchInput,
            imageFirst,
            imageSecond,
            imageThird,
            ivSearch,
            lyButtons,
            emptyLayout,
            recyclerView,
            swipeLayout,
            textView,
            tvCheckBox,
            textView3,
            constraintView1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle takes priority over the intent, so a recreated activity keeps the id written
        // by onSaveInstanceState.
        alarmId = if (savedInstanceState != null) {
            savedInstanceState.getString("id")
        } else {
            intent.getStringExtra("id")
        }

        val notifHelper = NotificationManagerCompat.from(this)
        // When notifHelper.areNotificationsEnabled() returns false, the enable-notification dialog
        // is shown. Its allow and skip buttons share one NotificationPermissionCallback.
        if (!notifHelper.areNotificationsEnabled()) {

            val callback = NotificationPermissionCallback(this)
            val dialogType = DialogType(
                toolbarItem = 1,
                headerItem = 5,
                headerTitle = getString(R.string.dialog_enable_notif_alarm_title),
                description = TextType(
                    getString(R.string.dialog_enable_notif_alarm_desc),
                    CoreR.attr.design_system_dark_graylish_blue,
                    Gravity.CENTER
                ),
                buttonList = listOf(
                    ButtonType(
                        CoreR.style.ButtonPrimaryMatchWidth_Small,
                        getString(R.string.dialog_enable_notif_alarm_button_allow),
                        PositiveCallback(callback)
                    ),
                    ButtonType(
                        CoreR.style.ButtonOutlineBlueWrapWidth_Small,
                        getString(R.string.dialog_enable_notif_alarm_button_skip),
                        NegativeCallback(callback)
                    )
                ),
                imageRes = 1761738758
            )
            val actionDialog = ActionDialog()
            actionDialog.dialogType = dialogType
            actionDialog.gravity = Gravity.CENTER
            actionDialog.dismissListener = null
            actionDialog.cancelListener = null
            // The dialog is shown on every onCreate while notifications are off, including after a
            // recreation.
            actionDialog.show(supportFragmentManager, "")
        }

        // The adapter and view model must exist before the binding setup below, because
        // setLoadingState uses _viewModel and several listeners capture the adapter.
        _adapter = BradaRoAdapter()
        val service = BradaRoService(this)
        val accountViewModel = AccountViewModel(service)
        _viewModel = BradaRoViewModel(accountViewModel)
        val clickHandler = AddAlarmClickHandler(this)
        // This handler is given the binding as well as the activity, so it can read the list's
        // views directly.
        val cancelHandler = DeleteAllDialogHandler(binding as ActivityPriceAlarmListBinding, this)

        with(binding as ActivityPriceAlarmListBinding) {
            appbar.setTitle(getString(R.string.price_alarm_title_navbar))

            // j_2(context): recyclerview's only decoration built from a context, with its constant
            // orientation (VERTICAL) dropped by the shrinker.
            rvBradaRo.addItemDecoration(DividerItemDecoration(this@BradaRoListActivity, DividerItemDecoration.VERTICAL))
            rvBradaRo.adapter = _adapter

            // Both counts show "-" placeholders until the alarm data arrives, e.g. the total text
            // is built from ("-", "-").
            updateTotalText("-", "-")

            btAddAlarm.isEnabled = false
            // The delete label starts with a count of 0, matching a selection that is empty at
            // start.
            btDeleteAlarm.text = getString(R.string.price_alarm_delete_button, 0.toString())

            // Passing false resets the repository before loading, so the first fetch starts from a
            // cleared state.
            setLoadingState(false)

            // Each observer is tied to this activity's lifecycle, so updates are only delivered
            // while it is started and stop after it is destroyed.
            with(_viewModel) {
                alarmsState.observe(
                    this@BradaRoListActivity,
                    androidx.lifecycle.Observer(AlarmResultObserver(this@BradaRoListActivity))
                )

                deleteState.observe(
                    this@BradaRoListActivity,
                    androidx.lifecycle.Observer(AlarmListObserver(this@BradaRoListActivity))
                )

                detailState.observe(
                    this@BradaRoListActivity,
                    androidx.lifecycle.Observer(AlarmStateObserver(this@BradaRoListActivity))
                )
            }

            // The same listener class is used with an integer tag: 0 here for the back arrow, and
            // 1 below for the total-alarm text.
            appbar.setNavBackListener(AlarmClickListener(this@BradaRoListActivity, 0))
            ivEditMode.setOnClickListener(
                EditModeClickListener(
                    1,
                    this@BradaRoListActivity,
                    this
                )
            )
            ivAppSetting.setSafeClickListener(OpenSettingsClickHandler(this@BradaRoListActivity))
            tvCancelEditMode.setOnClickListener(
                AlarmActionClickListener(
                    this@BradaRoListActivity,
                    2
                )
            )

            // The adapter reports row selection through this listener, which holds both the
            // binding and the activity.
            _adapter.listener = AlarmSelectionListener(this, this@BradaRoListActivity)
            tvInfoAmountAlarm.setOnClickListener(
                AlarmClickListener(
                    this@BradaRoListActivity,
                    1
                )
            )
            ivInfoAmountAlarm.setOnClickListener(
                AlarmSelectClickListener(
                    this@BradaRoListActivity,
                    1
                )
            )

            // Select-all changes go to AlarmSwitchListener, which holds the binding and the
            // activity.
            cbSelectAllList.setOnCheckedChangeListener(
                AlarmSwitchListener(
                    this,
                    this@BradaRoListActivity
                )
            )
            swipeRefreshBradaRo.setOnRefreshListener(RefreshListener(this@BradaRoListActivity))
            etSearch.addTextChangedListener(AlarmSearchWatcher(this@BradaRoListActivity))
            btAddAlarm.setSafeClickListener(clickHandler)
            btDeleteAlarm.setSafeClickListener(cancelHandler)
        }


        // Sent on every onCreate, so a recreated activity reports the open event again.
        trackAnalytics("ma_price_alarm_open", "", "")
    }

    /**
     * Unknown event names are ignored, and nothing is sent when context is null; coin and amount
     * are used only by the delete event, where null becomes an empty string.
     */
    fun trackAnalytics(event: String?, coin: String?, amount: String?) {
        when (event) {
            "ma_price_alarm_open" -> {
                context?.let {
                    val builder = AnalyticsTracker.Builder(it, "", null, null)
                    builder.eventName = "ma_price_alarm_open"
                    builder.values = RequestValues(DepositAppModeParams(2), null)
                    builder.send()
                }
            }

            "ma_price_alarm_delete" -> {
                context?.let {
                    val builder = AnalyticsTracker.Builder(it, "", null, null)
                    builder.eventName = "ma_price_alarm_delete"
                    builder.values = RequestValues(CoinAmountParams(coin.orEmpty(), amount.orEmpty()), null)
                    builder.send()
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The guard is needed because onStart runs each time the activity becomes visible, and
        // EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread; the work itself is delayed 500 ms through a main-looper
     * Handler and runs as ActivityRunnable with tag 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigChanged(event: ConfigChangedEvent?) {
        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(this, 0), 500L)
    }

    /**
     * Outside selection mode the activity closes at once; in selection mode the user is asked to
     * confirm first, and the listener's onStop is what closes the activity, while its onStart does
     * nothing.
     */
    override fun finishActivity() {
        if (!_adapter.isSelectionMode) {
            finish()
        } else {
            showCancelEditAlarmDialog(
                this,
                supportFragmentManager,
                object : LifecycleListener {
                    override fun onStop() {
                        finish()
                    }

                    override fun onStart() {
                    }
                }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "id" key that onCreate and onRestoreInstanceState read back.
        outState.putString("id", alarmId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        alarmId = savedInstanceState.getString("id")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription made in onStart.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both branches end in load(null); the flag only decides whether the repository is reset
     * first. For example, false gives reset then load, and true gives load alone.
     */
    fun setLoadingState(loading: Boolean) {
        if (!loading) {
            _viewModel.repository.reset()
        }
        _viewModel.repository.load(null)
    }

    /**
     * Tells the user about the alarm limit, using maxAlarmCount, or 0 when it is still null; its
     * only button has a callback that does nothing.
     */
    fun showTooltipDialog() {
        val dialogType = DialogType(
            toolbarItem = 1,
            headerItem = 5,
            headerTitle = getString(R.string.dialog_price_alarm_tooltip_title),
            description = TextType(
                getString(
                    R.string.dialog_price_alarm_tooltip_desc,
                    (maxAlarmCount ?: 0).toString()
                ),
                CoreR.attr.design_system_dark_graylish_blue,
                Gravity.CENTER
            ),
            buttonList = listOf(
                ButtonType(
                    CoreR.style.ButtonPrimaryMatchWidth_Small,
                    getString(R.string.dialog_price_alarm_tooltip_button),
                    NoOpCallback()
                )
            )
        )
        val actionDialog = ActionDialog()
        actionDialog.dialogType = dialogType
        actionDialog.gravity = Gravity.CENTER
        actionDialog.dismissListener = null
        actionDialog.cancelListener = null
        actionDialog.show(supportFragmentManager, "")
    }

    /**
     * From API 24 (N) on, the text goes through HtmlUtils.fromHtml; older versions fall back to
     * the framework's Html.fromHtml. Both fill the total template with the success and failed
     * values.
     */
    fun updateTotalText(success: String?, failed: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (binding as ActivityPriceAlarmListBinding).tvInfoAmountAlarm.text = HtmlUtils.fromHtml(
                getString(R.string.price_alarm_total_alarm, success, failed)
            )
        } else {
            (binding as ActivityPriceAlarmListBinding).tvInfoAmountAlarm.text = Html.fromHtml(getString(R.string.price_alarm_total_alarm, success, failed))
        }
    }

    /**
     * Builds a lowercase, comma-separated list of the ids of the checked rows whose isSelected
     * flag is true. For example, selected ids "A1" and "B2" give "a1,b2". It returns null, not an
     * empty string, when nothing is checked or nothing passes the filter.
     */
    fun getSelectedNames(): String? {
        var result: String? = null
        if (!_adapter.getCheckedItems().isEmpty()) {
            // Null entries are dropped before the isSelected filter, so a null row never adds an
            // empty id.
            val selected = _adapter.getCheckedItems().filterNotNull().filter { it.isSelected }
            var joined: String? = null
            var first = true
            for (item in selected) {
                // The first flag keeps a separator off the front, so a single id such as "A1"
                // comes back as just "a1".
                joined = if (first) item.id else joined + "," + item.id
                first = false
            }
            if (joined != null) {
                result = joined.lowercase()
            }
        }
        return result
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Each call flips editMode and pushes the new value into the adapter, so calling it twice
         * returns to the starting mode.
         */
        fun toggleEditMode(activity: BradaRoListActivity) {
            activity.editMode = !activity.editMode
            val isEdit = activity.editMode
            activity._adapter.isSelectionMode = isEdit
            // Every row is rebound, so each one redraws for the new selection mode.
            activity._adapter.notifyDataSetChanged()
            // All checks are cleared, so each mode switch starts with no alarm selected.
            activity._adapter.setAllChecked(false)
            with(activity.binding as ActivityPriceAlarmListBinding) {
                ivEditMode.visibility = View.VISIBLE
                ivAppSetting.visibility = View.VISIBLE
                tvCancelEditMode.visibility = View.GONE
                swipeRefreshBradaRo.isEnabled = true
                cbSelectAllList.visibility = View.INVISIBLE
                cbSelectAllList.isChecked = isEdit
                btAddAlarm.visibility = View.VISIBLE
                btDeleteAlarm.visibility = View.GONE
                btDeleteAlarm.isEnabled = false
            }
        }
    }

    override fun getScreenName(): String = "price_alarm"

    /**
     * Used for the tooltip's only button, which needs a callback but has nothing to do with the
     * value it receives.
     */
    class NoOpCallback : ValueListener {
        override fun onValue(value: Any?) {
        }
    }
}
