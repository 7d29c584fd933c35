/*
 * Shows a card with a campaign image, a referral QR code and a description, then shares that card
 * as an image. The factory puts the three inputs into the arguments, and onViewCreated reads them
 * back. It then has Glide load the campaign image with a ShareImageLoadListener attached. Once
 * loaded, that listener waits for layout through ReferralShareLayoutListener, which has
 * ReferralShareImageHandler render and share the card and then dismisses the dialog.
 */
package referral.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingFragment
import app.util.findChildViewById
import app.util.runIfAttached
import com.bumptech.glide.Glide
import id.co.alrozo.account.R
import id.co.alrozo.account.R.id as ViewId
import id.co.alrozo.R as R_Res
import ui.binding.CardImageBinding

class ReferralShareDialog : BaseBindingFragment<ViewBinding>() {
    private var campaignImage: String? = null
    private var qrCode: Bitmap? = null
    private var referralId: String? = null

    /**
     * Children are looked up in a fixed order, and missingId is advanced before each lookup, so
     * the exception names the first absent view. For example, if clInnerSide exists but
     * cvInnerSide does not, missingId already holds cvInnerSide when the chain stops.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_share_referral, null, false)

        // Every required child view must be present, otherwise the missing id is reported
        var missingId = ViewId.clInnerSide
        if ((findChildViewById(ViewId.clInnerSide, view) as ConstraintLayout?) != null) {
            missingId = ViewId.cvInnerSide
            val cvInnerSide = findChildViewById(ViewId.cvInnerSide, view) as CardView?
            if (cvInnerSide != null) {
                missingId = ViewId.ivCampaign
                val ivCampaign = findChildViewById(ViewId.ivCampaign, view) as ImageView?
                if (ivCampaign != null) {
                    missingId = ViewId.ivIndodaxLogo
                    if ((findChildViewById(ViewId.ivIndodaxLogo, view) as ImageView?) != null) {
                        missingId = ViewId.ivQrShare
                        val ivQrShare = findChildViewById(ViewId.ivQrShare, view) as ImageView?
                        if (ivQrShare != null) {
                            missingId = ViewId.tvShareDesc
                            val tvShareDesc = findChildViewById(ViewId.tvShareDesc, view) as TextView?
                            if (tvShareDesc != null) {
                                missingId = ViewId.tvShareTitle
                                if ((findChildViewById(ViewId.tvShareTitle, view) as TextView?) != null) {
                                    missingId = ViewId.vBottom
                                    if (findChildViewById<View>(ViewId.vBottom, view) != null) {
                                        // All eight ids were found, but only the root and four of
                                        // the children go into the binding; the other three are
                                        // only checked for presence. The root itself must be a
                                        // ConstraintLayout for the cast to succeed.
                                        return CardImageBinding(
                                            view as ConstraintLayout,
                                            cvInnerSide,
                                            ivCampaign,
                                            ivQrShare,
                                            tvShareDesc
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onPause() {
        super.onPause()

        // Closes the dialog whenever the host pauses, such as when the share chooser activity
        // comes to the front. Allowing state loss avoids the exception a plain dismiss throws
        // after state is saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        campaignImage = arguments?.getString(BUNDLE_CAMPAIGN_IMAGE)
        qrCode = arguments?.getParcelable(BUNDLE_QR_CODE)
        referralId = arguments?.getString(BUNDLE_REFERRAL_ID)

        // With a null image URL nothing is loaded, so the load listener never fires and no share
        // starts.
        runIfAttached {
            context?.let {
                campaignImage?.apply {
                    Glide.with(it)
                        .load(this)
                        .placeholder(R_Res.drawable.ic_place_holder_campaign)
                        .error(R_Res.drawable.ic_place_holder_campaign)
                        .listener(ShareImageLoadListener(this@ReferralShareDialog))
                        .into((binding as CardImageBinding).imageView1)
                }
            }
        }

        // Text and QR are set only when a QR bitmap was passed; a null referral id is formatted as
        // an empty string.
        runIfAttached {
            qrCode?.let {
                (binding as CardImageBinding).imageView2.setImageBitmap(it)
                (binding as CardImageBinding).textView.text =
                    getString(R.string.referral_shared_desc, referralId ?: "")
            }
        }
    }

    /**
     * Inputs go into the fragment arguments rather than fields, so they are restored along with
     * the fragment.
     */
    object ReferralShareDialogFactory {
        @JvmStatic
        fun newInstance(
            campaignImage: String?,
            qrCode: Bitmap?,
            referralId: String?
        ): ReferralShareDialog {
            return ReferralShareDialog().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_CAMPAIGN_IMAGE, campaignImage)
                    putParcelable(BUNDLE_QR_CODE, qrCode)
                    putString(BUNDLE_REFERRAL_ID, referralId)
                }
            }
        }
    }

    companion object {
        /** [ReferralShareDialogFactory.newInstance], as the referral screen calls it on the class. */
        @JvmStatic
        fun newInstance(campaignImage: String?, qrCode: Bitmap?, referralId: String?): ReferralShareDialog =
            ReferralShareDialogFactory.newInstance(campaignImage, qrCode, referralId)

        private const val BUNDLE_CAMPAIGN_IMAGE = "arg_campaign_image"
        private const val BUNDLE_QR_CODE = "arg_qr_code"
        private const val BUNDLE_REFERRAL_ID = "arg_referral_id"
    }
}
