/*
 * Shows the signed-in user's profile. It reads the profile from ProfileStore's live data and the
 * lite/pro trading mode from stored settings, then switches labels, badges and the KYC box
 * according to the KYC status. onCreate reads the network country code before binding, so
 * bindProfile can format the alternative phone number, and then wires click listeners and observes
 * the view model's account result. The click listeners and the companion's static helpers get the
 * activity and read its public members, userInfo above all, so they see only what the last
 * bindProfile call loaded. While a review is pending, the support dialog offers the help chat for
 * changes.
 */
package id.co.alrozo.feature.account.ui.setting_account.myprofile

import account.AccountResultHandler
import account.AccountViewModel
import account.AccountViewModelFactory
import account.AddressClickListener
import account.ClipboardClickListener
import account.DismissListener
import account.EmailClickListener
import account.InfoClickListener
import account.LivenessCallback
import account.PhoneClickListener
import account.PhotoClickListener
import account.RelativeClickListener
import actions.BackAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.main2.BaseActivity2
import chat.startChat
import com.bumptech.glide.Glide
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as CoreR
import id.co.alrozo.account.R
import id.co.alrozo.account.databinding.ActivityMyProfileBinding
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import liveness.showLivenessVerification
import preferences.UserPreferences
import database2.PrefsHelper
import user.profile.UserProfile
import session.ProfileStore
import account.ui.AccountResultListener
import account.ui.ActionClickListener
import account.ui.ViewClickHandler
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import app.util.HtmlTextHelper
import util.runIfAlive
import util.setSafeClickListener

/**
 * userInfo holds the profile as of the last bindProfile call, and the listeners and companion
 * helpers read it through the public members declared here.
 */
class MyProfileActivity : BaseActivity2<ActivityMyProfileBinding>() {

    /** The activity's context (BaseActivity2.context) under the name this screen reads it by. */
    val mContext: android.content.Context? get() = context

    /**
     * Built lazily on first access by the factory over a repository made with this activity.
     * bindProfile and onCreate touch it so that it exists before the profile is read.
     */
    val viewModel: AccountViewModel by viewModels {
        AccountViewModelFactory(AccountRepositoryImpl(this))
    }

