package id.co.alrozo.feature.kyc.ui.stepone.result.identity

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.kyc.listener.KycResultListener
import app.kyc3.KycActivityResultHandler
import app.kyc4.KycResultValidator
import app.main2.BaseFragment
import app.model.ReviewCameraDto
import app.profile.CountryDefaults
import app.screenstate.ScreenKind
import app.util.ImageFileHelper
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultViewModel
import identity.CheckedChangeListener
import identity.ExpiryCheckedObserver
import identity.ExpiryDateClickListener
import identity.FocusChangeListener
import identity.IdentityFormBinder
import identity.IdentityFormViewModel
import identity.IdentityFormViewModelFactory
import identity.IdentityOcrStateObserver
import identity.IdentitySubmitObserver
import identity.NikSubmitClickListener
import identity.NikTextWatcher
import identity.PhotoLoadObserver
import identity.TouchListener
import kyc.stepone.StepOneViewModel
import kyc2.KycRepositoryImpl
import permission.PermissionCallback
import permission.PermissionChecker
import permission.PermissionCheckListener
import permission.PermissionInfo
import country.CountryInfo
import toast.ToastHelper
import ui.binding4.IdentityLayoutBinding
import unnamed.InputFieldStyles
import util.setSafeClickListener
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * The identity-card page of the KYC result step: the user checks the OCR'd card number (NIK, or
 * passport number for other nationalities), its expiry or lifetime validity and the card photo,
 * and may retake the photo. The first page of ResultPagerAdapter.
 */
