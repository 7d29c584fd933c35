/*
 * Shows the KYC data-confirmation form: it inflates its layout by hand into the shared form
 * binding and hands view-model results and button clicks to handler objects that receive this
 * activity. In onCreate it starts loading the option list, local data and cached data. The
 * camera-duration traces start and stop with the activity lifecycle and with liveness events from
 * EventBus, chosen by cameraState. checkPermissionsAndOpenCamera picks an ID option, asks for
 * camera permissions and launches the camera, whose result goes to KycActivityResultHandler.
 * credibleOption and photoPath survive activity recreation through the saved-instance bundle.
 */
package id.co.alrozo.feature.kyc.ui.confirmdata

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import com.karumi.dexter.Dexter
import ui.binding4.FormWithToolbarBinding as ActivityConfirmDataBinding
import app.eventbus.EventBusLifecycle
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.kyc.R
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import app.kyc3.AvatarLoadAction
import app.kyc3.ConfirmCloseAction
import app.kyc3.ConfirmDataBinder
import app.kyc3.ConfirmSubmitAction
import app.kyc3.KycActivityResultCallback
import app.kyc3.KycActivityResultHandler
import app.kyc3.KycClickListener
import app.kyc3.PhotoLoadAction
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import app.events.LivenessEvent
import app.model.OcrField
import app.model.ReviewCameraDto
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import app.profile.CountryDefaults
import app.profile.UserProfile
import app.screenstate.ScreenKind
import kyc.stepone.StepOneViewModel
import kyc.stepone.StepOneViewModelFactory
import app.kyc.form2.StepTwoViewModel
import app.kyc.form2.StepTwoViewModelFactory
import util.findChildView
import util.setSafeClickListener

/**
 * onCreate casts the base binding to ActivityConfirmDataBinding, which holds only because
 * inflateBinding returns that type.
 */
class ConfirmDataActivity : BaseActivity2<ViewBinding>() {

    /**
     * Only nationality is read here; a null kycMode makes the nationality check false, so
     * checkPermissionsAndOpenCamera takes the "other" option and MODE_LAYOUT 4.
     */
    var kycMode: ReviewCameraDto? = null
    var config: UserProfile? = null
    var photoPath: String? = null

    /**
     * start/stopAnalyticsTrace act only for KindIota and KindKappa, so while it stays KindTheta no
     * trace is started or stopped.
     */
    var cameraState: ScreenKind =
        ScreenKind.KindTheta

    // init viewModel
    val viewModel: StepOneViewModel by viewModels {
        // Built lazily on first access of viewModel, which is in onCreate here; the ViewModel
        // store keeps the instance across configuration changes.
        StepOneViewModelFactory(
            KycRepositoryImpl(this),
            KycSingleton.StepOne(),
            KycSingleton.StepTwo()
        )
    }

