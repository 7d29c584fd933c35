/*
 * Shows the agreement screen before a coin withdrawal: it builds its view binding by hand, then
 * fills the toolbar title, illustration and agreement texts and wires the agree button. Coin name
 * and image extras are kept in fields so openWdStep1 can forward them, with the chosen method, to
 * the step-one activity, which replaces this screen.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.util.ViewFinder
import app.util.setSafeClickListener
import app.withdraw6.IntroClickHandler
import databinding.ActivityIntroductionCryptoWdBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import id.co.alrozo.wd_coin.R
import app.ui.search.CoinWdClickHandler

class IntroductionWDCoinActivity : BaseActivity2<ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent; the required children are then looked up in a fixed order.
        val view: View = layoutInflater.inflate(R.layout.activity_introduction_crypto_wd, null, false)
        // Tracks the view id reported when a required child is missing
        var missingId = R.id.appbar
        // Each nested check sets missingId before its lookup, so the first absent view names the
        // error; for example, with no desc the message carries the resource name of R.id.desc.
        val appbar = ViewFinder.findView(R.id.appbar, view) as CustomToolbarTextAlign?
        if (appbar != null) {
            missingId = R.id.btnAggree
            val btnAggree = ViewFinder.findView(R.id.btnAggree, view) as Button?
            if (btnAggree != null) {
                missingId = R.id.desc
                val desc = ViewFinder.findView(R.id.desc, view) as TextView?
                if (desc != null) {
                    missingId = R.id.ivInfoMain
                    val ivInfoMain = ViewFinder.findView(R.id.ivInfoMain, view) as ImageView?
                    if (ivInfoMain != null) {
                        missingId = R.id.title
                        val title = ViewFinder.findView(R.id.title, view) as TextView?
                        if (title != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            return ActivityIntroductionCryptoWdBinding(view as ConstraintLayout, appbar, btnAggree, desc, ivInfoMain, title)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * These three stay null if the launching intent lacks the matching extra; openWdStep1 turns
     * null into an empty string.
     */
    private var coinName: String? = null
    private var img: String? = null
    private var imgPng: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coinName = intent.getStringExtra("coin_name")
        img = intent.getStringExtra("img")
        imgPng = intent.getStringExtra("img_png")
        val binding = binding as ActivityIntroductionCryptoWdBinding

        with(binding){
            appbar.setTitle("${resources.getString(R.string.wallet_withdraw)} ${coinName?.uppercase()}")
            appbar.setNavBackListener(CoinWdClickHandler(this@IntroductionWDCoinActivity, 3))

            try {
                var drawable = ContextCompat.getDrawable(
                    this@IntroductionWDCoinActivity,
                    2131232385
                )
                // With a 300 by 200 drawable the check below needs more than 60000 free heap
                // bytes; a null drawable gives 0 by 0, so any positive free memory passes.
                var width = if (drawable != null) drawable.intrinsicWidth else 0
                var height = if (drawable != null) drawable.intrinsicHeight else 0
                // Only load the image when enough free memory is left
                if (Runtime.getRuntime().freeMemory() > width * height) {
                    ivInfoMain.setImageResource(2131232385)
                }
            } catch (e: Exception) {
                // Any failure loading the illustration is only logged; the screen still gets its
                // texts and button.
                e.printStackTrace()
            }
            title.text = resources.getString(R.string.coin_wd_agreement_title)
            desc.text = resources.getString(R.string.coin_wd_agreement_desc)
            binding.btnAggree.setSafeClickListener(IntroClickHandler(
                this@IntroductionWDCoinActivity
            ))
        }
    }

    /**
     * Called with the chosen withdrawal method, which is passed on as method_wd.
     */
    fun openWdStep1(method: String) {
        val intent: Intent = Intent(this, CoinWDStep1Activity::class.java)
        intent.putExtra("coin_name", coinName ?: "")
        intent.putExtra("img", img ?: "")
        intent.putExtra("img_png", imgPng ?: "")
        intent.putExtra("method_wd", method)
        startActivity(intent)
        // Finishing here drops the intro from the back stack, so back from step one does not
        // return to it.
        finish()
    }

}
