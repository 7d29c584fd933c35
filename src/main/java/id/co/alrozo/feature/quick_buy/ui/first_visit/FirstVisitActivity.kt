/*
 * Shows an intro screen for quick buy of one asset, or skips it once a stored flag says so.
 * onCreate reads the asset from a JSON navigation extra and upper-cases it. It fills the title,
 * subtitle and info text and three numbered step rows with it, and wires the toolbar back action
 * and main button to listeners with index 0. onResume checks the stored flag and, when it reads
 * "true", opens setup for the same asset and closes this screen. inflateBinding checks the layout
 * for its required views and fails fast with the name of the first one missing.
 */
package id.co.alrozo.feature.quick_buy.ui.first_visit

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import app.navigation2.NavigationHelper
import app.quickbuy.listeners.QuickBuyClickListener
import app.quickbuy.listeners.QuickBuyNavClickListener
import app.zalvira.ZalviRaModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import contract.QuickBuyNavigationContract
import contract.SetupQuickBuyNavigationContract
import id.co.alrozo.core.core_common.shared_component.step_guide.ZalviRaComponent
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.quick_buy.R
import id.co.alrozo.R as AppR
import ui.binding5.ZalviRaBinding
import database2.PrefsHelper
import app.util.ViewFinder
import java.util.Locale

class FirstVisitActivity : BaseActivity2<ZalviRaBinding>() {

    /**
     * Upper-cased asset code taken from the navigation extra; it is null when the extra is absent
     * or carries no asset, and the formatted strings then receive null.
     */
    var asset: String? = ""

    /**
     * Rows for the step component, filled in onCreate with three items numbered 1 to 3; the
     * component is handed this list before the rows are added.
     */
    val stepItems = ArrayList<ZalviRaModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives null here, and Gson returns null for null input, so asset ends up
        // null instead of an exception being thrown.
        val navBackData = intent.extras?.getString("KEY_NAVIGATION")
        val gson = Gson().fromJson(navBackData, QuickBuyNavigationContract::class.java)
        // Locale.ROOT keeps the case mapping independent of the device language, so "btc" becomes
        // "BTC" even under a locale with special rules for i.
        asset = gson?.asset?.uppercase(Locale.ROOT)

        binding.apply {
            zalviRa.setTitle(resources.getString(R.string.quick_buy_step_title, asset))
            zalviRa.setTitleAppearance(AppR.style.H6SemiBold)
            zalviRa.setRecyclerViewAdapter(stepItems)

            titleText.text = resources.getString(R.string.quick_buy_title, asset)
            subtitleText.text = resources.getString(R.string.quick_buy_first_visit_title, asset)
            infoText.text = resources.getString(R.string.quick_buy_first_visit_desc, asset)

            stepItems.apply {
                add(
                    ZalviRaModel(
                        1,
                        AppR.drawable.ic_quick_buy_stepper_1,
                        getString(R.string.quick_buy_stepper_1_title),
                        getString(R.string.quick_buy_stepper_1_desc)
                    )
                )
                add(
                    ZalviRaModel(
                        2,
                        AppR.drawable.ic_quick_buy_stepper_2,
                        getString(R.string.quick_buy_stepper_2_title),
                        getString(R.string.quick_buy_stepper_2_desc)
                    )
                )
                // Only the third step formats its title and description with the asset; the first
                // two use fixed strings.
                add(
                    ZalviRaModel(
                        3,
                        AppR.drawable.ic_quick_buy_stepper_3,
                        getString(R.string.quick_buy_stepper_3_title, asset),
                        getString(R.string.quick_buy_stepper_3_desc, asset)
                    )
                )
            }

            // Both the back action and the main button get listeners built with DEFAULT_INDEX,
            // which is 0.
            toolbar.setNavBackListener(QuickBuyClickListener(this@FirstVisitActivity, DEFAULT_INDEX))
            actionButton.setOnClickListener(QuickBuyNavClickListener(this@FirstVisitActivity, DEFAULT_INDEX))
        }
    }

    /**
     * This runs on every resume, not only the first, so returning here after the flag is set
     * forwards straight to setup, for this screen's asset in the lower case its callers give. A
     * missing value or any text other than "true" keeps this screen.
     */
    override fun onResume() {
        super.onResume()
        PrefsHelper.SharedPrefsCache()
        val getLocalData = PrefsHelper.SharedPrefsCache.read(this, "SHARED_PREF_KEY_OBJECT_FIRST_VISIT_QUICK_BUY_USDT", "additional_data")
        if (getLocalData == "true") {
            val destinationContract = SetupQuickBuyNavigationContract(asset?.lowercase(Locale.ROOT))
            val destination =
                destinationContract.getDestinationClass(false)
            NavigationHelper.navigateWithModel(
                this,
                destination,
                destinationContract.toJSON(),
                null
            )
            // Closing this screen after starting setup keeps it off the back stack, so going back
            // from setup does not land here and trigger the redirect again.
            finish()
        }
    }

    /**
     * Inflates the layout without a parent and looks up views in a fixed order, setting missingId
     * before each lookup so the error names the first absent one; if only tvSubTitle is missing,
     * every earlier check passes and the message carries that id's resource name. The animation
     * view and the content layout are only checked for presence and are not stored in the binding.
     */
    override fun inflateBinding(): ZalviRaBinding {
        val view = layoutInflater.inflate(R.layout.activity_first_visit, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        val toolbar = ViewFinder.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.btnTryNow
            val actionButton = ViewFinder.findChildViewById(R.id.btnTryNow, view) as Button?
            if (actionButton != null) {
                missingId = R.id.lavQuickBuyAsset
                if ((ViewFinder.findChildViewById(R.id.lavQuickBuyAsset, view) as LottieAnimationView?) != null) {
                    missingId = R.id.llfirstVisitContent
                    if ((ViewFinder.findChildViewById(R.id.llfirstVisitContent, view) as LinearLayout?) != null) {
                        missingId = R.id.zalviRa
                        val zalviRa = ViewFinder.findChildViewById(R.id.zalviRa, view) as ZalviRaComponent?
                        if (zalviRa != null) {
                            missingId = R.id.tvDesc
                            val descText = ViewFinder.findChildViewById(R.id.tvDesc, view) as TextView?
                            if (descText != null) {
                                missingId = R.id.tvSubTitle
                                val subtitleText = ViewFinder.findChildViewById(R.id.tvSubTitle, view) as TextView?
                                if (subtitleText != null) {
                                    missingId = R.id.tvTitle
                                    val titleText = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                                    if (titleText != null) {
                                        // The root is cast to ConstraintLayout, so a layout whose
                                        // root is another type throws ClassCastException here
                                        // instead of the missing-view error.
                                        return ZalviRaBinding(
                                            view as ConstraintLayout,
                                            toolbar,
                                            actionButton,
                                            zalviRa,
                                            descText,
                                            subtitleText,
                                            titleText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Index given to both listeners set up in onCreate.
         */
        const val DEFAULT_INDEX = 0
    }
}