    // init viewModel
    val kycViewModel: StepTwoViewModel by viewModels {
        StepTwoViewModelFactory(
            KycSingleton.StepTwo(),
        )
    }
    /**
     * Restored from the saved bundle in onCreate, then replaced on every call to
     * checkPermissionsAndOpenCamera.
     */
    var credibleOption: OcrField? = null

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and without attaching, so the root's layout params are not
        // resolved against a container.
        val view = layoutInflater.inflate(R.layout.activity_confirm_data, null, false)
        // Every required view is looked up in turn; the first missing one is named in the exception
        var missingId = R.id.btConfirm
        // return@run leaves only this lambda and falls through to the throw below with missingId
        // naming the view that was not found, while the return of the binding exits inflateBinding
        // itself.
        run {
            val btConfirm = findChildView(R.id.btConfirm, view) as Button? ?: return@run
            missingId = R.id.btRetakePhoto
            val btRetakePhoto = findChildView(R.id.btRetakePhoto, view) as Button? ?: return@run
            missingId = R.id.etBirthDate
            val etBirthDate = findChildView(R.id.etBirthDate, view) as EditText? ?: return@run
            missingId = R.id.etBirthPlace
            val etBirthPlace = findChildView(R.id.etBirthPlace, view) as EditText? ?: return@run
            missingId = R.id.etFullName
            val etFullName = findChildView(R.id.etFullName, view) as EditText? ?: return@run
            missingId = R.id.etNik
            val etNik = findChildView(R.id.etNik, view) as EditText? ?: return@run
            missingId = R.id.ivReview
            val ivReview = findChildView(R.id.ivReview, view) as ImageView? ?: return@run
            // Throws ClassCastException rather than the missing-view exception if the layout root
            // is not a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = R.id.toolbar
            val toolbar = findChildView(R.id.toolbar, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.tvBirthDate
            // These labels must exist in the layout but are not passed into the binding.
            findChildView(R.id.tvBirthDate, view) as TextView? ?: return@run
            missingId = R.id.tvBirthPlace
            findChildView(R.id.tvBirthPlace, view) as TextView? ?: return@run
            missingId = R.id.tvFullName
            val tvFullName = findChildView(R.id.tvFullName, view) as TextView? ?: return@run
            missingId = R.id.tvNik
            val tvNik = findChildView(R.id.tvNik, view) as TextView? ?: return@run
            missingId = R.id.tvNikImage
            findChildView(R.id.tvNikImage, view) as TextView? ?: return@run
            return ActivityConfirmDataBinding(
                root, btConfirm, btRetakePhoto, etBirthDate, etBirthPlace,
                etFullName, etNik, ivReview, toolbar, tvFullName, tvNik
            )
        }
        // getResourceName gives the full "package:type/entry" form of the ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The restore runs before the observers are attached, so handlers fired by LiveData
        // already have the restored values.
        if (null != savedInstanceState) {
            credibleOption = savedInstanceState.getSerializable("KEY_CREDIBLE_OPTION_MODEL") as OcrField?
            photoPath = savedInstanceState.getString("KEY_PHOTO_PATH")
        }

        // The reviewed card (kycMode) and its photo come back through submitLiveDataResult.
        viewModel.submitLiveDataResult.observe(this, Observer(PhotoLoadAction(this)))
        viewModel.identityPhotoResult.observe(this, Observer(AvatarLoadAction(this)))
        kycViewModel.localDataLive.observe(this, Observer(ConfirmDataBinder(this)))

        // The !! throws if the base class has not set binding by this point.
        val confirmBinding = this.binding!! as ActivityConfirmDataBinding
        confirmBinding.toolbar.setNavBackListener(KycClickListener(this, 0))
        // The shared form binding (app.kyc3 handlers read it too): submitButton is btConfirm,
        // cancelButton is btRetakePhoto.
        confirmBinding.submitButton.setSafeClickListener(ConfirmCloseAction(this))
        confirmBinding.cancelButton.setSafeClickListener(ConfirmSubmitAction(this))

        // checkPermissionsAndOpenCamera reads kredibleOptionsListResult.value; while that is still
        // null it returns without asking for permissions.
        viewModel.loadOptions()

        kycViewModel.loadLocalData(this)

        // FetchData
        viewModel.getFromCache(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus stays registered from onStart until here, so liveness events also arrive while
        // the activity is stopped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the trace calls run on the same thread as
     * onPause and onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Paused -> {
                stopAnalyticsTrace()
            }
            LivenessEvent.Resumed -> {
                startAnalyticsTrace()
            }
            else -> {}
        }
    }

    /**
     * Stops only the trace that matches the current cameraState; for any other state nothing
     * happens.
     */
    private fun stopAnalyticsTrace(){
        if (cameraState == ScreenKind.KindIota){
            Analytics.stopTrace("ma_kyc_step_1_ocr_camera_duration")
        } else if (cameraState == ScreenKind.KindKappa) {
            Analytics.stopTrace("ma_kyc_step_1_ocr_photo_review_duration")
        }
    }
    private fun startAnalyticsTrace(){
        if (cameraState == ScreenKind.KindIota){
            Analytics.startTrace("ma_kyc_step_1_ocr_camera_duration")
        } else if (cameraState == ScreenKind.KindKappa) {
            Analytics.startTrace("ma_kyc_step_1_ocr_photo_review_duration")
        }
    }
    override fun onPause() {
        super.onPause()
        stopAnalyticsTrace()
    }

