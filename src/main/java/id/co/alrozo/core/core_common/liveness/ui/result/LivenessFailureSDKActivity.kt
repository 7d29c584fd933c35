/*
 * Shows a liveness failure reported by the detection SDK and passes the failure back to the
 * caller. Navigation data arrives as JSON under KEY_NAVIGATION and is parsed lazily with Gson. Its
 * code is mapped to a LivenessFailureReason, which is kept in errorType and later decides the
 * result that finishActivity sets. The description contains a tappable phrase that carries the
 * error ID through CopyErrorSpan. The first button, the toolbar back arrow and the second button
 * all exit through finishActivity.
 */
package id.co.alrozo.core.core_common.liveness.ui.result

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.gson.Gson
import id.co.alrozo.R
import app.liveness.model.LivenessFailureReason
import app.navigation.LivenessFailureData
import app.clipboard.span.CopyErrorSpan
import toast.showToast

class LivenessFailureSDKActivity : BaseLivenessResultActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Parsed on first access; when the extra is absent, Gson receives null and returns null, which
     * is why the later reads use safe calls.
     */
    private val navigationData by lazy {
        val result = this.intent.extras?.getString("KEY_NAVIGATION")
        Gson().fromJson(
           result, LivenessFailureData::class.java
        )
    }

    /**
     * Stays null when no navigation data or no code arrived; finishActivity uses this to choose
     * between OK and canceled.
     */
    var errorType: LivenessFailureReason? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (navigationData == null) {
            this.showToast("Failed to open liveness result", 102)
            this.finish()
        }

        // Known codes map to their fixed reasons, and any other non-null code becomes
        // Custom(code); for example, a code that matches none of the four gives Custom with that
        // code, while a null code leaves errorType null.
        this.errorType = when (navigationData?.code) {
            LivenessFailureReason.DetectionFailed.code -> {
                LivenessFailureReason.DetectionFailed
            }

            LivenessFailureReason.UnauthorizedCameraAccess.code -> {
                LivenessFailureReason.UnauthorizedCameraAccess
            }

            LivenessFailureReason.LicenceCheckFailed.code -> {
                LivenessFailureReason.LicenceCheckFailed
            }

            LivenessFailureReason.EmptyLivenessId.code -> {
                LivenessFailureReason.EmptyLivenessId
            }

            else -> {
                navigationData?.code?.let { code ->
                    LivenessFailureReason.Custom(code)
                }
            }
        }

        if (navigationData == null) this.finishActivity()

        // Defaults to an empty string so the copy span always receives a string.
        val errorIdStr = navigationData?.errorId ?: ""
        val errorMessage = navigationData?.message

        // Configures the shared layout for this state: both images hidden, the error title shown,
        // and only the first button visible, relabelled as try again.
        binding.firstImage.isGone = true
        binding.secondImage.isGone = true
        binding.secondText.isVisible = true
        binding.secondButton.isVisible = false
        binding.firstButton.isVisible = true
        binding.firstText.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        binding.toolbar.setTitle("")
        binding.firstButton.text =
            this.resources.getString(R.string.wallet_failed_load_page_button_try_again)
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // removes the colored flash when it is pressed.
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()
        binding.firstText.highlightColor = Color.TRANSPARENT

        // The phrase is formatted into the content string, so indexOf below finds it inside the
        // full message.
        val subTextOriginal =
            this.getString(R.string.liveness_face_detection_service_failed_copy_error_id)
        val tvScanningMessage =
            this.getString(R.string.liveness_face_detection_service_failed_content, subTextOriginal)
        val targetTextView = binding.firstText
        val descriptionText = tvScanningMessage
        val subText = subTextOriginal
        val urlLink = errorIdStr

        targetTextView?.let { v ->
            val spannableString = SpannableString(descriptionText)
            val urlSpan = CopyErrorSpan(urlLink, this)
            val linkableString = SpannableString(spannableString)

            // The span covers exactly the phrase; for example, a phrase of 13 characters found at
            // index 40 gives the range 40 to 53.
            val startIndexOfLink = descriptionText.indexOf(subText)
            val endIndexOfLink = startIndexOfLink + subText.length

            // The link color and the copy action share the same range, so the colored text is the
            // part that can be tapped.
            linkableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.link
                    )
                ),
                startIndexOfLink,
                endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //Change ur color
            linkableString.setSpan(
                urlSpan,
                startIndexOfLink,
                endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            v.text = linkableString


        }

        binding.firstButton.setOnClickListener {
            this.finishActivity()
        }
        // The toast appears only when the data carries a non-empty message.
        if (!errorMessage.isNullOrEmpty()) {
            this.showToast(navigationData?.message ?: "", 102)
        }
        binding.toolbar.setNavBackListener { this.finishActivity() }
        binding.secondButton.setOnClickListener {
            this.finishActivity()
        }
    }

    /**
     * With a known error type, returns RESULT_OK carrying the reason code and, under the message
     * key, the error ID; without one it returns RESULT_CANCELED, and then it closes the screen.
     */
    override fun finishActivity() {
        if (this.errorType != null) {
            val intent = Intent()
            intent.putExtra(
                "KEY_LIVENESS_ERROR_TYPE",
                errorType?.code
            )
            intent.putExtra(
                "KEY_LIVENESS_ERROR_MESSAGE",
                navigationData?.errorId
            )
            this.setResult(RESULT_OK, intent)
        } else {
            this.setResult(RESULT_CANCELED)
        }
        this.finish()
    }
}
