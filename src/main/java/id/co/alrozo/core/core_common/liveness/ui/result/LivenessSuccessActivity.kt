/*
 * Shows a successful liveness result with the captured photo. Navigation JSON under KEY_NAVIGATION
 * is parsed lazily into a LivenessSuccessContract. successData builds a LivenessDto from that
 * contract and fills in defaults for absent fields. onCreate shows the check icon, the preview and
 * both buttons. Each exit only finishes the screen and sets no result.
 */
package id.co.alrozo.core.core_common.liveness.ui.result

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.google.gson.Gson
import id.co.alrozo.R
import app.liveness.model.LivenessDto
import app.navigation.LivenessSuccessContract
import com.bumptech.glide.load.engine.DiskCacheStrategy
import toast.showToast

class LivenessSuccessActivity : BaseLivenessResultActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val navigationData by lazy {
        val result = this.intent.extras?.getString("KEY_NAVIGATION")
        Gson().fromJson(result, LivenessSuccessContract::class.java)
    }
    @JvmField val successData = lazy {
        LivenessDto(
            navigationData?.livenessID ?: "",
            navigationData?.livenessPhotoUrl ?: "",
            navigationData?.score ?: DEFAULT_VALUE.toDouble()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (navigationData == null) {
            this.showToast("Failed to open liveness result", 102)
            this.finish()
        }
        if (navigationData == null) this.finish()

        // Shows both buttons, the icon and the preview, and hides the error title.
        binding.firstImage.isGone = false
        binding.secondButton.isGone = false
        binding.firstButton.isGone = false
        binding.secondImage.isGone = false
        binding.secondText.isGone = true
        // Centered text, where the failure screens align by gravity.
        binding.firstText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.secondImage.setBackgroundResource(R.drawable.bg_liveness_success)

        // The photo URL comes from successData, so reading it here builds the DTO.
        Glide.with(this.applicationContext)
            .load(successData.value.livenessPhotoUrl)
            .placeholder(R.drawable.bg_liveness_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.secondImage)

        binding.firstImage.setImageResource(R.drawable.ic_check_circle)
        binding.toolbar.setTitle(this.resources.getString(R.string.liveness_toolbar_title_success))
        binding.firstText.text =
            this.resources.getString(R.string.liveness_success_message)
        binding.firstButton.text =
            this.resources.getString(R.string.liveness_btn_next)
        binding.firstButton.setOnClickListener { this.finishActivity() }
        binding.toolbar.setNavBackListener { this.finishActivity() }
        binding.secondButton.setOnClickListener { this.finishActivity() }
    }

    /**
     * Closes without setting a result.
     */
    override fun finishActivity() {
        this.finish()
    }
}
