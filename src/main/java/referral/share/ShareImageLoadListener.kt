/*
 * Reacts to the Glide load of the dialog's campaign image. A failure dismisses the dialog and
 * shows a toast. A success registers a ReferralShareLayoutListener whose onReady dismisses the
 * dialog after sharing.
 */
package referral.share

import android.graphics.drawable.Drawable
import app.util.runIfAttached
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import id.co.alrozo.R as R_Res
import toast.ToastHelper
import ui.binding.CardImageBinding

class ShareImageLoadListener(
    private val dialog: ReferralShareDialog
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        dialog.apply {
            dismiss()
            context?.run {
                ToastHelper.showToast(
                    this,
                    getString(R_Res.string.wallet_failed_load_page_title),
                    102,
                    true
                )
            }
        }

        // Returning false lets Glide still apply the error placeholder to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        source: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        dialog.apply {
            // The layout listener is added before Glide sets the drawable, because returning false
            // below makes Glide place the image. The layout pass that follows then triggers the
            // listener.
            runIfAttached {
                (binding as CardImageBinding).imageView1.viewTreeObserver.addOnGlobalLayoutListener(
                    context?.run {
                        ReferralShareLayoutListener(
                            this,
                            (binding as CardImageBinding).imageView1,
                            (binding as CardImageBinding).cardView,
                            onReady = { dismiss() }
                        )
                    }
                )
            }
        }

        return false
    }
}
