/*
 * Shows a confirmation screen for a currency conversion. onCreate reads the amount, type,
 * estimate, rate and fee from intent extras, fills the header and totals, builds the detail rows
 * through ObleLorAdapter, and wires the back, tooltip and submit clicks to helper listener
 * objects. A typeConversion of 101, also the default, shows the received total in dollars and the
 * input amount in rupiah; any other value swaps the two. The activity stays on EventBus from
 * onStart to onDestroy, and onMessageEvent sends each ValueWrapper either to an error sheet or to
 * ConversionResultActivity, then finishes with RESULT_OK.
 */
package id.co.alrozo.usstock.conversion.ui.conversion.confirmation

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.main2.BaseActivity2
import binding2.ActivityConfirmationConversionBinding
import app.ui.common.CurrencyFormatter
import app.ui.common.ErrorSheetHelper
import app.conversion.confirmation.ActivityFinishClickListener
import app.conversion.confirmation.ConfirmConversionClick
import app.conversion.confirmation.ConfirmViewModelFactory
import app.conversion.confirmation.ConversionConfirmViewModel
import app.conversion.confirmation.ConversionResultCallback
import app.conversion.confirmation.ConversionStateObserver
import app.conversion.confirmation.TooltipClickListener
import conversion.ConversionDataSource
import oblelor.ObleLorAdapter
import extensions.setOnSafeClickListener
import id.co.alrozo.conversion.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity
import app.json.PwsJsonParser
import messages.ValueWrapper
import conversionitem.ObleLorItem as ConversionDetailItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.HtmlTextHelper
import app.util.ViewFinder

/**
 * The base class holds the binding as a plain ViewBinding, so each use here casts binding!! to
 * ActivityConfirmationConversionBinding, which throws if the binding is not yet set.
 */
