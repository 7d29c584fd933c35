/*
 * Shows a KYC introduction screen. It inflates the intro layout, fills a vertical list with three
 * guidance entries (title, description and icon), and connects the two buttons to click actions
 * that start liveness or close KYC. When a context is available, it also sends a "ma_kyc_start"
 * analytics event. It parses a navigation contract from the JSON string in the intent extra
 * "KEY_NAVIGATION". Finishing the screen reports a dismissal to the current ActionListener, if
 * there is one.
 */
package id.co.alrozo.feature.kyc.ui.intro

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import com.google.gson.Gson
import contract.KycNavigationContract
import id.co.alrozo.kyc.R
import ui.binding4.ButtonRecyclerBinding
import dramevo.CloseKycClickAction
import dramevo.IntroAdapter
import dramevo.StartLivenessClickAction
import listener.ActionListener
import app.model.IntroGuidanceModel
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import util.findChildView
import util.setSafeClickListener

class DrameVoActivity : BaseActivity2<ButtonRecyclerBinding>() {
    // Looks up every required view; the first one missing is reported by its resource name.
    override fun inflateBinding(): ButtonRecyclerBinding {
        val view = layoutInflater.inflate(R.layout.activity_kyc_intro, null, false)
        // missingId moves ahead before each lookup, so on failure it holds the first view that was
        // not found. For example, if btnStart is absent, it is still R.id.btnStart when control
        // reaches the throw.
        var missingId = R.id.btnCancel
        val btnCancel = findChildView(R.id.btnCancel, view) as Button?
        if (btnCancel != null) {
            missingId = R.id.btnStart
            val btnStart = findChildView(R.id.btnStart, view) as Button?
            if (btnStart != null) {
                missingId = R.id.imageView2
                // The image, scroll view and both text views are only checked for presence. Only
                // the root, the two buttons and the list go into the binding.
                if ((findChildView(R.id.imageView2, view) as ImageView?) != null) {
                    missingId = R.id.rvIntroKyc
                    val rvIntroKyc = findChildView(R.id.rvIntroKyc, view) as RecyclerView?
                    if (rvIntroKyc != null) {
                        missingId = R.id.scrollView
                        if ((findChildView(R.id.scrollView, view) as ScrollView?) != null) {
                            missingId = R.id.textView2
                            if ((findChildView(R.id.textView2, view) as AppCompatTextView?) != null) {
                                missingId = R.id.toolbar
                                if ((findChildView(R.id.toolbar, view) as AppCompatTextView?) != null) {
                                    // The cast needs the layout's root to be a ConstraintLayout;
                                    // any other root throws ClassCastException here.
                                    return ButtonRecyclerBinding(view as ConstraintLayout, btnCancel, btnStart, rvIntroKyc)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message identifies
        // the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun finishActivity() {
        finish()
        // With no current listener, the dismissal is not reported to anyone, but the activity
        // still finishes.
        ActionListener.current?.onDismiss()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding!! throws if the base class has not provided a binding by this point.
        setContentView(binding!!.root)
        // The guidance list is built only when context is non-null; otherwise the RecyclerView
        // gets no layout manager or adapter and shows nothing.
        context?.let { context ->
            val list = arrayOf(
                IntroGuidanceModel(
                    getString(R.string.kyc_intro_title_guidance_item_1),
                    getString(R.string.kyc_intro_des_guidance_item_1),
                    R.drawable.ic_intro_kyc_one,
                ),
                IntroGuidanceModel(
                    getString(R.string.kyc_intro_title_guidance_item_2),
                    getString(R.string.kyc_intro_des_guidance_item_2),
                    R.drawable.ic_intro_kyc_two,
                ),
                IntroGuidanceModel(
                    getString(R.string.kyc_intro_title_guidance_item_3),
                    getString(R.string.kyc_intro_des_guidance_item_3),
                    R.drawable.ic_intro_kyc_three
                )
            )
            binding!!.list.layoutManager = LinearLayoutManager(context)
            // Array order is display order, so entry 1 appears at the top and entry 3 at the
            // bottom.
            binding!!.list.adapter = IntroAdapter(list.asList())

        }


        // If the extra is missing, the string passed to Gson is null and fromJson returns null, so
        // navigation is null.
        val navigation: KycNavigationContract? = intent.extras?.getString("KEY_NAVIGATION").let {
            Gson().fromJson(
                it,
                KycNavigationContract::class.java
            ) as KycNavigationContract?
        }
        navigation?.analyticsLivenessType


        // The click actions receive this activity, so they can act on it when tapped.
        setSafeClickListener(binding!!.secondButton, StartLivenessClickAction(this))
        setSafeClickListener(binding!!.firstButton, CloseKycClickAction(this))



        context?.let {
            // The builder is created with an empty string and two nulls, and only the event name
            // and request values are set before sending.
            val builder = AnalyticsTracker.Builder(it, "", null, null)
            builder.eventName = "ma_kyc_start"
            val submitParams = SignupSubmitParams(1)
            builder.requestValues = RequestValues(submitParams, null)
            builder.send()
        }
    }
}
