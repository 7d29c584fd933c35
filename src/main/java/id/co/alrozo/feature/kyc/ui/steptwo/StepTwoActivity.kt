/*
 * Runs a four-page form (personal, address, relation, finance) inside a ViewPager2 that users
 * cannot swipe, so pages change only through selectPage, which moves the pager and restyles the
 * tab header. onCreate connects the pager, the next button, the stepper back action, the four tab
 * rows and five view-model LiveData streams to helper handlers, then asks the view model to load
 * locally stored data. finishActivity runs four completeness checks in a fixed order before it
 * finishes with a cancelled result. Step-duration analytics timers start on resume and stop on
 * pause, and EventBus lifecycle events drive the same timers while the activity is registered
 * between onStart and onDestroy.
 */
package id.co.alrozo.feature.kyc.ui.steptwo

import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.eventbus.EventBusLifecycle
import app.main2.BaseActivity2
import app.listeners.ValueListener
import databinding.ActivityPersonalDataBinding
import dateutil.DateFormatter
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.kyc.R
import id.co.alrozo.R as CoreR
import java.util.Calendar
import kyc2.KycSingleton
import app.kyc.form2.AddressNextClickListener
import app.kyc.form2.AddressValidationHandler
import app.kyc.form2.FinanceErrorLambda
import app.kyc.form2.FormPagerAdapter
import app.kyc.form2.NikDateNavigator2
import app.kyc.form2.PersonalNextClickListener
import app.kyc.form2.PersonalValidationHandler
import app.kyc.form2.RelationErrorLambda
import app.kyc.form2.StepTwoBackHandler
import app.kyc.form2.StepTwoNextClickHandler
import app.kyc.form2.StepTwoResultLambda
import app.kyc.form2.StepTwoRetryHandler
import app.kyc.form2.StepTwoSubmitHandler
import app.kyc.form2.StepTwoViewModel
import app.kyc.form2.StepTwoViewModelFactory
import app.kyc.listener.KycResultListener
import liveness.LivenessEvent
import app.kyc4.NikDateNavigation
import app.dialog4.KycBirthDateHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.profile.CountryDefaults
import app.profile.UserProfile
import util.resolveThemeColor
import util.setSafeClickListener

class StepTwoActivity : BaseActivity2<ViewBinding>() {

    /**
     * The factory receives KycSingleton.StepTwo(), and viewModels keeps the same view model
     * instance across configuration changes.
     */
    val viewModel by viewModels<StepTwoViewModel> { StepTwoViewModelFactory(KycSingleton.StepTwo()) }
    /**
     * Read by checkDataAndShowRejection; when it is null, that check compares an empty NIK and an
     * empty gender.
     */
    var personalData: UserProfile? = null
    /**
     * Set to the current time in onCreate and overwritten only when personalData carries a birth
     * date, so without one the NIK check compares today's date.
     */
    var birthCalendar: Calendar? = null

