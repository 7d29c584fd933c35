/*
 * Shows the result screen after a staking or unstaking transaction, built from the extras that
 * IntentFactory.createIntent writes. onCreate reads those extras back, attaches handlers to the
 * two buttons, picks the header and amount label from the view type, and fills in the coin pair,
 * formatted amount and coin icon. setAnimationVisible switches the Lottie animation and both
 * buttons together. onResume calls it to show them unless the share sheet held in fragment is
 * visible. finishActivity opens EarnActivity on the default tab and closes this screen.
 */
package id.co.alrozo.feature.earn.ui.success

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.animation.BaseAnimationActivity
import app.binding2.TransactionSuccessBinding
import app.earn.success.SuccessCloseHandler
import app.earn.success.SuccessViewSetupHandler
import app.main2.BaseActivity2
import app.sheet.ShareBottomSheet
import app.util.findChildViewById
import app.util.setSafeClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.util.SharedHelpers
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.EarnActivity

class TransactionSuccessActivity : BaseAnimationActivity<TransactionSuccessBinding>() {

    companion object {
        /**
         * Tab index that finishActivity sends to EarnActivity as tab_index.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Extra keys shared by createIntent, which writes them, and onCreate, which reads them back,
     * so both sides must use these constants.
     */
    object IntentFactory {
        val INTENT_TYPE = "view_type"
        val IMAGE_URL = "image_url"
        val UNIT = "unit"
        val UNIT_DESC = "unit_desc"
        val AMOUNT = "amount"
        val FROM_ASSET_DETAIL = "from_asset_detail"


        /**
         * Null strings are stored as null extras, and onCreate receives them as null. Only the
         * intentType values "type_staking" and "type_unstaking" change the header text.
         */
        fun createIntent(
            context: BaseActivity2<*>,
            intentType: String?,
            imageUrl: String?,
            unit: String?,
            unitDesc: String?,
            amount: String?,
            fromAssetDetail: Boolean
        ): Intent {
            return Intent(context, TransactionSuccessActivity::class.java).apply {
                putExtra(INTENT_TYPE, intentType)
                putExtra(IMAGE_URL, imageUrl)
                putExtra(UNIT, unit)
                putExtra(UNIT_DESC, unitDesc)
                putExtra(AMOUNT, amount)
                putExtra(FROM_ASSET_DETAIL, fromAssetDetail)
            }
        }
    }

    // Binds the layout by hand and fails on the first required view that is missing
    val viewBinding by lazy<TransactionSuccessBinding> {
        val view = layoutInflater.inflate(R.layout.activity_transaction_success, null, false)
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that was absent. For example, if ivCoin is missing, the chain falls through
        // with missingId equal to R.id.ivCoin.
        var missingId = R.id.btnShare
        val btnShare = findChildViewById(R.id.btnShare, view) as Button?
        if (btnShare != null) {
            missingId = R.id.btnShowPortfolio
            val btnShowPortfolio = findChildViewById(R.id.btnShowPortfolio, view) as Button?
            if (btnShowPortfolio != null) {
                // The inflated root is a ConstraintLayout and fills both the first and the fourth
                // constructor slot of the binding.
                val root = view as ConstraintLayout
                missingId = R.id.ivCoin
                val ivCoin = findChildViewById(R.id.ivCoin, view) as ImageView?
                if (ivCoin != null) {
                    missingId = R.id.ivTransactionSuccess
                    val ivTransactionSuccess =
                        findChildViewById(R.id.ivTransactionSuccess, view) as LottieAnimationView?
                    if (ivTransactionSuccess != null) {
                        missingId = R.id.llPair
                        // llPair is only checked for presence and is not passed to the binding.
                        if ((findChildViewById(R.id.llPair, view) as LinearLayout?) != null) {
                            missingId = R.id.tvCoinInfo
                            val tvCoinInfo = findChildViewById(R.id.tvCoinInfo, view) as TextView?
                            if (tvCoinInfo != null) {
                                missingId = R.id.tvHeader
                                val tvHeader = findChildViewById(R.id.tvHeader, view) as TextView?
                                if (tvHeader != null) {
                                    missingId = R.id.tvLabelAmountTransaction
                                    val tvLabelAmountTransaction =
                                        findChildViewById(R.id.tvLabelAmountTransaction, view) as TextView?
                                    if (tvLabelAmountTransaction != null) {
                                        missingId = R.id.tvValueAmountTransaction
                                        val tvValueAmountTransaction =
                                            findChildViewById(R.id.tvValueAmountTransaction, view) as TextView?
                                        if (tvValueAmountTransaction != null) {
                                            // Reached only when all nine lookups return a view.
                                            return@lazy TransactionSuccessBinding(
                                                root, btnShare, btnShowPortfolio, root, ivCoin,
                                                ivTransactionSuccess, tvCoinInfo, tvHeader,
                                                tvLabelAmountTransaction, tvValueAmountTransaction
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
        // Reached when any lookup returns null; this turns the stored id into its resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * onResume restores the animation only while this is null or not visible.
     */
    var fragment : ShareBottomSheet? = null
    var amount: String? = ""
    var fromAssetDetail = false

    /**
     * Every view access in this class goes through here, so the first call builds the lazy
     * binding.
     */
    override fun getBinding2() = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        amount = intent.getStringExtra(IntentFactory.AMOUNT)
        fromAssetDetail = intent.getBooleanExtra(IntentFactory.FROM_ASSET_DETAIL, false)

        val intentType = intent.getStringExtra(IntentFactory.INTENT_TYPE)

        // Each handler receives this activity.
        getBinding2().btnShare.setSafeClickListener(SuccessViewSetupHandler(this))
        getBinding2().btnShowPortfolio.setSafeClickListener(SuccessCloseHandler(this))

        // Any other type, including null, keeps whatever header and label text the layout already
        // has.
        when(intentType) {
            "type_staking" -> {
                // Text UI
                val txtTitleHeader = getString(R.string.txt_transaction_staking_success)
                val txtAmountLabel = getString(R.string.txt_transaction_title_amount_staking)

                getBinding2().tvHeader.text = txtTitleHeader
                getBinding2().tvLabelAmountTransaction.text = txtAmountLabel
            }
            "type_unstaking" -> {
                // Text UI
                val txtTitleHeader = getString(R.string.txt_transaction_unstaking_success)
                val txtAmountLabel = getString(R.string.txt_transaction_title_amount_unstaking)

                getBinding2().tvHeader.text = txtTitleHeader
                getBinding2().tvLabelAmountTransaction.text = txtAmountLabel
            }
        }

        // Set label button based on where the flow come from
        fromAssetDetail = intent.getBooleanExtra(IntentFactory.FROM_ASSET_DETAIL, false)

        // The same button closes the flow in both cases; only its label depends on the entry
        // point.
        if (fromAssetDetail) {
            getBinding2().btnShowPortfolio.text = getString(R.string.txt_transaction_button_dismiss)
        } else {
            getBinding2().btnShowPortfolio.text = getString(R.string.txt_button_show_portfolio)
        }

        // The pair format receives UNIT_DESC first and UNIT second, in that order.
        getBinding2().tvCoinInfo.text = getString(
            R.string.txt_transaction_success_pair,
            intent.getStringExtra(IntentFactory.UNIT_DESC),
            intent.getStringExtra(IntentFactory.UNIT)
        )

        // A non-null amount is scaled with 8 decimals and then formatted. A null amount passes
        // null into the format.
        getBinding2().tvValueAmountTransaction.text = getString(
            R.string.txt_transaction_success_amount,
            amount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.scaleDecimals(it, 8, false)) },
            intent.getStringExtra(IntentFactory.UNIT),
        )

        val requestManager = Glide.with(this)
        // The icon comes from the core module's resources, not from this module's R. It is shown
        // while the image URL loads.
        requestManager.load(intent.getStringExtra(IntentFactory.IMAGE_URL)).placeholder(id.co.alrozo.R.drawable.ic_coin_default).into(getBinding2().ivCoin)
    }

    /**
     * True resumes the animation and shows both buttons. False jumps to the last frame before
     * pausing, so the finished state stays on screen while both buttons are hidden.
     */
    fun setAnimationVisible(isVisible: Boolean) = with(getBinding2()) {
        if (isVisible) {
            ivTransactionSuccess.resumeAnimation()
            btnShare.visibility = View.VISIBLE
            btnShowPortfolio.visibility = View.VISIBLE
        } else {
            ivTransactionSuccess.progress = 1f
            ivTransactionSuccess.pauseAnimation()
            btnShare.visibility = View.GONE
            btnShowPortfolio.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The sheet check keeps the buttons hidden while the share sheet is still showing after a
        // resume.
        if (fragment == null || !fragment!!.isVisible()) {
            setAnimationVisible(true)
        }
    }

    /**
     * The extras tell EarnActivity where it was opened from and which tab to select. This screen
     * then finishes, so Back does not return to it.
     */
    override fun finishActivity() {
        startActivity(Intent(this, EarnActivity::class.java).apply {
            putExtra("call_from", "transaction_success")
            putExtra("tab_index", DEFAULT_INDEX)
        })
        finish()
        finish()
    }
}
