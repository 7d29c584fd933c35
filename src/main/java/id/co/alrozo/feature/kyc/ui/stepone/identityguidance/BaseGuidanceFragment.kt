/*
 * Base class for guidance screens that show an identity image, a guidance list, a step-progress
 * toolbar and a take-photo button. Subclasses supply the list adapter and the view setup, while
 * this class restores the photo path and selected OCR field, builds the list and attaches the
 * button and back-navigation listeners. The fragment registers itself on the default EventBus in
 * onStart and unregisters in onDestroy. While it is registered, Paused and Resumed lifecycle
 * events stop or start a duration trace chosen by the state field.
 */
package id.co.alrozo.feature.kyc.ui.stepone.identityguidance

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBusLifecycle
import app.events.LivenessEvent
import app.main2.BaseFragment
import app.model.OcrField
import app.screenstate.ScreenKind
import app.util.findChildViewById
import app.util.setSafeClickListener
import guidance.GuidanceListAdapter
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarStepProgress
import id.co.alrozo.kyc.R
import kyc.guidance.GuidanceCallback
import kyc.guidance.GuidanceClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.Analytics
import ui.binding4.StepProgressListBinding

abstract class BaseGuidanceFragment : BaseFragment<StepProgressListBinding>() {

    var photoPath: String? = null
    var credibleOptionModel: OcrField? = null
    /**
     * With the default KindTheta, lifecycle events start and stop no trace; state must be KindIota
     * or KindKappa for tracing to happen.
     */
    var state: ScreenKind = ScreenKind.KindTheta

    /**
     * Unregistering happens here rather than in onStop, so events still reach the fragment while
     * it is stopped. The isRegistered check keeps a fragment that never reached onStart from
     * unregistering.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN delivers events on the main thread. Each state uses the same trace name for stop and
     * start, so a pause/resume cycle closes the trace and then reopens it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Paused -> {
                when {
                    state == ScreenKind.KindIota -> Analytics.stopDurationTrace(eventName = "ma_kyc_step_1_ocr_camera_duration")
                    state == ScreenKind.KindKappa -> Analytics.stopDurationTrace("ma_kyc_step_1_ocr_photo_review_duration")
                    else -> {}
                }
            }
            LivenessEvent.Resumed -> {
                when {
                    state == ScreenKind.KindIota  -> Analytics.startDurationTrace(eventName = "ma_kyc_step_1_ocr_camera_duration")
                    state == ScreenKind.KindKappa -> Analytics.startDurationTrace(eventName = "ma_kyc_step_1_ocr_photo_review_duration")
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null values are stored as well; on restore they come back as null.
        outState.putSerializable("KEY_CREDIBLE_OPTION_MODEL", credibleOptionModel)
        outState.putString("KEY_PHOTO_PATH", photoPath)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times in one lifetime, and the check keeps a second register call
        // from being made while the fragment is still registered.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun createBinding(): StepProgressListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_base_guidance, null, false)
        // Tracks the id of the view being looked up so a missing one can be reported.
        var missingId = R.id.btTakePhoto
        val takePhotoButton = findChildViewById(R.id.btTakePhoto, view) as Button?
        if (takePhotoButton != null) {
            missingId = R.id.ivIdentity
            val identityImage = findChildViewById(R.id.ivIdentity, view) as ImageView?
            if (identityImage != null) {
                missingId = R.id.rvGuidance
                val guidanceList = findChildViewById(R.id.rvGuidance, view) as RecyclerView?
                if (guidanceList != null) {
                    missingId = R.id.stepper
                    val stepper = findChildViewById(R.id.stepper, view) as CustomToolbarStepProgress?
                    if (stepper != null) {
                        missingId = R.id.tvSubtitleGuidance
                        val subtitle = findChildViewById(R.id.tvSubtitleGuidance, view) as TextView?
                        if (subtitle != null) {
                            missingId = R.id.tvTitleGuidance
                            val title = findChildViewById(R.id.tvTitleGuidance, view) as TextView?
                            if (title != null) {
                                return StepProgressListBinding(view as ConstraintLayout, takePhotoButton, identityImage, guidanceList, stepper, subtitle, title)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    abstract fun createAdapter(): GuidanceListAdapter
    abstract fun setupViews()
    abstract fun showGuidance()
    abstract fun hideGuidance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            // The safe cast yields null when the key is absent or holds another type, rather than
            // throwing.
            credibleOptionModel = it.getSerializable("KEY_CREDIBLE_OPTION_MODEL") as? OcrField
            photoPath = it.getString("KEY_PHOTO_PATH")
        }

        val context = requireContext()
        binding.list.layoutManager = LinearLayoutManager(context)
        // A new adapter is requested from the subclass each time the view is created.
        binding.list.setAdapter(createAdapter())
        binding.list.overScrollMode = View.OVER_SCROLL_NEVER

        // Called after state is restored and the list is ready, so subclasses see the restored
        // photoPath and credibleOptionModel.
        setupViews()

        binding.button.setSafeClickListener(
            GuidanceClickListener(fragment = this)
        )

        binding.stepProgress.setNavBackListener(
            GuidanceCallback(fragment = this)
        )
    }
}