class ConfirmationConversionActivity : BaseActivity2<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var adapter: ObleLorAdapter? = null
    /**
     * Raw string extras read in onCreate; a missing amount, estimate or rate is handed to
     * CurrencyFormatter as "0".
     */
    var amountInput: String? = null
    var typeConversion: Int? = null
    var estReceiveAmount: String? = null
    var rate: String? = null
    var conversionFee: String? = null

    var countdownTimer: CountDownTimer? = null

    /**
     * The factory lambda runs on first access, the observe call in onCreate, so
     * ConversionDataSource is built then; the ViewModel later supplies lastQuoteId to the result
     * screen.
     */
    val viewModel: ConversionConfirmViewModel by viewModels {
        ConfirmViewModelFactory(
            ConversionDataSource(this)
        )
    }

    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ConversionResultCallback(this, 0)
    )

    /**
     * Builds the binding by hand, looking up each required child in a fixed order and setting
     * missingId before each lookup. For example, if btnSubmit is absent, missingId is still
     * R.id.btnSubmit when control falls out of the nested checks, so the error names that view.
     * The root must be a ConstraintLayout, or the cast at the return throws ClassCastException.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_confirmation_conversion, null, false)
        // id of the first required view that could not be found
        var missingId = R.id.appBarConfirmation
        val appBarConfirmation =
            ViewFinder.findChildViewById(R.id.appBarConfirmation, view) as CustomToolbarTextAlign?
        if (appBarConfirmation != null) {
            missingId = R.id.btnSubmit
            val btnSubmit = ViewFinder.findChildViewById(R.id.btnSubmit, view) as Button?
            if (btnSubmit != null) {
                missingId = R.id.llTotalReceive
                // llTotalReceive, lyWarningMessage and scrollView are only held by the binding,
                // but the layout must still contain them or inflation fails.
                val llTotalReceive = ViewFinder.findChildViewById(R.id.llTotalReceive, view) as LinearLayout?
                if (llTotalReceive != null) {
                    missingId = R.id.lyWarningMessage
                    val lyWarningMessage = ViewFinder.findChildViewById(R.id.lyWarningMessage, view) as LinearLayout?
                    if (lyWarningMessage != null) {
                        missingId = R.id.rvConfirmation
                        val rvConfirmation =
                            ViewFinder.findChildViewById(R.id.rvConfirmation, view) as RecyclerView?
                        if (rvConfirmation != null) {
                            missingId = R.id.scrollView
                            val scrollView = ViewFinder.findChildViewById(R.id.scrollView, view) as ScrollView?
                            if (scrollView != null) {
                                missingId = R.id.tvTooltip
                                val tvTooltip = ViewFinder.findChildViewById(R.id.tvTooltip, view) as TextView?
                                if (tvTooltip != null) {
                                    missingId = R.id.tvTopText
                                    val tvTopText =
                                        ViewFinder.findChildViewById(R.id.tvTopText, view) as TextView?
                                    if (tvTopText != null) {
                                        missingId = R.id.tvTotalReceiveFund
                                        val tvTotalReceiveFund =
                                            ViewFinder.findChildViewById(R.id.tvTotalReceiveFund, view) as TextView?
                                        if (tvTotalReceiveFund != null) {
                                            missingId = R.id.tvTotalReceivedDetail
                                            val tvTotalReceivedDetail =
                                                ViewFinder.findChildViewById(R.id.tvTotalReceivedDetail, view) as TextView?
                                            if (tvTotalReceivedDetail != null) {
                                                missingId = R.id.tvWarningMessage
                                                val tvWarningMessage =
                                                    ViewFinder.findChildViewById(R.id.tvWarningMessage, view) as TextView?
                                                if (tvWarningMessage != null) {
                                                    return ActivityConfirmationConversionBinding(
                                                        view as ConstraintLayout,
                                                        appBarConfirmation,
                                                        btnSubmit,
                                                        llTotalReceive,
                                                        lyWarningMessage,
                                                        rvConfirmation,
                                                        scrollView,
                                                        tvTooltip,
                                                        tvTopText,
                                                        tvTotalReceiveFund,
                                                        tvTotalReceivedDetail,
                                                        tvWarningMessage
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package:id/name form
        // of the id recorded last.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Turns the submit button back on and hides the loading indicator; it touches views, so it
     * must run on the main thread after onCreate.
     */
    fun enableSubmit() {
        val binding = this.binding!! as ActivityConfirmationConversionBinding
        binding.btnSubmit.isEnabled = true
        dismissLoading()
    }

    /**
     * The binding!! casts below rely on super.onCreate having created the binding; every view is
     * filled once here from the intent extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        amountInput = intent.getStringExtra("amount_input")
        typeConversion = intent.getIntExtra(
            "type_conversion",
            101
        )
        estReceiveAmount = intent.getStringExtra("est_receive_amount")
        rate = intent.getStringExtra("rate")
        // The key is read exactly as spelled here, so the launching intent must use the same
        // spelling for the fee to arrive.
        conversionFee = intent.getStringExtra("convertion_fee")

        // Bound to this activity's lifecycle, so ConversionStateObserver gets updates only while
        // the activity is at least STARTED, and it is removed on destroy.
        viewModel.result.observe(this, ConversionStateObserver(this))

        val binding = this.binding!! as ActivityConfirmationConversionBinding
        binding.appBarConfirmation.setTitle(this.getResources().getString(R.string.title_appbar_confirmation_conversion))

        // Only the exact value 101 takes the dollar branch. typeConversion cannot be null here
        // because getIntExtra supplied a default, and every other integer falls to the rupiah
        // branch.
        if (typeConversion == 101) {
            binding.tvTopText.text = this.getResources()
                .getString(
                    R.string.conversion_detail_top_title,
                    this.getResources().getString(R.string.conversion_detail_dollar),
                    getResources().getString(R.string.currency_usd)
                )
            binding.tvTopText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, id.co.alrozo.R.drawable.ic_rounded_flag_en), null, null, null
            )
            // Dollar totals use formatCompactAmount and rupiah totals use formatCompactCurrency;
            // both text views show the same estimate.
            binding.tvTotalReceiveFund.text =
                "$" + CurrencyFormatter.formatCompactAmount(estReceiveAmount?:"0")

            binding.tvTotalReceivedDetail.text =
                "$" + CurrencyFormatter.formatCompactAmount(estReceiveAmount?:"0")

        } else {
            binding.tvTopText.text = this.getResources()
                .getString(
                    R.string.conversion_detail_top_title,
                    this.getResources().getString(R.string.conversion_detail_idr),
                    getResources().getString(R.string.currency_idr)
                )
            binding.tvTopText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_idr_rounded), null, null, null
            )

            binding.tvTotalReceiveFund.text =
                "Rp" + CurrencyFormatter.formatCompactCurrency(estReceiveAmount ?: "0")
            binding.tvTotalReceivedDetail.text =
                "Rp" + CurrencyFormatter.formatCompactCurrency(estReceiveAmount?:"0")

        }

        adapter = ObleLorAdapter()
        binding.rvConfirmation.adapter = adapter

        // Rows appear in this order: conversion target, rate, amount to convert, service fee.
        adapter?.submitList(
            mutableListOf<ConversionDetailItem>().apply {

                add(
                    ConversionDetailItem(
                        title = this@ConfirmationConversionActivity.getResources()
                            .getString(R.string.conversion_detail_conversion_to),
                        description = if (typeConversion != 101) {
                            this@ConfirmationConversionActivity.getResources()
                                .getString(
                                    R.string.conversion_detail_top_title,
                                    this@ConfirmationConversionActivity.getResources()
                                        .getString(R.string.conversion_detail_idr),
                                    getResources().getString(R.string.currency_idr)
                                )
                        } else {
                            this@ConfirmationConversionActivity.getResources()
                                .getString(
                                    R.string.conversion_detail_top_title,
                                    this@ConfirmationConversionActivity.getResources()
                                        .getString(R.string.conversion_detail_dollar),
                                    getResources().getString(R.string.currency_usd)
                                )
                        }
                    )
                )

                // Rate row with an empty title, shown for both types. The rate extra always gets
                // an Rp prefix and is inserted into the estimate string.
                add(
                    ConversionDetailItem(
                        title = "",
                        description = "${
                            getString(
                                R.string.conversion_detail_dollar_value_est,
                                "Rp${CurrencyFormatter.formatCompactCurrency(rate?:"0")}"
                            )
                        }",
                        textStyle = id.co.alrozo.R.style.Body3Regular,
                        iconDrawable = id.co.alrozo.R.drawable.ic_rounded_flag_en_small
                    )
                )

                // The amount row uses the opposite currency from the total. With 101 the input is
                // labelled and formatted as rupiah; otherwise it is labelled and formatted as
                // dollars.
                if (typeConversion != 101) {
                    add(
                        ConversionDetailItem(
                            title = this@ConfirmationConversionActivity.getResources()
                                .getString(R.string.conversion_detail_usd_convert_amount),
                            description = "$${CurrencyFormatter.formatCompactAmount(amountInput?:"0")}",
                        )
                    )
                } else {
                    add(
                        ConversionDetailItem(
                            title = this@ConfirmationConversionActivity.getResources()
                                .getString(R.string.conversion_detail_idr_convert_amount),
                            description = "Rp${CurrencyFormatter.formatCompactCurrency(amountInput?:"0")}",
                        )
                    )
                }

                // The fee counts as free only when it is empty or exactly "0", and then shows the
                // free label in green. A fee of "0.00" or "2500" takes the else branch and is
                // formatted as an Rp amount.
                add(
                    if (conversionFee?.isEmpty() == true || conversionFee.equals(
                            "0",
                            false
                        )
                    ) {
                        ConversionDetailItem(
                            title = this@ConfirmationConversionActivity.getResources()
                                .getString(R.string.conversion_detail_service_fee),
                            description = "${this@ConfirmationConversionActivity.getResources().getString(R.string.conversion_result_free)}",
                            colorRes = id.co.alrozo.R.color.ds_green
                        )
                    } else {
                        ConversionDetailItem(
                            title = this@ConfirmationConversionActivity.getResources()
                                .getString(R.string.conversion_detail_service_fee),
                            description = "Rp${conversionFee?.let {
                                CurrencyFormatter.formatCompactCurrency(
                                    it
                                )
                            }}",
                        )
                    }
                )

            }
        )



        binding.tvWarningMessage.setText(
            HtmlTextHelper.buildBulletedHtml(
                this,
                this.getResources().getString(R.string.conversion_detail_info_bottom)
            )
        )

        val binding2 = this.binding!! as ActivityConfirmationConversionBinding

        // Back, tooltip and submit behaviour is defined in the listener objects that receive this
        // activity, not in this class.
        binding2.appBarConfirmation.setNavBackListener(ActivityFinishClickListener(this, 0))

        binding2.tvTooltip.setOnClickListener(TooltipClickListener(this, 0))

        binding2.btnSubmit.setOnSafeClickListener(ConfirmConversionClick(this))


    }

    /**
     * EventBus is left here rather than in onStop, so events posted while the activity is stopped
     * still reach onMessageEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()

        EventBus.getDefault().unregister(this)
    }

    /**
     * The default POSTING thread mode runs this on the thread that posts the event, so the UI work
     * here depends on the event being posted from the main thread.
     */
    @Subscribe()
    fun onMessageEvent(response: ValueWrapper) {
        // The timer is stopped and dropped first, so it cannot fire while the response is handled
        // or after the screen closes.
        countdownTimer?.cancel()
        countdownTimer = null
        dismissLoading()

        // A payload that PwsJsonParser accepts as an error model opens the error sheet; any other
        // payload is passed on unparsed as conversion data.
        if (PwsJsonParser.hasValidModel(response.value)) {
            ErrorSheetHelper.showErrorBottomSheet(
                this,
                PwsJsonParser.parseFirstValid(response.value)
            ) {
                // The activity finishes only when the sheet's callback runs, and it still reports
                // RESULT_OK to its caller.
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            // The result screen receives the conversion type, the view model's lastQuoteId and the
            // raw event value.
            val intent = ConversionResultActivity.IntentFactory.createIntent(
                this,
                typeConversion,
                internalConversionId = viewModel.lastQuoteId,
                conversionData = response.value
            )
            startActivity(intent)

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // register throws if this subscriber is already registered, so the check lets onStart run
        // again after onStop without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
