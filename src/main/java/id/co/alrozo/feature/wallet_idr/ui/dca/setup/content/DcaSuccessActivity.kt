/*
 * Shows the result screen after a DCA plan is set up. onCreate reads the plan's id, coin name,
 * coin image, monthly amount and frequency from the launching intent, binds them into views found
 * by the lazy contentView, and wires two buttons. Both buttons end the screen with RESULT_OK, but
 * with different extras: back returns KEY_IS_REFRESH, while see detail returns KEY_DCA_ID. The
 * caller tells the two apart by which extra is present.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import app.base.animation.BaseAnimationActivity
import app.ui.binding2.DetailRowBinding
import app.glide2.PictureLoader
import util.Views
import util.setSafeClickListener

import com.airbnb.lottie.LottieAnimationView

import id.co.alrozo.wallet_idr.R

class DcaSuccessActivity : BaseAnimationActivity<DetailRowBinding>() {
  /**
   * Holds the KEY_DCA_ID extra, or 0 when the intent lacks it; this value is sent back by the
   * see-detail button.
   */
  var dcaId: Int? = null
  private var coinName: String? = null
  /**
   * Read from an int extra that defaults to 0, so a missing extra still yields a formatted amount
   * of 0.
   */
  private var monthlyInvestmentAmount: Int? = null
  private var coinImage: String? = null
  private var frequency: String? = null

  /** [contentView], the screen's own views, which the animation base shows in its frame. */
  override fun getBinding2(): DetailRowBinding = contentView

  // Inflates the layout and binds the required views, failing on the first missing one
  val contentView: DetailRowBinding by lazy {
    val view = layoutInflater.inflate(R.layout.activity_dca_success, null, false)
    // Set to each id just before its lookup, so when the chain stops it names the first view not
    // found, and the exception below reports that view.
    var missingId = R.id.btnBack
    val btnBack = Views.findChildViewById(R.id.btnBack, view) as Button?
    if (btnBack != null) {
      missingId = R.id.btnSeeDetail
      val btnSeeDetail = Views.findChildViewById(R.id.btnSeeDetail, view) as LinearLayout?
      if (btnSeeDetail != null) {
        missingId = R.id.clTradeSuccessContainer
        // Some views, like this container, are only checked for presence and are not kept in the
        // binding.
        if ((Views.findChildViewById(R.id.clTradeSuccessContainer, view) as ConstraintLayout?) != null) {
          missingId = R.id.ivCoin
          val ivCoin = Views.findChildViewById(R.id.ivCoin, view) as ImageView?
          if (ivCoin != null) {
            missingId = R.id.lavTradeSuccess
            if ((Views.findChildViewById(R.id.lavTradeSuccess, view) as LottieAnimationView?) != null) {
              missingId = R.id.llCoinInfo
              if ((Views.findChildViewById(R.id.llCoinInfo, view) as LinearLayout?) != null) {
                missingId = R.id.nsScrollContent
                if ((Views.findChildViewById(R.id.nsScrollContent, view) as NestedScrollView?) != null) {
                  missingId = R.id.tvAmount
                  val tvAmount = Views.findChildViewById(R.id.tvAmount, view) as TextView?
                  if (tvAmount != null) {
                    missingId = R.id.tvCoinName
                    val tvCoinName = Views.findChildViewById(R.id.tvCoinName, view) as TextView?
                    if (tvCoinName != null) {
                      missingId = R.id.tvSuccess
                      if ((Views.findChildViewById(R.id.tvSuccess, view) as TextView?) != null) {
                        missingId = R.id.tvTitle
                        if ((Views.findChildViewById(R.id.tvTitle, view) as TextView?) != null) {
                          // The root must be a ConstraintLayout for this cast. Only the root, the
                          // two buttons, the coin image and the two text views are kept.
                          return@lazy DetailRowBinding(
                            view as ConstraintLayout,
                            btnBack,
                            btnSeeDetail,
                            ivCoin,
                            tvAmount,
                            tvCoinName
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
    // Turns the numeric id into its resource name, so the message names the view instead of
    // showing a number.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Ends the screen with a refresh flag and no DCA id; the back button uses this path.
   */
  override fun finishActivity() {
    val intent = Intent()
    intent.putExtra("KEY_IS_REFRESH", true)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding!!.root)
    dcaId = intent.getIntExtra("KEY_DCA_ID", 0)
    coinName = intent.getStringExtra("KEY_DCA_COIN_NAME_TITLE")
    monthlyInvestmentAmount = intent.getIntExtra("KEY_DCA_MONTHLY_INVESTMENT_AMOUNT", 0)
    coinImage = intent.getStringExtra("KEY_DCA_COIN_IMAGE")
    frequency = intent.getStringExtra("KEY_DCA_FREQUENCY")
    // contentView is lazy, so it is inflated once; this local and the image load below share the
    // same instance.
    val contentBinding = contentView
    // The image loads only for a non-null, non-empty URL; otherwise ivCoin keeps what its layout
    // shows.
    coinImage.takeIf { !it.isNullOrEmpty() }
      ?.let { url ->
        if (PictureLoader.instance == null) {
          PictureLoader.instance = PictureLoader(this, true)
        }
        PictureLoader.instance?.requestBuilder?.load(url)?.into(contentView.ivCoin)
      }
    contentBinding.tvCoinName.text =
      coinName
    // The int becomes its decimal string before formatting, e.g. 150000 becomes "150000" for
    // formatRupiah. The result fills investment_amount together with frequency.
    contentBinding.tvAmount.text = resources.getString(R.string.investment_amount,
      app.util.SharedHelpers.formatRupiah(monthlyInvestmentAmount.toString(), null), frequency)
    contentBinding.btnBack.setSafeClickListener {
      finishActivity()
    }
    // Returns RESULT_OK with the plan id, falling back to 0, instead of the refresh flag.
    contentBinding.btnSeeDetail.setSafeClickListener {
      val intent = Intent()
      intent.putExtra("KEY_DCA_ID", dcaId ?: 0)
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  internal companion object {
    const val ZERO_CODE: Int = 0
  }
}