    lateinit var adapter: FragmentStateAdapter
    /**
     * Written to and read from the saved-state bundle under KEY_SELECTED_PAGE; selectPage itself
     * does not update it.
     */
    var selectedPage = 0

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; results go to KycResultListener built with this activity and
     * 6.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        KycResultListener(this, 6)
    )

    override fun inflateBinding(): ViewBinding =
        ActivityPersonalDataBinding.inflate(layoutInflater)

    /**
     * Indices 0 to 3 move the pager, restyle the tabs and return true; any other index leaves
     * pager and styles untouched and returns false.
     */
    fun selectPage(index: Int): Boolean {
        val binding = binding as ActivityPersonalDataBinding
        when (index) {
            1 -> {
                binding.viewPager.setCurrentItem(1, true)
                binding.viewPager.currentItem = 1
                updateTabStyles(1)
                return true
            }

            2 -> {
                binding.viewPager.currentItem = 2
                updateTabStyles(2)

                return true
            }

            3 -> {
                binding.viewPager.currentItem = 3
                updateTabStyles(3)

                return true
            }

            0 -> {
                binding.viewPager.setCurrentItem(0, true)
                updateTabStyles(0)

                return true
            }
        }
        return false
    }

    /**
     * Every call first resets all four labels and indicators to the unselected look and disables
     * Next with the "continue" text, then highlights only the given index, so each page change
     * leaves Next disabled until another handler enables it.
     */
    fun updateTabStyles(index: Int) {
        val binding = binding as ActivityPersonalDataBinding
        // The colour and indicator reset runs only when context is non-null, but the button reset
        // below runs regardless.
        context?.let { context ->
            binding.tvPersonal.setTextColor(resolveThemeColor(CoreR.attr.color_unselected_personal_data, this))
            binding.tvAlamat.setTextColor(resolveThemeColor(CoreR.attr.color_unselected_personal_data, this))
            binding.tvRelasi.setTextColor(resolveThemeColor(CoreR.attr.color_unselected_personal_data, this))
            binding.tvFinansial.setTextColor(resolveThemeColor(CoreR.attr.color_unselected_personal_data, this))

            binding.vPersonal.background =
                ContextCompat.getDrawable(context, CoreR.color.transparent)
            binding.vAlamat.background =
                ContextCompat.getDrawable(context, CoreR.color.transparent)
            binding.vRelasi.background =
                ContextCompat.getDrawable(context, CoreR.color.transparent)
            binding.vFinansial.background =
                ContextCompat.getDrawable(context, CoreR.color.transparent)
        }
        // Done before the when so that page 3 can override the text with "save"; an index outside
        // 0 to 3 leaves every tab unselected.
        binding.btNext.text = resources.getString(CoreR.string.general_continue)
        binding.btNext.isEnabled = false

        when (index) {
            0 -> {
                binding.tvPersonal.setTextColor(resolveThemeColor(CoreR.attr.design_system_dark_graylish_blue, this))
                binding.vPersonal.background =
                    ContextCompat.getDrawable(this, CoreR.color.strong_blue)

            }

            1 -> {
                binding.tvAlamat.setTextColor(resolveThemeColor(CoreR.attr.design_system_dark_graylish_blue, this))
                binding.vAlamat.background =
                    ContextCompat.getDrawable(this, CoreR.color.strong_blue)
            }

            2 -> {
                binding.tvRelasi.setTextColor(resolveThemeColor(CoreR.attr.design_system_dark_graylish_blue, this))
                binding.vRelasi.background =
                    ContextCompat.getDrawable(this, CoreR.color.strong_blue)
            }

            3 -> {
                binding.btNext.text = resources.getString(CoreR.string.general_save)
                binding.tvFinansial.setTextColor(resolveThemeColor(CoreR.attr.design_system_dark_graylish_blue, this))
                binding.vFinansial.background =
                    ContextCompat.getDrawable(this, CoreR.color.strong_blue)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding as ActivityPersonalDataBinding
        setContentView(binding.root)

        birthCalendar = Calendar.getInstance()

        // Must be assigned before selectPage(0), because selectPage drives binding.viewPager,
        // which needs an adapter to hold pages.
        adapter = FormPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Keeps up to four pages on either side of the current one alive, so fragments that are
        // off screen are not destroyed while the user moves between tabs.
        binding.viewPager.offscreenPageLimit = 4
        // With swiping off, only selectPage and the click handlers below can change the page.
        binding.viewPager.isUserInputEnabled = false
        // Besides showing page 0, this disables Next through updateTabStyles.
        selectPage(0)

        setSafeClickListener(binding.btNext, StepTwoNextClickHandler(this))
        binding.stepper.setNavBackListener(StepTwoRetryHandler(this))

        setSafeClickListener(binding.llPersonal, StepTwoSubmitHandler(binding, this))
        setSafeClickListener(binding.llAlamat, StepTwoBackHandler(binding, this))
        setSafeClickListener(binding.llRelasi, PersonalNextClickListener(binding, this))
        setSafeClickListener(binding.llFinansial, AddressNextClickListener(binding, this))

        // Skipped when context is null; observers attached afterwards still receive the latest
        // value, because LiveData delivers it once the lifecycle is started.
        context?.let { viewModel.loadLocalData(it) }

        with(viewModel) {
            loadingFlagLive.observe(this@StepTwoActivity, PersonalValidationHandler(this@StepTwoActivity))
            errorFlagLive.observe(this@StepTwoActivity, AddressValidationHandler(this@StepTwoActivity))
            saveFlagLive.observe(this@StepTwoActivity, RelationErrorLambda(this@StepTwoActivity))
            deleteFlagLive.observe(this@StepTwoActivity, FinanceErrorLambda(this@StepTwoActivity))
            // localDataLive is also read directly by checkDataAndShowRejection for the
            // nationality.
            localDataLive.observe(this@StepTwoActivity, StepTwoResultLambda(this@StepTwoActivity))
        }
    }

    /**
     * Each check applies only while isDataAvailable is true; the first one that matches shows its
     * toast and returns, so at most one message appears. When no data is available, all four
     * checks are skipped and the activity finishes at once.
     */
    override fun finishActivity() {
        if (viewModel.isDataAvailable(applicationContext)
            && viewModel.stepTwo.isPersonalDataIncomplete().not()
        ) {
            Toast.makeText(context, getString(R.string.kyc_error_personal_empty), Toast.LENGTH_SHORT)
            .show()
            return
        }
        if (viewModel.isDataAvailable(applicationContext)
            && viewModel.stepTwo.isStepOneComplete().not()
        ) {
            Toast.makeText(context, getString(R.string.kyc_error_address_empty), Toast.LENGTH_SHORT)
            .show()
            return
        }
        if (viewModel.isDataAvailable(applicationContext)
            && viewModel.stepTwo.isRelationComplete().not()
        ) {
            Toast.makeText(context, getString(R.string.kyc_error_relation_empty), Toast.LENGTH_SHORT)
            .show()
            return
        }
        if (viewModel.isDataAvailable(applicationContext)
            && viewModel.stepTwo.isStepTwoComplete().not()
        ) {
            Toast.makeText(context, getString(R.string.kyc_error_finance_empty), Toast.LENGTH_SHORT)
            .show()
            return
        }
        // DEFAULT_RESULT_CODE is RESULT_CANCELED, so every path that reaches here reports a
        // cancelled result.
        setResult(DEFAULT_RESULT_CODE)
        finish()
    }

    /**
     * Delivered on the main thread; events arrive only between onStart registration and onDestroy
     * unregistration, so they can still arrive while the activity is stopped. Values other than
     * Paused and Resumed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Paused -> {
                Analytics.stopDuration("ma_kyc_step_2_duration")
                Analytics.stopDuration("ma_kyc_general_duration")
            }

            LivenessEvent.Resumed -> {
                Analytics.startDuration("ma_kyc_step_2_duration")
                Analytics.startDuration("ma_kyc_general_duration")
            }
            else -> {}
        }
    }

    /**
     * Pairs with onResume so each start of the two timers is matched by a stop.
     */
    override fun onPause() {
        super.onPause()
        Analytics.stopDuration("ma_kyc_step_2_duration")
        Analytics.stopDuration("ma_kyc_general_duration")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is absent, which matches the field's initial value.
        selectedPage = savedInstanceState.getInt("KEY_SELECTED_PAGE")
    }

    override fun onResume() {
        super.onResume()
        Analytics.startDuration("ma_kyc_step_2_duration")
        Analytics.startDuration("ma_kyc_general_duration")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("KEY_SELECTED_PAGE", selectedPage)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, and onStart can run many times
        // over one lifecycle, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check keeps unregister from being called for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds a centred dialog with one primary button whose listener calls
     * navigation.onReviewData(); dismiss and action-click callbacks are cleared.
     */
    fun showReviewDialog(navigation: NikDateNavigation) {
        val title = resources.getString(R.string.kyc_verification_might_rejected)
        val dataDesc = resources.getString(R.string.kyc_verification_might_rejected_desc)
        val editText = TextType(dataDesc, CoreR.attr.design_system_dark_graylish_blue, 17)
        val reviewText = resources.getString(R.string.kyc_review_data)

        val listener = ValueListener { navigation.onReviewData() }

        val buttonList = listOf(
            ButtonType(CoreR.style.ButtonPrimaryMatchWidth_Small, reviewText, listener),
        )

        ActionDialog().apply {
            dialogType = DialogType(
                headerItem = 5,
                headerTitle = title,
                description = editText,
                buttonList = buttonList,
                iconRes = 0
            )
            gravity = Gravity.CENTER
            onDismissListener = null
            onActionClick = null
        }.show(supportFragmentManager, "")
    }

    companion object {
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED

        // Warns domestic users when the entered birth date does not match the one encoded in the NIK.
        @JvmStatic
        fun checkDataAndShowRejection(activity: StepTwoActivity) {
            // A birth date such as "1990-05-17" is parsed with yyyy-MM-dd into the calendar and
            // then reformatted below as "17-05-1990" before its NIK digits are extracted; without
            // personalData or a birth date, the calendar keeps its earlier time.
            activity.personalData?.apply {
                birthDate?.let {
                    activity.birthCalendar?.time =
                        DateFormatter.parseDate(it, "yyyy-MM-dd")
                }
            }
            // Falls back to an empty string only when birthCalendar is null.
            val dob = activity.birthCalendar?.time?.let {
                DateFormatter.formatDate("dd-MM-yyyy", it)
            } ?: ""
            KycBirthDateHelper.extractNikDateDigits(dob).also { date ->
                val nik = activity.personalData?.nik ?: ""
                val gender = activity.personalData?.gender ?: ""
                val isDateOfBirthMatchingNik = KycBirthDateHelper.isDateOfBirthMatchingNik(
                    nik, date,
                    gender
                )
                // The dialog needs both a mismatch and a nationality equal to the default country
                // code; when localDataLive has no value, the comparison is null against the code,
                // which is false, so nothing is shown.
                if (!isDateOfBirthMatchingNik) {
                    if (activity.viewModel.localDataLive.value?.nationality
                        == CountryDefaults.defaultCountry.code)
                        activity.showReviewDialog(
                            NikDateNavigator2(activity)
                        )
                }
            }
        }
    }
}