class IdentityFragment : BaseFragment<ViewBinding>(), KycResultValidator {

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val defaultMode = 0
    }

    val resultViewModel by activityViewModels<ResultViewModel>()
    val identityViewModel by activityViewModels<StepOneViewModel>()
    val formViewModel: IdentityFormViewModel by viewModels {
        IdentityFormViewModelFactory(KycRepositoryImpl(requireContext()))
    }

    /** The shared step-one view model under the name the result handlers call it by. */
    fun getViewModel(): StepOneViewModel = identityViewModel

    /** 2 while the credit-score (Kredible) option flow asked for the card types. */
    var mode = defaultMode

    /** The field the user is on, for the duration timers; null when none is. */
    @JvmField
    var ocrState: ScreenKind? = null

    /** The camera step the page is in; null when the camera is not open. */
    var cameraState: ScreenKind? = null

    /** The review data the form was filled from. */
    lateinit var cache: ReviewCameraDto

    var eligibleForNextStep = false
    var lastInput = ""
    var idCardNumber = ""
    var cardTypes: List<*>? = null

    @JvmField
    var expiredDate = ""

    @JvmField
    var lifetimeChecked = false

    val mCalendarValidUntil: Calendar = Calendar.getInstance()

    /** Registered while the fragment is constructed, as AndroidX requires. */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycResultListener(this, 3))

    /** Receives the preview screen's retake or continue. */
    val previewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycActivityResultHandler(this, 5))

    /** The country of the document, as the nationality step stored it; the default country otherwise. */
    fun getIdentityArgs(): CountryInfo = identityViewModel.profileLiveData.value ?: CountryDefaults.defaultCountry

    override suspend fun validate(step: OcrStep): Boolean {
        // Only the camera step passes without a card photo.
        return step is OcrStep.CameraStep ||
            identityViewModel.submitLiveData.value?.idcardPhotoPath.isNullOrEmpty().not()
    }

    override fun createBinding(): ViewBinding = IdentityLayoutBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as IdentityLayoutBinding

        binding.etNik.addTextChangedListener(NikTextWatcher(this))
        binding.etNik.onFocusChangeListener = FocusChangeListener(this, 0)
        binding.root.setOnTouchListener(TouchListener(0))
        binding.cbLifetime.setOnCheckedChangeListener(CheckedChangeListener(this))
        binding.rlExpiresUntil.setSafeClickListener(ExpiryDateClickListener(binding, this))
        binding.btnSubmit.setSafeClickListener(NikSubmitClickListener(binding, this))
        binding.ivPhoto.setSafeClickListener { launchCamera(cameraLauncher) }

        // Observers follow the view's lifecycle, so a recreated view does not get them twice.
        identityViewModel.submitLiveDataResult.observe(viewLifecycleOwner, Observer(IdentityFormBinder(this)))
        identityViewModel.identityPhotoResult.observe(viewLifecycleOwner, Observer(PhotoLoadObserver(this)))
        identityViewModel.stepTwoOptionsLiveDataResult.observe(viewLifecycleOwner, Observer(IdentityOcrStateObserver(this)))
        formViewModel.resultData.observe(viewLifecycleOwner, Observer(IdentitySubmitObserver(this)))
        formViewModel.isValid.observe(viewLifecycleOwner, Observer(ExpiryCheckedObserver(this)))
    }

    override fun onResume() {
        super.onResume()
        // Data written while the camera or preview was on top is read back on return.
        identityViewModel.getFromCache(requireContext())
    }

    /**
     * A card valid for life needs no expiry date: the date field is dimmed and its error cleared.
     * Otherwise the field is usable again.
     */
    fun setLifetimeState(isLifetime: Boolean) {
        val binding = binding as IdentityLayoutBinding? ?: return
        binding.rlExpiresUntil.isEnabled = !isLifetime
        binding.rlExpiresUntil.alpha = if (isLifetime) 0.5f else 1f
        InputFieldStyles.setValidBackground(binding.rlExpiresUntil)
        binding.expiresError.visibility = View.GONE
    }

    /** The Kredible flow has the card types; the card is photographed next. */
    fun requestCameraPermission(types: List<*>) {
        cardTypes = types
        launchCamera(cameraLauncher)
    }

    /**
     * Opens the camera for the card once the OCR permissions are granted: the KTP frame for the
     * default country, the passport frame otherwise.
     */
    fun launchCamera(launcher: ActivityResultLauncher<Intent>) {
        val context = requireContext()
        val permissionInfo = PermissionInfo.CameraPermission.OcrCameraPermission(context)
        val permissionCallback = object : PermissionCallback {
            override fun onGranted() {
                val isKtp = getIdentityArgs().code == CountryDefaults.defaultCountry.code
                val intent = Intent()
                intent.putExtra("MODE_LAYOUT", if (isKtp) 3 else 4)
                intent.setClassName(
                    requireContext(),
                    "id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3"
                )
                cameraState = null
                Analytics.startDuration("ma_kyc_step_1_ocr_camera_duration")
                launcher.launch(intent, null)
            }

            override fun onDenied() {}

            override fun onRationale() {}
        }
        val reference = WeakReference(permissionInfo.context)
        PermissionChecker.callback = permissionCallback
        Dexter.withContext(reference.get())
            .withPermissions(permissionInfo.permissions)
            .withListener(PermissionCheckListener(permissionCallback, permissionInfo))
            .check()
    }

    /**
     * Receives the compressed card photo: it is stored as the identity photo and the preview
     * screen opens with it for OCR.
     */
    class OcrResultListener(
        private val fragment: IdentityFragment,
        private val compressedFileName: Ref.ObjectRef<String>,
        private val path: String,
        private val intent: Intent,
        private val context: Context,
    ) : ImageFileHelper.Base64Callback {

        override fun onCompressed(msg: String, base64: String?, path: String?, isReduced: Boolean) {
            fragment.refreshActivity()
            compressedFileName.element = path
            // The document type stays the one the form was filled for.
            val form = fragment.identityViewModel.submitLiveData.value
            fragment.identityViewModel.saveIdentityPhoto(context, form?.identityType, form?.identityTypeName, this.path, base64.orEmpty())
            intent.putExtra("IS_NEED_OCR", true)
            intent.putExtra("PHOTO_PATH", this.path)
            fragment.previewLauncher.launch(intent)
        }

        override fun onFailed(msg: String?) {
            fragment.refreshActivity()
            ToastHelper.showToast(context, msg.orEmpty(), 104)
        }
    }
}
