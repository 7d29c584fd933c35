/*
 * Shows a screen where the user picks a target price for one market pair and saves a price alarm
 * for it. inflateBinding builds the view binding by hand, and onCreate reads the intent extras,
 * wires the listeners and calls loadPair. loadPair fills the screen from MarketCache and sets the
 * shared fields pairId, currency, isFractionalPair, stepValue, precision and textWatcherFlag.
 * adjustPrice and saveAlarm later read those fields to decide between whole-rupiah and decimal
 * handling of the target price. A pair chosen elsewhere arrives as an EventBus event, which is
 * registered in onStart and unregistered in onDestroy, and re-runs loadPair. saveAlarm either
 * submits at once, sending the analytics event and then calling the view model, or first shows a
 * confirmation dialog.
 */
package id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro

import app.alarm.listeners.AddAlarmClickHandler
import app.alarm.listeners.AddAlarmResultObserver
import app.alarm.listeners.AddAlarmViewModel
import app.alarm.listeners.AlarmResetClickListener
import app.alarm.listeners.AlarmSelectClickListener
import app.alarm.listeners.OpenSupportFragment
import app.alarm.listeners.FetchEstimationInIdr
import app.alarm.listeners.PercentSliderListener
import app.alarm.listeners.BradaRoSubmitListener
import app.analytics2.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import app.recycler.AutoCalculateAdapter
import app.util.formatPrice
import app.util.normalizeDecimal
import app.util.parseBigDecimal
import app.util.parseIdrAmount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.alvotra.AlarmDialogClickListener
import app.alvotra.ConfirmDialogClickListener
import app.alvotra.DontShowAgainCheckListener
import layout.binding.AddBradaRoBinding
import market.data.MarketResponseHolder
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.glide2.PictureLoader
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.market4.MarketCache
import market.MarketResponse2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics.params.MixedEventParam
import analytics.params.RequestValues
import prefs.PreferenceStore.SharedPrefsCache
import bradaro.BradaRoService
import app.account.viewmodel.AccountViewModel
import listeners3.PercentageTextHelper
import app.util.AmountInputWatcher
import app.util.ViewFinder
import util.setSafeClickListener

class AddBradaRoActivity : BaseActivity2<AddBradaRoBinding>() {

    /**
     * Built lazily, so the watcher and its listener are created only when onCreate first attaches
     * it to etTargetPrice.
     */
    val textWatcher by lazy { AmountInputWatcher(AddBradaRoInputListener(this)) }
    /**
     * Parsed in onCreate from a JSON list of integers in the intent and handed to the shortcut
     * adapter as its percentages.
     */
    var percentageOptions: List<Int>? = null
    /**
     * Taken from the "total_price_alarm_user" extra, or 0 when the extra is absent.
     */
    var totalBradaRo: Int = 0
    /**
     * Created in onCreate; it must not be touched before that, and saveAlarm calls onResult on it
     * to submit the alarm.
     */
    lateinit var _viewModel: AddAlarmViewModel
    /**
     * Set by loadPair from MarketCache. When the cache has no entry it stays null and loadPair
     * leaves the pair views unchanged.
     */
    var selectedCoin: MarketResponse2? = null
    /**
     * loadPair sets this to "FLAG_TEXTWATCHER_IDR" only for whole-rupiah IDR pairs, and to
     * "FLAG_TEXTWATCHER_NONE" for fractional IDR pairs and for all non-IDR pairs.
     */
    var textWatcherFlag = "FLAG_TEXTWATCHER_IDR"
    /**
     * True only when the cached market has idrSubpricingEnable set. Together with currency, it
     * decides whether the target text is handled as a formatted whole IDR amount or as a plain
     * decimal.
     */
    var isFractionalPair = false
    lateinit var adapter: AutoCalculateAdapter
    /**
     * Empty until onCreate runs. loadPair then replaces an empty id with "btc_idr" and finally
     * with the selected market's id.
     */
    var pairId = ""
    /**
     * Replaced by the selected coin's baseCurrency in loadPair; the comparisons in this class only
     * test for "idr".
     */
    var currency = "idr"
    /**
     * The amount adjustPrice adds or subtracts per tap, copied from the coin's tradePrecision; a
     * null or empty value is treated as 1.0.
     */
    var stepValue: String? = "1"
    /**
     * The market's priceRound parsed as an Int, so "2" gives 2, while a missing or non-numeric
     * value gives 0.
     */
    var precision: Int = 0
    /**
     * The 50 holds only until onCreate, which replaces it with the "max_total_alarm" extra, or
     * with 0 when that extra is absent.
     */
    var maxTotalAlarm: Int = 50