    override fun onResume() {
        super.onResume()
        // The cache is read again on every resume, so the first launch calls getFromCache twice,
        // once in onCreate and once here.
        context?.let { viewModel.getFromCache(it) }
        startAnalyticsTrace()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate.
        outState.putSerializable("KEY_CREDIBLE_OPTION_MODEL", credibleOption)
        outState.putString("KEY_PHOTO_PATH", photoPath)
    }

    override fun onStart() {
        super.onStart()
        // The guard matters because onStop does not unregister, and registering the same
        // subscriber twice makes EventBus throw.
        if (EventBus.getDefault().isRegistered(this).not()) EventBus.getDefault().register(this)
    }

    fun checkPermissionsAndOpenCamera() {
        // With a nationality equal to the default country name, the first option whose value is
        // "ktp" ignoring case is taken, so "KTP" matches; otherwise "other" is used. A missing
        // list or no match leaves null and ends the method at the next line.
        credibleOption = if (kycMode?.nationality == CountryDefaults.defaultCountry.name){
            viewModel.kredibleOptionsListResult.value?.firstOrNull { kredibilityOptionModel -> "ktp".equals(kredibilityOptionModel.value, ignoreCase = true) }
        } else {
            viewModel.kredibleOptionsListResult.value?.firstOrNull { kredibilityOptionModel -> "other".equals(kredibilityOptionModel.value, ignoreCase = true) }
        }
        credibleOption ?: return

        val permissionInfo = PermissionInfo.CameraPermission.OcrCameraPermission(this)
        object : PermissionCallback {
            override fun onGranted() {
                // The two branches differ only in the MODE_LAYOUT value, 3 or 4.
                if (kycMode?.nationality == CountryDefaults.defaultCountry.name) {
                    Intent().apply {
                        this.putExtra("MODE_LAYOUT", 3)
                        this.putExtra("TYPE_ID_CARD", credibleOption?.value)
                    }.let {
                        it.setClassName(this@ConfirmDataActivity, "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3")
                        // Set before the trace starts, so onPause while the camera covers this
                        // activity stops that trace, and onResume restarts it.
                        cameraState = ScreenKind.KindIota
                        Analytics.startTrace("ma_kyc_step_1_ocr_camera_duration")
                        cameraLauncher.launch(it)
                    }
                } else {
                    Intent().apply {
                        this.putExtra("MODE_LAYOUT", 4)
                        this.putExtra("TYPE_ID_CARD", credibleOption?.value)
                    }.let {
                        it.setClassName(this@ConfirmDataActivity, "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3")
                        cameraState = ScreenKind.KindIota
                        Analytics.startTrace("ma_kyc_step_1_ocr_camera_duration")
                        cameraLauncher.launch(it)
                    }
                }
            }

            // A denial or rationale request gives the user no feedback and does not launch the
            // camera.
            override fun onDenied() {
            }

            override fun onRationale() {
            }
        }.also { callback ->
            val contextRef: Reference<Context?> = WeakReference(permissionInfo.context)
            // A static slot, so each call replaces the callback left by the previous one.
            PermissionChecker.callback = callback
            // The weak reference is read straight away while permissionInfo still holds the
            // context.
            Dexter.withContext(contextRef.get())
                .withPermissions(permissionInfo.permissions)
                .withListener(PermissionCheckListener(callback, permissionInfo))
                .check()
        }
    }

    /**
     * registerForActivityResult must run before the activity is started; as property initializers,
     * both launchers are registered during construction.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycActivityResultHandler(this, 0))
    val reviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycActivityResultCallback(this, 0))
}
