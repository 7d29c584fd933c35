/*
 * Shows a liveness failure caused by the check's result, together with the captured photo, and
 * always reports RESULT_CANCELED when it closes. Navigation JSON under KEY_NAVIGATION is parsed
 * lazily into a LivenessFailureContract. onCreate sets up the shared result layout for the failure
 * state, then loads the photo with Glide. The retry button, the toolbar back arrow and the second
 * button all exit through finishActivity.
 */
package id.co.alrozo.core.core_common.liveness.ui.result

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import id.co.alrozo.R
import app.navigation.LivenessFailureContract
import com.bumptech.glide.load.engine.DiskCacheStrategy
import toast.showToast

class LivenessFailureScoreActivity : BaseLivenessResultActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Parsed on first access; an absent extra gives null, which the null checks in onCreate
     * handle.
     */
    private val navigationData by lazy {
        val result = this.intent.extras?.getString("KEY_NAVIGATION")
        Gson().fromJson(result, LivenessFailureContract::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (navigationData == null) {
            this.showToast("Failed to open liveness result", 102)
            this.finish()
        }
        if (navigationData == null) this.finishActivity()

        // Falls back to an empty URL when the data carries no photo.
        val photoUrl = navigationData?.livenessPhotoUrl ?: ""

        // Shows the status icon and the photo preview, hides the error title and the retake
        // button, and keeps only the retry button.
        binding.firstImage.isGone = false
        binding.secondText.isVisible = false
        binding.secondImage.isVisible = true
        binding.secondButton.isVisible = false
        binding.firstButton.isVisible = true
        binding.firstText.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        binding.toolbar.setTitle(this.resources.getString(R.string.liveness_toolbar_title_failed))
        binding.firstText.text =
            this.resources.getString(R.string.liveness_failed_message)
        binding.firstButton.text =
            this.resources.getString(R.string.liveness_btn_retry)
        binding.secondImage.setBackgroundResource(R.drawable.bg_liveness_failed)

        // The request uses the application context, so it is not tied to this activity's
        // lifecycle; DiskCacheStrategy.ALL stores both the original and the transformed images on
        // disk.
        Glide.with(this.applicationContext)
            .load(photoUrl)
            .placeholder(R.drawable.bg_liveness_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.secondImage)

        binding.firstImage.setImageResource(R.drawable.ic_error_circle)
        binding.firstButton.setOnClickListener { this.finishActivity() }
        binding.toolbar.setNavBackListener { this.finishActivity() }
        binding.secondButton.setOnClickListener { this.finishActivity() }
    }

    /**
     * Every exit cancels, so the caller receives no data from this screen.
     */
    override fun finishActivity() {
        this.setResult(RESULT_CANCELED)
        this.finish()
    }
}