    /**
     * Inflates the layout without a parent and looks up every required child through ViewFinder.
     * Each missing view raises a NullPointerException that names its resource, so a layout
     * mismatch fails here rather than later.
     */
    override fun inflateBinding(): AddBradaRoBinding {
        val view = layoutInflater.inflate(
            id.co.alrozo.price_alarm.R.layout.activity_add_price_alarm, null, false
        )
        val appbar = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.appbar, view
        ) as CustomToolbarTextAlign? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.appbar)
        )
        val btAdd = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.btAdd, view
        ) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.btAdd)
        )
        val btMinus = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.btMinus, view
        ) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.btMinus)
        )
        val btSaveAlarm = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.btSaveAlarm, view
        ) as Button? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.btSaveAlarm)
        )
        val clBoxInputTargetPrice = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.clBoxInputTargetPrice, view
        ) as ConstraintLayout? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.clBoxInputTargetPrice)
        )
        // clHeader, separator, tvInfoNotice and tvTargetPrice are only checked for presence and
        // are not passed to the binding.
        ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.clHeader, view
        ) as ConstraintLayout? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.clHeader)
        )
        val etTargetPrice = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.etTargetPrice, view
        ) as AppCompatEditText? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.etTargetPrice)
        )
        val ivCoin = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.ivCoin, view
        ) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.ivCoin)
        )
        val rvShortcutCalculation = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.rvShortcutCalculation, view
        ) as RecyclerView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.rvShortcutCalculation)
        )
        ViewFinder.findChildViewById<View>(
            id.co.alrozo.price_alarm.R.id.separator, view
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.separator)
        )
        val tvCheckTargetPriceInfo = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvCheckTargetPriceInfo, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvCheckTargetPriceInfo)
        )
        val tvCoinNameSelected = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvCoinNameSelected, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvCoinNameSelected)
        )
        val tvErrorTargetPrice = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvErrorTargetPrice, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvErrorTargetPrice)
        )
        val tvEstPriceInIDR = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvEstPriceInIDR, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvEstPriceInIDR)
        )
        ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvInfoNotice, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvInfoNotice)
        )
        val tvLastPrice = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvLastPrice, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvLastPrice)
        )
        val tvPercentage = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvPercentage, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvPercentage)
        )
        val tvResetTargetPrice = ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvResetTargetPrice, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvResetTargetPrice)
        )
        ViewFinder.findChildViewById(
            id.co.alrozo.price_alarm.R.id.tvTargetPrice, view
        ) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvTargetPrice)
        )
        // The root must be a ConstraintLayout or the cast throws, and the argument order has to
        // match the AddBradaRoBinding constructor.
        return AddBradaRoBinding(
            view as ConstraintLayout,
            appbar, btAdd, btMinus, btSaveAlarm, clBoxInputTargetPrice,
            etTargetPrice, ivCoin, rvShortcutCalculation, tvCheckTargetPriceInfo,
            tvCoinNameSelected, tvErrorTargetPrice, tvEstPriceInIDR, tvLastPrice,
            tvPercentage, tvResetTargetPrice
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id becomes "", which loadPair maps to the "btc_idr" pair.
        pairId = intent.getStringExtra("id") ?: ""
        // The extra key is spelled "config_percetage_option", and the sender has to use exactly
        // that key.
        percentageOptions = Gson().fromJson(
            intent.getStringExtra("config_percetage_option"),
            object : TypeToken<List<Int>>() {}.type
        )
        maxTotalAlarm = intent.getIntExtra("max_total_alarm", 0)
        intent.getStringExtra("notice_info")
        totalBradaRo = intent.getIntExtra("total_price_alarm_user", 0)
        // The view model is built here with its account view model and service, so any earlier use
        // of _viewModel would fail.
        _viewModel = AddAlarmViewModel(AccountViewModel(BradaRoService(this)))
        adapter = AutoCalculateAdapter()
        // The percentages are set before the adapter is attached to the RecyclerView.
        adapter.percentages = percentageOptions
        adapter.notifyDataSetChanged()
        binding.apply {
            appbar.setTitle(
                resources.getString(id.co.alrozo.price_alarm.R.string.add_price_alarm_title)
            )
            // The shortcut percentages are laid out six per row.
            rvShortcutCalculation.layoutManager = GridLayoutManager(this@AddBradaRoActivity, 6)
            rvShortcutCalculation.setHasFixedSize(true)
            rvShortcutCalculation.adapter = adapter
            tvErrorTargetPrice.visibility = View.GONE
            // Attached before loadPair, so the setText that loadPair uses for the last price
            // already goes through the watcher.
            etTargetPrice.addTextChangedListener(textWatcher)
            loadPair(pairId)
            // The observer is bound to this activity's lifecycle and handles the results of the
            // submissions started by saveAlarm.
            _viewModel.resultLiveData.observe(
                this@AddBradaRoActivity,
                Observer(AddAlarmResultObserver(this@AddBradaRoActivity))
            )
            appbar.setNavBackListener { finish() }
            tvCoinNameSelected.setSafeClickListener(OpenSupportFragment(this@AddBradaRoActivity))
            tvResetTargetPrice.setOnClickListener(AlarmResetClickListener(this, this@AddBradaRoActivity))
            // adjustPrice treats 1 as "lower", so 0 here raises the price and btMinus passes 1 to
            // lower it.
            btAdd.setOnClickListener { adjustPrice(0) }
            btMinus.setOnClickListener { adjustPrice(1) }
            adapter.listener = PercentSliderListener(this@AddBradaRoActivity)
            btSaveAlarm.setSafeClickListener(AddAlarmClickHandler(this, this@AddBradaRoActivity))
        }
    }

    // action 1 lowers the target price by one step, any other value raises it
    fun adjustPrice(action: Int) {
        // Focus moves to the field before its text is rewritten.
        binding.etTargetPrice.requestFocus()
        try {
            val offset: BigDecimal
            val currentPrice: BigDecimal
            val stepValueStr = stepValue
            // A null or empty step falls back to 1.0.
            if (stepValueStr.isNullOrEmpty()) {
                offset = BigDecimal("1.0")
            } else {
                offset = BigDecimal(stepValue ?: "1.0")
            }
            // Decimal path for non-IDR pairs and for fractional IDR pairs: the raw text is parsed
            // directly. For example, text "0.05" with step "0.01" and action 1 gives 0.04, written
            // with toPlainString so no exponent appears.
            if (currency != "idr" || isFractionalPair) {
                if (!TextUtils.isEmpty(binding.etTargetPrice.text.toString())) {
                    val current =
                        BigDecimal(binding.etTargetPrice.text.toString())
                    currentPrice = if (action == 1) {
                        current.subtract(offset)
                    } else {
                        current.add(offset)
                    }
                    // A result of zero or below is written as "0", so the field never holds a
                    // negative target.
                    if (currentPrice.compareTo(BigDecimal("0.0")) > 0) {
                        binding.etTargetPrice.setText(currentPrice.toPlainString())
                    } else {
                        binding.etTargetPrice.setText("0")
                    }
                }
            } else {
                // Whole-rupiah path: the text may hold a formatted amount, so parseIdrAmount reads
                // it first. The result is formatted back with formatPrice for the current pair, so
                // with step "1" a value of 1000 becomes 1001 on btAdd.
                if (!TextUtils.isEmpty(binding.etTargetPrice.text.toString())) {
                    currentPrice = BigDecimal.valueOf(
                        parseIdrAmount(binding.etTargetPrice.text.toString())
                    )
                    val result = if (action == 1) {
                        currentPrice.subtract(offset)
                    } else {
                        currentPrice.add(offset)
                    }
                    if (result.compareTo(BigDecimal("0")) > 0) {
                        binding.etTargetPrice.setText(
                            formatPrice(result.toString(), pairId, true)
                        )
                    } else {
                        binding.etTargetPrice.setText("0")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and sends the "ma_price_alarm_create" analytics event with the pair and target
     * amount. When context is null no tracker is built, and each later step is skipped through the
     * safe calls.
     */
    fun createBradaRo(
        pairId: String,
        targetAmount: String
    ) {
        val adjustEvent = context?.let {
            AnalyticsTracker.Builder(
                it, "", null, null
            )
        }
        adjustEvent?.eventName = "ma_price_alarm_create"
        adjustEvent?.values = RequestValues(
            // Variant 4 sends the pair as coin_id and the target as amount.
            MixedEventParam(pairId, targetAmount, 4),
            null
        )
        adjustEvent?.send()
    }

    /**
     * A null or empty id selects "btc_idr". pairId, isFractionalPair and precision are updated
     * even when the cache returns no market.
     */
    private fun loadPair(pairId: String?) {
        if (pairId.isNullOrEmpty()) {
            selectedCoin = MarketCache.findMarketByPairId("btc_idr")
            this.pairId = "btc_idr"
        } else {
            selectedCoin = MarketCache.findMarketByPairId(pairId)
            this.pairId = pairId
        }
        // The same pair is looked up once for the sub-pricing flag and once more for priceRound.
        // Both default to off or "0" when the market is missing.
        val priceRound = MarketCache.findMarketByPairId(this.pairId)
        isFractionalPair = priceRound?.idrSubpricingEnable == true
        val priceRound2 = MarketCache.findMarketByPairId(this.pairId)
        val priceRoundString = priceRound2?.priceRound ?: "0"
        precision = priceRoundString.toIntOrNull() ?: 0
        // All view updates below run only when a market was found for the pair.
        selectedCoin?.let { selectedCoin ->
            binding.apply {
                currency = selectedCoin.baseCurrency
                // Whole-rupiah pairs accept digits only, while every other pair also accepts a
                // decimal point.
                etTargetPrice.setInputType(
                    if (currency == "idr" && !isFractionalPair)
                        InputType.TYPE_CLASS_NUMBER
                    else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
                stepValue = selectedCoin.tradePrecision ?: "1"
                // The shared PictureLoader is created with this activity only when none exists
                // yet, and later screens reuse it.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(this@AddBradaRoActivity, true)
                }
                PictureLoader.instance?.pictureRequest?.load(selectedCoin.urlLogo)
                    ?.into(ivCoin)
                tvCoinNameSelected.text =
                    selectedCoin.desc
                tvLastPrice.text =
                    formatPrice(
                        selectedCoin.lastPrice, selectedCoin.id, true
                    )

                val changePercent = selectedCoin.changePercent
                PercentageTextHelper.setPercentage(
                    this@AddBradaRoActivity, tvPercentage, changePercent
                )
                // IDR pairs need no rupiah estimate, so the line is cleared and hidden (8 is
                // View.GONE).
                if (currency == "idr") {
                    tvEstPriceInIDR.text = ""
                    tvEstPriceInIDR.setVisibility(8)
                    textWatcherFlag =
                        if (isFractionalPair) "FLAG_TEXTWATCHER_NONE" else "FLAG_TEXTWATCHER_IDR"
                } else {
                    val lastPrice: String = selectedCoin.lastPrice
                    // For non-IDR pairs, the rupiah estimate for the last price is computed off
                    // the main thread by FetchEstimationInIdr.
                    CoroutineScope(Dispatchers.Default).launch(
                        block = FetchEstimationInIdr(lastPrice, this@AddBradaRoActivity)
                    )
                    textWatcherFlag = "FLAG_TEXTWATCHER_NONE"
                }
                // The market's own id replaces the id that was passed in, and this is the value
                // saveAlarm submits.
                this@AddBradaRoActivity.pairId = selectedCoin.id
                // The target starts at the last price, formatted for the pair and then parsed back
                // to a plain number string so the field holds no formatting from formatPrice.
                binding.etTargetPrice.setText(
                    parseBigDecimal(formatPrice(selectedCoin.lastPrice, selectedCoin.id, true))
                        .toPlainString()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the registration in onStart, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread because it touches views. It clears the shortcut selection and any
     * price error before loading the new pair, so nothing from the old pair remains.
     */
    fun onPairChange(event: MarketResponseHolder) {
        adapter.selectedPosition = RecyclerView.NO_POSITION
        adapter.notifyDataSetChanged()
        showPriceError("", false)
        loadPair(event.marketResponse.id)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * With isShow true, the input box gets the error background, the label is shown and the info
     * line is hidden. With false, the background and label are reset but tvCheckTargetPriceInfo is
     * left as it is.
     */
    fun showPriceError(errorLabel: String?, isShow: Boolean) {
        binding.apply {
            if (isShow) {
                clBoxInputTargetPrice.setBackgroundResource(id.co.alrozo.R.drawable.bg_wallet_error_field_default)
                tvErrorTargetPrice.text = errorLabel
                tvErrorTargetPrice.visibility = View.VISIBLE
                tvCheckTargetPriceInfo.visibility = View.GONE
            } else {
                clBoxInputTargetPrice.setBackgroundResource(id.co.alrozo.R.drawable.selector_bg_search_rounded_versatile)
                tvErrorTargetPrice.text = ""
                tvErrorTargetPrice.visibility = View.GONE
            }
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val REQUEST_CODE = 0
        const val DEFAULT_INDEX: Int = 0

        // Creates the alarm directly when the user opted out of the confirmation dialog, otherwise shows it
        @JvmStatic
        fun saveAlarm(activity: AddBradaRoActivity) {

            // Defaults to showing the dialog. Only a stored value equal to "true", ignoring case,
            // skips it, and any error while reading the preference keeps the default.
            var shouldNotAlert = false
            try {
                val cache = SharedPrefsCache()
                val value: String? = cache.getString(
                    activity,
                    "shared_pref_dialog_confirmation_price_alarm",
                    "shared_show_confirmation_dialog"
                )
                if (!value.isNullOrEmpty()) {
                    shouldNotAlert = value.toBoolean()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            if (shouldNotAlert) {
                val pairId = activity.pairId
                // Whole-rupiah pairs send the parsed IDR amount as a string, and all other pairs
                // send the normalized decimal text. The same value is computed again for the view
                // model below.
                val targetAmount = if (activity.currency == "idr" && !activity.isFractionalPair)
                    parseIdrAmount(
                        activity.binding.etTargetPrice.text.toString()
                    ).toString() else
                    normalizeDecimal(activity.binding.etTargetPrice.text.toString())
                // The analytics event is sent before the alarm is submitted through the view
                // model.
                activity.createBradaRo(pairId, targetAmount)
                activity._viewModel.onResult(
                    pairId, if (activity.currency == "idr" && !activity.isFractionalPair)
                        parseIdrAmount(
                            activity.binding.etTargetPrice.text.toString()
                        ).toString() else
                        normalizeDecimal(activity.binding.etTargetPrice.text.toString())
                )
            } else {
                val listener = BradaRoSubmitListener(activity)
                // One mutable box is handed to both the checkbox listener and the confirm handler,
                // so the dialog's "don't show again" state is shared between them.
                val confirmChecked = Ref.BooleanRef()

                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val inflater = activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                )
                val layoutInflater = (inflater as LayoutInflater)
                val dialogLayout = layoutInflater.inflate(
                    id.co.alrozo.price_alarm.R.layout.dialog_add_alarm_confirmation,
                    null, false
                )
                // Every dialog view is required, and each missing view throws a
                // NullPointerException that names its resource, as in inflateBinding.
                val button_cancel = ViewFinder.findChildViewById(
                    id.co.alrozo.price_alarm.R.id.btCancel,
                    dialogLayout
                ) as Button?
                if (button_cancel == null) {
                    val resources = dialogLayout.resources
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id.co.alrozo.price_alarm.R.id.btCancel)}")
                }
                val button_next = ViewFinder.findChildViewById(
                    id.co.alrozo.price_alarm.R.id.btNext,
                    dialogLayout
                ) as Button?
                if (button_next == null) {
                    val resources = dialogLayout.resources
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id.co.alrozo.price_alarm.R.id.btNext)}")
                }
                val checkBox = ViewFinder.findChildViewById(
                    id.co.alrozo.price_alarm.R.id.cbConfirmation, dialogLayout
                ) as CheckBox?
                if (checkBox == null) {
                    val resources = dialogLayout.resources
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id.co.alrozo.price_alarm.R.id.cbConfirmation)}")
                }
                val ivIcon = ViewFinder.findChildViewById(
                    id.co.alrozo.price_alarm.R.id.ivIcon,
                    dialogLayout
                ) as ImageView?
                if (ivIcon == null) {
                    val resources = dialogLayout.resources
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id.co.alrozo.price_alarm.R.id.ivIcon)}")
                }
                val textView = ViewFinder.findChildViewById(
                    id.co.alrozo.price_alarm.R.id.tvDescription, dialogLayout
                ) as TextView?

                if (textView == null) {
                    val resources = dialogLayout.resources
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvDescription)}")
                }
                val headerText = ViewFinder.findChildViewById(
                    id.co.alrozo.price_alarm.R.id.tvHeaderText, dialogLayout
                ) as TextView?
                if (headerText == null) {
                    val resources = dialogLayout.resources
                    throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id.co.alrozo.price_alarm.R.id.tvHeaderText)}")
                }

                // The dialog layout's root must be a ScrollView, or this cast throws.
                dialog.setContentView(dialogLayout as ScrollView)
                val displaywidth = activity.resources.displayMetrics.widthPixels
                // The dialog is 90% of the screen width, so 1080 px gives 972, and -2 sets a
                // wrap-content height.
                val dialogWindowWidth = (displaywidth * 0.90).toInt()
                val window = dialog.window
                if (window != null) {
                    window.setLayout(dialogWindowWidth, -2)
                }
                val window2 = dialog.window
                if (window2 != null) {
                    window2.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            activity, id.co.alrozo.R.drawable.dialog_background
                        )
                    )
                }

                val normal = activity.resources.getString(
                    id.co.alrozo.price_alarm.R.string.dialog_confirmation_add_alarm_desc
                )
                val bold = activity.resources.getString(
                    id.co.alrozo.price_alarm.R.string.dialog_confirmation_add_alarm_bold_desc
                )
                val normal2 = activity.resources.getString(
                    id.co.alrozo.price_alarm.R.string.dialog_confirmation_add_alarm_desc2
                )

                // The three strings are joined with single spaces, so the bold part starts one
                // character after normal.
                val stringPlain = "$normal $bold $normal2"
                val spannablePlain = SpannableString(stringPlain)
                // The span runs from the space before bold to the end of bold, exclusive. With
                // normal "ab" and bold "cd", the text is "ab cd ef" and the span 2..5 covers "
                // cd".
                val startSpan: Int = normal.length
                val endStartSpan: Int = normal.length + bold.length + 1
                spannablePlain.setSpan(
                    StyleSpan(Typeface.BOLD), startSpan, endStartSpan
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannablePlain
                checkBox.setOnCheckedChangeListener(
                    DontShowAgainCheckListener(confirmChecked)
                )
                button_next.setOnClickListener(
                    ConfirmDialogClickListener(
                        dialog, activity, confirmChecked, listener
                    )
                )
                // Cancel gets the same submit listener as confirm, together with the value 1.
                button_cancel.setOnClickListener(
                    AlarmDialogClickListener(dialog, listener, 1)
                )
                // Nothing is submitted until one of the dialog buttons is tapped.
                dialog.show()
            }

        }
    }
}
