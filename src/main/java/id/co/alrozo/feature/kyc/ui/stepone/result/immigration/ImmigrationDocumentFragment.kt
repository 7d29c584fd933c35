/*
 * A fragment in the first KYC step for an immigration document form, built by hand from a layout
 * into a MixedFormBinding whose listeners and LiveData observers do the field handling. It
 * launches a camera activity once permissions are granted, and a nested PhotoCallback records the
 * compressed photo and moves the screen into photo review. The field documentState picks which
 * analytics duration timer is live. That timer is stopped and restarted around onPause/onResume
 * and around Paused/Resumed events from the EventBus, which is registered in onStart and
 * unregistered in onDestroy. The form's two text fields survive recreation through the
 * saved-instance Bundle.
 */
package id.co.alrozo.feature.kyc.ui.stepone.result.immigration

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBusLifecycle
import app.main2.BaseFragment
import cache.KycCache
import app.kyc3.KycActivityResultCallback
import com.karumi.dexter.Dexter
import ui.binding4.MixedFormBinding
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultViewModel
import id.co.alrozo.kyc.R
import identity.FocusChangeListener
import identity.TouchListener
import lifecycleevents.LivenessEvent
import kyc.immigration.listeners.BirthDatePickerClickListener
import kyc.immigration.listeners.ImmigrationActionClickListener
import kyc.immigration.listeners.ImmigrationDocumentTextWatcher
import kyc.immigration.listeners.ImmigrationOcrResultHandler
import kyc.immigration.listeners.ImmigrationPhotoLoader
import kyc.immigration.listeners.ImmigrationSubmitClickListener
import app.model.ReviewCameraDto
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionCallback
import permission.PermissionCallbackHolder
import permission.PermissionCheckListener
import permission.PermissionInfo
import photoresult.DocumentResultCallback
import app.screenstate.ScreenKind
import kyc.stepone.StepOneViewModel
import toast.ToastHelper
import app.util.ImageFileHelper
import util.findChildViewById
import util.setSafeClickListener
import app.kyc4.KycResultValidator
import java.lang.ref.WeakReference

/**
 * Implements KycResultValidator, so a caller can ask whether this document step holds enough data
 * to proceed for a given OcrStep.
 */
class ImmigrationDocumentFragment : BaseFragment<ViewBinding>(), KycResultValidator {

    /**
     * Both view models are scoped to the host activity, so state saved here is shared with other
     * fragments of the same activity and outlives this fragment's view.
     */
    val resultViewModel by activityViewModels<ResultViewModel>()
    val immigrationViewModel by activityViewModels<StepOneViewModel>()
    var dialogHelper: ReviewCameraDto? = null

    /**
     * Selects the analytics timer used by startStateTimer and stopStateTimer; Default maps to no
     * timer, so both calls do nothing until a state is set.
     */
    var documentState: ScreenKind = ScreenKind.Default