    /**
     * Null until bindProfile runs, or when the store holds no value. Every read goes through safe
     * calls, so a null profile leaves the KYC views as laid out.
     */
    var userInfo: UserProfile? = null
    /**
     * Set in onCreate from the network, then passed uppercased to PhoneNumberUtils.formatNumber as
     * the region for the alternative phone number.
     */
    private var countryIso: String? = null
    /**
     * Holds the profile's descKyc value, not an id. It is passed to the KYC box's updateState and
     * to HtmlTextHelper.
     */
    private var userId: String? = null
    /**
     * True when the stored liteProMode is 0 or cannot be read. It picks the lite or normal
     * trading-fee text.
     */
    var isLiteFee = false
    /**
     * True only when zendaTixListLite has at least one entry. In lite mode it decides whether the
     * fee row is forced visible.
     */
    private var hasFeeInfo = false
    /**
     * Created with the activity. Each callback runs inside runIfAlive: accepting starts the
     * support chat, completing dismisses the loading view, and cancelling shows it. verifyLiveness
     * passes this helper to showLivenessVerification.
     */
    private val bottomSheetHelper = VerifyUnlockAccountLiveness(
        activity = this,
        object : UnlockCallback {
            override fun onAccepted() {
                runIfAlive { startChat() }
            }

            override fun onComplete() {
                runIfAlive { dismissLoading() }
            }

            override fun onCancelled() {
                runIfAlive { showLoading(true) }
            }
        }
    )
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, which the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountResultListener(this, 6)
    )

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun isKycIncomplete(activity: MyProfileActivity): Boolean {
            when (activity.userInfo?.statusKyc) {
                "NONE", "PENDING", "REKYC", "REJECTED", "REKYC_PENDING" -> return true
            }
            return activity.userInfo?.kycRequired == true
        }

        @JvmStatic
        fun verifyLiveness(activity: MyProfileActivity, payload: String) {
            val supportFragmentManager = activity.supportFragmentManager
            showLivenessVerification(
                activity.bottomSheetHelper,
                activity,
                supportFragmentManager,
                LivenessCallback(activity, payload),
                null,
                52
            )
        }

        @JvmStatic
        fun showPendingDialog(activity: MyProfileActivity) {
            val title = activity.mContext!!.getString(R.string.myprofile_title_pending_popup)
            val description = TextType(
                text = activity.mContext!!.getString(R.string.myprofile_desc_pending_popup),
                textColorAttr = CoreR.attr.design_system_dark_graylish_blue,
                gravity = 17
            )
            val buttons = arrayListOf(
                ButtonType(
                    CoreR.style.ButtonPrimaryMatchWidth_Small,
                    activity.mContext!!.getString(CoreR.string.general_back),
                    BackAction()
                )
            )
            val dialogData = DialogType(
                type = 5,
                style = 1,
                title = title,
                description = description,
                buttons = buttons,
                iconRes = 0
            )
            val dismissListener = DismissListener()
            val dialog = ActionDialog()
            dialog.dialogData = dialogData
            dialog.gravity = 17
            dialog.dismissListener = dismissListener
            dialog.actionListener = null
            dialog.show(activity.supportFragmentManager, "")
        }
    }

    override fun inflateBinding(): ActivityMyProfileBinding {
        return ActivityMyProfileBinding.inflate(layoutInflater)
    }

    /**
     * Reads a one-time snapshot of the profile rather than observing it, so later profile changes
     * show only if this is called again. userInfo, userId and hasFeeInfo are set before the KYC
     * branch because that branch reads them.
     */
    fun bindProfile() {
        // Reading the view model creates it before the profile is taken from the store
        viewModel
        userInfo = ProfileStore.getProfileLiveData().value?.profile
        viewModel
        userId = ProfileStore.getProfileLiveData().value?.profile?.descKyc
        hasFeeInfo = !userInfo?.zendaTixListLite.isNullOrEmpty()

        // Any exception while reading the stored settings gives null, and null is then treated as
        // mode 0.
        val settings = try {
            PrefsHelper.getObject(this, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
        } catch (e: Exception) {
            null
        }
        val liteMode = try {
            settings?.liteProMode ?: 0
        } catch (e: Exception) {
            0
        }
        // For example, liteProMode 0 or missing gives isLiteFee true and the lite fee text, while
        // 1 gives the normal fee text.
        isLiteFee = liteMode == 0

        binding.tvFee.text = if (isLiteFee) getString(R.string.trading_fee_lite_info) else getString(R.string.trading_fee_info)

        // A status not listed below leaves the views in their current state.
        userInfo?.let {
            when (it.statusKyc) {
                "APPROVED" -> {
                    binding.infoEmail.isVisible = true
                    binding.infoRelative.isVisible = true
                    binding.infoPhoneNumber.isVisible = true
                    binding.infoAddress.isVisible = false
                    binding.kycBoxComponent.isVisible = false
                    binding.infoAddress.setContentText(userInfo?.address.toString())
                    binding.tvNameLabel.isVisible = true
                    binding.tvNameValue.isVisible = true
                    binding.tvNameValue.text = HtmlCompat.fromHtml(userInfo?.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.llKycBadge.isSelected = true
                    binding.tvIconKycValue.isEnabled = true
                    binding.tvIconKycValue.text = mContext?.getText(R.string.my_profile_verified)
                    binding.ivIconKycBadge.isVisible = true
                    // Takes the first phone whose type contains "alternative" as a substring. An
                    // empty number leaves the row untouched, and a null result from formatNumber
                    // sets empty text.
                    val altPhone = userInfo?.phoneList?.firstOrNull {
                        it.type.contains("alternative")
                    }
                    altPhone?.number?.let { phoneNumber ->
                        if (phoneNumber.isNotEmpty()) {
                            val formattedNumber = PhoneNumberUtils.formatNumber(phoneNumber, countryIso?.uppercase())
                            binding.infoRelative.setContentText(formattedNumber ?: "")
                        }
                    }

                    // A missing value is shown as an empty string.
                    val relativeName = userInfo?.relativeName ?: ""
                    val relationship = userInfo?.relationship ?: ""
                    // The relative's subcontent row is made visible even when both its name and
                    // relationship are empty.
                    binding.infoRelative.binding.llSubcontentText.visibility = View.VISIBLE
                    binding.infoRelative.binding.tvSubcontentName.text = relativeName
                    binding.infoRelative.binding.tvSubcontentRelation.text = relationship
                }
                "PENDING" -> {
                    bindNotVerified()
                }
                "REJECTED" -> {
                    // Hides the name, relative and address rows and the badge icon, then updates
                    // the KYC box and marks the badge as not verified.
                    binding.tvNameLabel.isVisible = false
                    binding.tvNameValue.isVisible = false
                    binding.infoRelative.isVisible = false
                    binding.infoAddress.isVisible = false
                    binding.ivIconKycBadge.isVisible = false
                    if (userInfo?.statusKyc == "REKYC") {
                        binding.kycBoxComponent.updateState(4, userId ?: "")
                    } else {
                        binding.kycBoxComponent.updateState(0, userId ?: "")
                    }
                    binding.kycBoxComponent.updateState(2, userId ?: "")
                    binding.llKycBadge.isEnabled = false
                    binding.tvIconKycValue.isEnabled = false
                    binding.tvIconKycValue.text = mContext?.getText(R.string.my_profile_not_verified)
                }
                "REKYC" -> {
                    // Same as the NONE branch except that the KYC box gets state 4 instead of 0.
                    binding.tvNameLabel.isVisible = false
                    binding.tvNameValue.isVisible = false
                    binding.infoRelative.isVisible = false
                    binding.infoAddress.isVisible = false
                    binding.kycBoxComponent.updateState(4, userId ?: "")
                    binding.llKycBadge.isEnabled = false
                    binding.tvIconKycValue.isEnabled = false
                    binding.tvIconKycValue.text = mContext?.getText(R.string.my_profile_not_verified)
                    binding.ivIconKycBadge.isVisible = false
                }
                "REKYC_PENDING" -> bindNotVerified()
                "NONE" -> {
                    // Same as bindNotVerified except that the KYC box gets state 0 instead of 1.
                    binding.tvNameLabel.isVisible = false
                    binding.tvNameValue.isVisible = false
                    binding.infoRelative.isVisible = false
                    binding.infoAddress.isVisible = false
                    binding.kycBoxComponent.updateState(0, userId ?: "")
                    binding.llKycBadge.isEnabled = false
                    binding.tvIconKycValue.isEnabled = false
                    binding.tvIconKycValue.text = mContext?.getText(R.string.my_profile_not_verified)
                    binding.ivIconKycBadge.isVisible = false
                }
            }
        }

        // Loads the photo cropped to a circle. A null photo or a failed load shows the default
        // drawable, and nothing is loaded when there is no context.
        mContext?.let {
            Glide.with(it)
                .load(userInfo?.photo)
                .circleCrop()
                .placeholder(CoreR.drawable.ic_profilpic_default_rounded)
                .error(CoreR.drawable.ic_profilpic_default_rounded)
                .into(binding.ivProfilePhoto)
        }

        // A null or blank username keeps whatever text the layout already shows.
        if (!userInfo?.username.isNullOrBlank()) {
            binding.tvUsername.text = userInfo?.username
        }

        userInfo?.email?.let { email -> binding.infoEmail.setContentText(email) }

        // Re-reads descKyc from userInfo and hands it with the activity to
        // HtmlTextHelper.buildBulletedHtml.
        userId = userInfo?.descKyc
        HtmlTextHelper.buildBulletedHtml(this, userId)

        // The primary number is shown as stored, without the formatting applied to the alternative
        // number.
        userInfo?.phoneList?.firstOrNull {
            it.type.contains("primary")
        }?.let { phone ->
            phone.number?.let { phoneNumber ->
                binding.infoPhoneNumber.setContentText(phoneNumber)
            }
        }

        // Read again with the same fallback as above: any exception gives null, and null counts as
        // mode 0.
        val feeSettings = try {
            PrefsHelper.getObject(this, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
        } catch (e: Exception) {
            null
        }
        val tradingMode = try {
            feeSettings?.liteProMode ?: 0
        } catch (e: Exception) {
            0
        }

        // In non-lite mode the fee row follows zendaTixList. In lite mode it is touched only when
        // the lite list has entries (hasFeeInfo), and then shows it; otherwise it keeps its layout
        // visibility.
        if (tradingMode != 0) {
            binding.clFee.isVisible = !userInfo?.zendaTixList.isNullOrEmpty()
        } else if (hasFeeInfo) {
            binding.clFee.isVisible = true
        }
    }

    /** The KYC/profile review is still pending: a change then goes through support. */
    fun isPendingStatus(): Boolean =
        userInfo?.statusKyc == "PENDING" || userInfo?.statusKyc == "REKYC_PENDING"

    /**
     * Delegates to the companion helper with this activity.
     */
    fun showPendingPopup() = showPendingDialog(this)

    /** While the review is pending, the change of [targetClassName]'s data is asked through the support chat. */
    fun showSupportDialog(targetClassName: String) {
        // Returns without showing anything when there is no context. The help button dismisses the
        // dialog and then starts the chat, while the back button only dismisses. The target class
        // name becomes the fragment tag.
        val context = mContext ?: return
        val dialog = ActionDialog()
        val buttons = arrayListOf(
            ButtonType(CoreR.style.ButtonPrimaryMatchWidth_Small, context.getString(R.string.general_help_support)) { dialog.dismiss(); runIfAlive { startChat() } },
            ButtonType(CoreR.style.ButtonPrimaryMatchWidth_Small, context.getString(CoreR.string.general_back)) { dialog.dismiss() }
        )
        dialog.dialogType = DialogType(
            type = 5,
            style = 1,
            title = context.getString(R.string.myprofile_title_pending_popup),
            description = TextType(text = context.getString(R.string.myprofile_desc_pending_popup), textColorAttr = CoreR.attr.design_system_dark_graylish_blue, gravity = 17),
            buttons = buttons,
            iconRes = 0
        )
        dialog.gravity = 17
        dialog.dismissListener = DismissListener()
        dialog.actionListener = null
        dialog.show(supportFragmentManager, targetClassName)
    }

    /**
     * Shared by the PENDING and REKYC_PENDING statuses, and gives the KYC box state 1.
     */
    private fun bindNotVerified() {
        binding.tvNameLabel.isVisible = false
        binding.tvNameValue.isVisible = false
        binding.infoRelative.isVisible = false
        binding.infoAddress.isVisible = false
        binding.kycBoxComponent.updateState(1, userId ?: "")
        binding.llKycBadge.isEnabled = false
        binding.tvIconKycValue.isEnabled = false
        binding.tvIconKycValue.text = mContext?.getText(R.string.my_profile_not_verified)
        binding.ivIconKycBadge.isVisible = false
    }

    /**
     * countryIso must be set before bindProfile because the alternative phone formatting reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // networkCountryIso is the lowercase ISO country code of the current network and can be
        // empty, for example with no network registration.
        val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        countryIso = telephonyManager.networkCountryIso
        bindProfile()
        if (mContext != null) {
            viewModel
            ProfileStore.getProfileLiveData().value
        }

        // Each listener gets this activity so it can read the profile and call the dialogs. clFee
        // below uses a plain setOnClickListener instead of setSafeClickListener.
        binding.infoEmail.setSafeClickListener(EmailClickListener(this))
        binding.infoPhoneNumber.setSafeClickListener(PhoneClickListener(this))
        binding.infoAddress.setSafeClickListener(AddressClickListener(this))
        binding.infoRelative.setSafeClickListener(RelativeClickListener(this))
        binding.ivClipBoard.setSafeClickListener(ClipboardClickListener(this, binding))
        binding.btnInfo.setSafeClickListener(InfoClickListener(this))
        binding.toolbar.setNavBackListener(ViewClickHandler(this, 11))
        binding.ivProfilePhoto.setSafeClickListener(PhotoClickListener(this))
        binding.clFee.setOnClickListener(ActionClickListener(this, 9))

        // Setup ViewModel observer
        (viewModel.accountResult as androidx.lifecycle.LiveData<app.api4.ApiResult<Unit>>).observe(this, Observer(AccountResultHandler(this)))
    }

}
