/*
 * Runs a multi-step KYC flow inside a ViewPager2 whose pages change only from code, never by
 * swiping. inflateBinding looks up each required view by id and bundles them into an
 * ActivityKycMainBinding, failing with the name of the first missing view. onCreate fills the
 * pager with five fragments, attaches a page-change callback and observes the view model's step
 * and submitResult. finishActivity reads the current step to choose between asking for
 * confirmation, going back one step, or closing the activity.
 */
package id.co.alrozo.usstock.kyc.ui.main

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ActionDialog
import app.main2.BaseActivity2
import livedata.observeWithLambda
import app.demo.DemoClickListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import databinding.ActivityKycMainBinding
import app.util.ViewFinder
import id.co.alrozo.usstock.kyc.ui.demo.DemoFragment
import id.co.alrozo.usstock.kyc.ui.intro.IntroKycFragment
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import id.co.alrozo.usstock.kyc.ui.status.KycStatusFragment
import id.co.alrozo.usstock.kyc.ui.tnc.TncFragment
import ui.dialog.NoOpCallback as ContinueListener
import kyc.main.KycActivityCloseListener
import kyc.main.KycPageAdapter
import kyc.main.KycViewModel
import kyc.main.KycViewModelFactory
import kyc.main.LoadStateObserver
import kyc.main.StepPageChangeCallback
import kyc.main.StepProgressObserver
import repository.KycRepositoryImpl as KycRepository
import id.co.alrozo.usstock_kyc.R
import id.co.alrozo.R as AppR

class KycMainActivity : BaseActivity2<ViewBinding>() {

    companion object{
        const val START_PAGE = 0
    }

    /**
     * Created lazily on first access; the factory, and with it the repository built from this
     * activity, is used only when the activity's ViewModelStore holds no KycViewModel yet, so the
     * same instance is kept across configuration changes.
     */
    val viewModel : KycViewModel by viewModels {
        KycViewModelFactory(
            KycRepository(this)
        )
    }



    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and not attached; the root is later cast to LinearLayout, so the
        // layout's root element must be a LinearLayout or that cast throws.
        val view = layoutInflater.inflate(R.layout.activity_kyc_main, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.appBar
        // Each lookup sets missingId first and nests deeper only on success; for example, if
        // appBar and guideline are found but ivArrowBack is null, control falls through to the
        // throw with missingId still R.id.ivArrowBack.
        val appBar = ViewFinder.findChildViewById(R.id.appBar, view) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.guideline
            val guideline = ViewFinder.findChildViewById(R.id.guideline, view) as Guideline?
            if (guideline != null) {
                missingId = R.id.ivArrowBack
                val ivArrowBack = ViewFinder.findChildViewById(R.id.ivArrowBack, view) as ImageView?
                if (ivArrowBack != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                        if (tvTitle != null) {
                            missingId = R.id.viewProgress1
                            val viewProgress1: View? = ViewFinder.findChildViewById(R.id.viewProgress1, view)
                            if (viewProgress1 != null) {
                                missingId = R.id.viewProgress2
                                val viewProgress2: View? = ViewFinder.findChildViewById(R.id.viewProgress2, view)
                                if (viewProgress2 != null) {
                                    missingId = R.id.viewProgress3
                                    val viewProgress3: View? = ViewFinder.findChildViewById(R.id.viewProgress3, view)
                                    if (viewProgress3 != null) {
                                        missingId = R.id.vpMain
                                        val vpMain = ViewFinder.findChildViewById(R.id.vpMain, view) as ViewPager2?
                                        if (vpMain != null) {
                                            // Argument order differs from lookup order: guideline,
                                            // looked up second, is passed last.
                                            return ActivityKycMainBinding(
                                                view as LinearLayout,
                                                appBar,
                                                ivArrowBack,
                                                toolbar,
                                                tvTitle,
                                                viewProgress1,
                                                viewProgress2,
                                                viewProgress3,
                                                vpMain,
                                                guideline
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
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup returned null; the message carries the readable resource name
        // rather than the raw integer id.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Dispatches on the current step value: 1 asks for confirmation, 2 to 4 each step back by one,
     * and any other value, including null or 0, closes the activity at once.
     */
    override fun finishActivity() {
        when(viewModel.step.value) {
            1 -> {
                //SHOW POPUP IS YOU WANT TO CONTINUE VERIFICATION
                val dialogType = DialogType(
                    headerItem = 5,
                    headerTitle = getString(R.string.cancel_verification),
                    description = TextType(
                        text = getString(
                            R.string.all_progress_will_be_lost_when_you_cancel_the_process_are_you_sure
                        ),
                        alignment = Gravity.CENTER
                    ),
                    buttonList = listOf(
                        ButtonType(
                            AppR.style.ButtonPrimaryWrapWidth_Small,
                            getString(R.string.continue_verification),
                            ContinueListener()
                        ),
                        ButtonType(
                            AppR.style.ButtonMediumWhiteWrapWidth,
                            getString(R.string.yes_cancel),
                            KycActivityCloseListener(this)
                        )
                    ),
                    iconRes = 0
                )
                // Only the two ButtonType entries carry callbacks; the dismiss and cancel
                // listeners are explicitly set to null.
                val dialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = Gravity.CENTER
                dialog.onDismissListener = null
                dialog.onCancelListener = null
                dialog.show(supportFragmentManager, "dialog_confirmation")
            }
            2 -> {
                // Decrements the step, so 2 becomes 1, which routes the next back press to the
                // confirmation dialog; if mutableStep holds null, the safe call yields null and
                // null is written back.
                viewModel.mutableStep.value = (viewModel.mutableStep.value?.minus(1))
            }
            3 -> {
                viewModel.mutableStep.value = (viewModel.mutableStep.value?.minus(1))
            }
            4 -> {
                viewModel.mutableStep.value = (viewModel.mutableStep.value?.minus(1))
            }
            else -> {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter gets this activity's own fragment manager and lifecycle, so the page
        // fragments are tied to the activity.
        val adapter = KycPageAdapter(supportFragmentManager, lifecycle)
        val pageList : Array<Fragment> = arrayOf(
            IntroKycFragment(),
            PersonalInfoFragment(),
            DemoFragment(),
            TncFragment(),
            KycStatusFragment()
        )
        // Pages are appended in array order, so pager position 0 is IntroKycFragment and position
        // 4 is KycStatusFragment.
        for (page in pageList) {
            adapter.fragments.add(page)
        }
        // inflateBinding only ever returns an ActivityKycMainBinding, so this cast matches the
        // binding it builds.
        val vpMain = (binding!! as ActivityKycMainBinding).vpMain
        vpMain.adapter = adapter
        // With swiping off, the visible page changes only when code moves the pager.
        vpMain.isUserInputEnabled = false
        vpMain.registerOnPageChangeCallback(StepPageChangeCallback(this))
        observeWithLambda(this, viewModel.step, StepProgressObserver(this))
        observeWithLambda(this, viewModel.submitResult, LoadStateObserver(this))
        (binding!! as ActivityKycMainBinding).ivArrowBack.setOnClickListener(DemoClickListener(this, 1))
    }
}