    /**
     * Registered during construction, because the Activity Result API requires launchers to be
     * registered before the fragment is created.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycActivityResultCallback(this, 4))

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DocumentResultCallback(this, 4))
    }

    /**
     * Returns true at once for CameraStep; for any other step it needs a non-empty kitasPhotoPath
     * in the KYC cache. Any exception while reading the cache is printed and yields false.
     */
    override suspend fun validate(step: OcrStep): Boolean {
        try {
            // A null cache gives a null photoPath, and isNullOrEmpty then makes the result false.
            // For example, a non-camera step with path "" returns false, while "a.jpg" returns
            // true.
            val cache = KycCache.getCache(hostContext)
            val photoPath = cache?.kitasPhotoPath
            return step == OcrStep.CameraStep || photoPath.isNullOrEmpty().not()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Requests the OCR flow permissions through Dexter; only onGranted acts, while denial and
     * rationale leave the screen unchanged.
     */
    fun openCamera() {
        val context = requireContext()
        val permissionInfo: PermissionInfo = PermissionInfo.Type.OcrFlowPermission(context)
        val permissionCallback = object : PermissionCallback {
            override fun onGranted() {
                val intent = Intent()
                intent.putExtra("MODE_LAYOUT", 5)
                // The camera activity is named by a string, so it is resolved only at launch time;
                // if that class is not in the app, the launch fails with
                // ActivityNotFoundException.
                intent.setClassName(
                    requireContext(),
                    "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3"
                )
                // Setting the state to Camera before launching means later onPause, onResume or
                // lifecycle events start and stop the camera timer. The timer is started here
                // directly rather than through startStateTimer.
                documentState = ScreenKind.Camera
                Analytics.startTimer("ma_kyc_step_1_kitas_camera_duration")
                cameraLauncher.launch(intent, null)
            }

            override fun onDenied() {}

            override fun onRationale() {}
        }
        val reference = WeakReference(permissionInfo.context)
        // A single shared holder keeps the callback, so each call to openCamera replaces the one
        // stored by the previous call.
        PermissionCallbackHolder.callback = permissionCallback
        // Dexter checks every permission in the list and reports to PermissionCheckListener, which
        // holds both the callback and the permission info.
        Dexter.withContext(reference.get())
            .withPermissions(permissionInfo.permissions)
            .withListener(PermissionCheckListener(permissionCallback, permissionInfo))
            .check()
    }

    /**
     * Its state-to-timer mapping mirrors startStateTimer, so the timer stopped is the same one
     * that was started. States without a timer name fall to the empty branch.
     */
    fun stopStateTimer() {
        when (documentState) {
            ScreenKind.Niora -> Analytics.stopTimer("ma_kyc_step_1_kitas_niora_duration")
            ScreenKind.ExpiredUntil -> Analytics.stopTimer("ma_kyc_step_1_kitas_expired_until_duration")
            ScreenKind.Camera -> Analytics.stopTimer("ma_kyc_step_1_kitas_camera_duration")
            ScreenKind.PhotoReview -> Analytics.stopTimer("ma_kyc_step_1_kitas_photo_review_duration")
            else -> {}
        }
    }

    fun startStateTimer() {
        when (documentState) {
            ScreenKind.Niora -> Analytics.startTimer("ma_kyc_step_1_kitas_niora_duration")
            ScreenKind.ExpiredUntil -> Analytics.startTimer("ma_kyc_step_1_kitas_expired_until_duration")
            ScreenKind.Camera -> Analytics.startTimer("ma_kyc_step_1_kitas_camera_duration")
            ScreenKind.PhotoReview -> Analytics.startTimer("ma_kyc_step_1_kitas_photo_review_duration")
            else -> {}
        }
    }

    /**
     * Registration happens in onStart and is removed only here, so the fragment keeps receiving
     * events while stopped until it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so timer changes run in the same thread as the lifecycle
     * callbacks that also touch them. Lifecycle values other than Paused and Resumed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Paused -> stopStateTimer()
            LivenessEvent.Resumed -> startStateTimer()
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        stopStateTimer()
    }

    override fun onResume() {
        super.onResume()
        // Cached form data is reloaded on every resume, before the timer restarts.
        immigrationViewModel.getFromCache(requireContext())
        startStateTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both keys are read back in onViewCreated. The binding!! cast throws if the binding is
        // already gone when state is saved.
        outState.putString("KEY_KITAS_NUMBER", (binding!! as MixedFormBinding).input.text.toString())
        outState.putString("KEY_KITAS_EXPIRE_DATE", (binding!! as MixedFormBinding).headerText.text.toString())
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception, for
        // instance when onStart runs again after onStop.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because createBinding only ever returns a MixedFormBinding, and throws
        // otherwise.
        val formBinding = binding!! as MixedFormBinding
        // On first creation the Bundle is null, so setText receives null, which TextView shows as
        // empty text.
        formBinding.input.setText(savedInstanceState?.getString("KEY_KITAS_NUMBER"))
        formBinding.headerText.setText(savedInstanceState?.getString("KEY_KITAS_EXPIRE_DATE"))
        formBinding.relativeContainer.setSafeClickListener(BirthDatePickerClickListener(this, formBinding))
        formBinding.secondaryButton.setSafeClickListener(ImmigrationActionClickListener(this))
        formBinding.input.addTextChangedListener(ImmigrationDocumentTextWatcher(this))
        formBinding.input.onFocusChangeListener = FocusChangeListener(this, 1)
        formBinding.primaryButton.setSafeClickListener(ImmigrationSubmitClickListener(this, formBinding))

        formBinding.relativeContent.setOnTouchListener(TouchListener(1))
        val viewModel = immigrationViewModel
        // Observing with viewLifecycleOwner ties each observer to this view instance, so a
        // recreated view does not stack duplicate handlers and no handler runs after the view is
        // destroyed.
        viewModel.submitLiveDataResult.observe(
            viewLifecycleOwner,
            Observer(ImmigrationOcrResultHandler(this, formBinding))
        )

        viewModel.immigrationPhotoResult.observe(
            viewLifecycleOwner,
            Observer(ImmigrationPhotoLoader(this, formBinding))
        )
    }

    public companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Receives the result of compressing the captured image to Base64, using the photo path and
     * the camera Intent given when it was built.
     */
    class PhotoCallback(
        private val fragment: ImmigrationDocumentFragment,
        private val path: String,
        private val intent: Intent
    ) : ImageFileHelper.Base64Callback {

        override fun onCompressed(message: String, base64: String?, name: String?, isSuccess: Boolean) {
            // The activity is refreshed first in both outcomes, before any toast or save.
            fragment.refreshActivity()
            // On failure its message is shown; nothing is saved and the state stays unchanged.
            if (isSuccess.not()) {
                ToastHelper.showToast(fragment.requireContext(), message, 104)
                return
            }
            // The base64 value is passed as received, even if it is null on success.
            fragment.immigrationViewModel.saveImmigrationPhoto(fragment.requireContext(), path, base64)
            // These extras are written into the Intent held by this callback, so any code holding
            // the same Intent object sees them.
            intent.putExtra("IS_NEED_OCR", false)
            intent.putExtra("PHOTO_PATH", path)
            // The old state's timer is stopped before the state changes; stopping after the change
            // would end the photo review timer instead and leave the previous one running.
            fragment.stopStateTimer()
            fragment.documentState = ScreenKind.PhotoReview
            Analytics.startTimer("ma_kyc_step_1_kitas_photo_review_duration")
        }

        override fun onFailed(message: String?) {
            fragment.refreshActivity()
            // A null message is shown as an empty toast.
            ToastHelper.showToast(fragment.requireContext(), message.orEmpty(), 104)
        }
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order; the first one missing
     * ends the chain, and a NullPointerException names it. tvLabelIdCard and tvTypeIdCard must be
     * present, but they are not passed to the binding.
     */
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and not attached, so the root's layout params are not resolved
        // against a container here.
        val view = layoutInflater.inflate(R.layout.fragment_immigration_document, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.btRetakePhoto
        val btRetakePhoto = findChildViewById<Button>(R.id.btRetakePhoto, view)
        if (btRetakePhoto != null) {
            missingId = R.id.btnSave
            val btnSave = findChildViewById<Button>(R.id.btnSave, view)
            if (btnSave != null) {
                missingId = R.id.etNiora
                val etNiora = findChildViewById<EditText>(R.id.etNiora, view)
                if (etNiora != null) {
                    missingId = R.id.ivReview
                    val ivReview = findChildViewById<ImageView>(R.id.ivReview, view)
                    if (ivReview != null) {
                        missingId = R.id.llResultOCR
                        val llResultOCR = findChildViewById<LinearLayout>(R.id.llResultOCR, view)
                        if (llResultOCR != null) {
                            missingId = R.id.rlExpiresUntil
                            val rlExpiresUntil = findChildViewById<RelativeLayout>(R.id.rlExpiresUntil, view)
                            if (rlExpiresUntil != null) {
                                missingId = R.id.tvErrorExpiredDate
                                val tvErrorExpiredDate = findChildViewById<TextView>(R.id.tvErrorExpiredDate, view)
                                if (tvErrorExpiredDate != null) {
                                    missingId = R.id.tvErrorNik
                                    val tvErrorNik = findChildViewById<TextView>(R.id.tvErrorNik, view)
                                    if (tvErrorNik != null) {
                                        missingId = R.id.tvLabelIdCard
                                        val tvLabelIdCard = findChildViewById<TextView>(R.id.tvLabelIdCard, view)
                                        if (tvLabelIdCard != null) {
                                            missingId = R.id.tvMasaBerlaku
                                            val tvMasaBerlaku = findChildViewById<TextView>(R.id.tvMasaBerlaku, view)
                                            if (tvMasaBerlaku != null) {
                                                missingId = R.id.tvTypeIdCard
                                                val tvTypeIdCard = findChildViewById<TextView>(R.id.tvTypeIdCard, view)
                                                if (tvTypeIdCard != null) {
                                                    // The root view must be a ConstraintLayout, or this
                                                    // cast throws ClassCastException.
                                                    return MixedFormBinding(
                                                        view as ConstraintLayout,
                                                        btRetakePhoto,
                                                        btnSave,
                                                        etNiora,
                                                        ivReview,
                                                        llResultOCR,
                                                        rlExpiresUntil,
                                                        tvErrorExpiredDate,
                                                        tvErrorNik,
                                                        tvMasaBerlaku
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
        // getResourceName gives the full package:type/entry form, which makes the missing view
        // easy to find in the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
