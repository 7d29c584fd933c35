/*
 * Shows a referral screen, filling the referral field with the current account's username and
 * wiring back, learn-more, share and retry actions. inflateBinding builds an
 * ActivityReferralOldBinding by hand from the inflated layout, and onCreate casts binding back to
 * that type at each use. In onCreate the view model's state is reset, a request goes to the
 * repository through a ReferralCallback, and each value liveState delivers is handled by
 * ReferralOldStateObserver, which receives this activity.
 */
package id.co.alrozo.feature.account.ui.setting_account.referral_old

import account2.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.main2.BaseActivity2
import ui.binding.ActivityReferralOldBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.feature.referral.ReferralCallback
import app.feature.referral.ReferralOldStateObserver
import app.feature.referral.ReferralViewModel
import app.feature.referral.ReferralViewModelFactory
import app.util.ViewFinder

class ReferralOldActivity : BaseActivity2<ViewBinding>() {

    /**
     * Created lazily on first access, which in this file is inside onCreate. The factory receives
     * a new AccountRepositoryImpl built with this activity as its context.
     */
    val viewModel by viewModels<ReferralViewModel> {
        ReferralViewModelFactory(AccountRepositoryImpl(context = this))
    }

    var referralCode = ""


    /**
     * Inflates the layout with no parent, then looks up each required child in turn. A null lookup
     * leaves the run block early while missingId still holds that view's id. For example, if
     * btnCopy is absent, missingId is R.id.btnCopy when the exception is thrown below.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_referral_old, null, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.app_bar
        run {
            val appBar = ViewFinder.findChildViewById(R.id.app_bar, view) as AppBarLayout? ?: return@run
            missingId = R.id.btnCopy
            val btnCopy = ViewFinder.findChildViewById(R.id.btnCopy, view) as Button? ?: return@run
            missingId = R.id.btnLearnMore
            val btnLearnMore = ViewFinder.findChildViewById(R.id.btnLearnMore, view) as Button? ?: return@run
            missingId = R.id.clError
            val clError = ViewFinder.findChildViewById(R.id.clError, view) as ErrorPage? ?: return@run
            missingId = R.id.etReferral
            val etReferral = ViewFinder.findChildViewById(R.id.etReferral, view) as EditText? ?: return@run
            missingId = R.id.expandedImage
            // The result is discarded, so this lookup only checks that the view exists;
            // toolbar_layout and tvReferralTitle are checked the same way.
            ViewFinder.findChildViewById(R.id.expandedImage, view) as ImageView? ?: return@run
            missingId = R.id.guideline2
            ViewFinder.findChildViewById(R.id.guideline2, view) as Guideline? ?: return@run
            missingId = R.id.ivBack
            val ivBack = ViewFinder.findChildViewById(R.id.ivBack, view) as ImageView? ?: return@run
            missingId = R.id.llGuide
            val llGuide = ViewFinder.findChildViewById(R.id.llGuide, view) as RecyclerView? ?: return@run
            missingId = R.id.nsvContent
            val nsvContent = ViewFinder.findChildViewById(R.id.nsvContent, view) as NestedScrollView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as LinearLayout? ?: return@run
            missingId = R.id.toolbar_layout
            ViewFinder.findChildViewById(R.id.toolbar_layout, view) as CollapsingToolbarLayout? ?: return@run
            missingId = R.id.tvGuideTitle
            val tvGuideTitle = ViewFinder.findChildViewById(R.id.tvGuideTitle, view) as TextView? ?: return@run
            missingId = R.id.tvHeading
            val tvHeading = ViewFinder.findChildViewById(R.id.tvHeading, view) as TextView? ?: return@run
            missingId = R.id.tvReferralTitle
            ViewFinder.findChildViewById(R.id.tvReferralTitle, view) as TextView? ?: return@run
            missingId = R.id.tvSubHeading
            val tvSubHeading = ViewFinder.findChildViewById(R.id.tvSubHeading, view) as TextView? ?: return@run
            missingId = R.id.tvSubNotes
            val tvSubNotes = ViewFinder.findChildViewById(R.id.tvSubNotes, view) as TextView? ?: return@run
            // Returning here leaves inflateBinding directly, so the throw below never runs once
            // every lookup succeeds. The cast of the root to RelativeLayout throws
            // ClassCastException if the layout's root is a different view type.
            return ActivityReferralOldBinding(
                view as RelativeLayout,
                appBar,
                btnCopy,
                btnLearnMore,
                clError,
                etReferral,
                ivBack,
                llGuide,
                nsvContent,
                toolbar,
                tvGuideTitle,
                tvHeading,
                tvSubHeading,
                tvSubNotes
            )
        }
        // Turns the numeric id into its resource name so that the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is read only after super.onCreate has returned.
        super.onCreate(savedInstanceState)

        (binding as ActivityReferralOldBinding).etReferral.setText(
            AccountManager.observeAccount(this).value?.profile?.username ?: ""
        )

        (binding as ActivityReferralOldBinding).nsvContent.setOnScrollChangeListener { _, _, _, _, _ ->
        }

        with(binding as ActivityReferralOldBinding) {
            // Closes the screen without passing a result back.
            ivBack.setOnClickListener {
                this@ReferralOldActivity.finish()
            }

            btnLearnMore.setOnClickListener {
                // Opens the fixed referral page with whichever app handles an ACTION_VIEW intent
                // for that link.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.exchange.example/referral")
                )
                startActivity(intent)
            }

            btnCopy.setOnClickListener {
                // Shares tvSubHeading's text as plain text, not the username in etReferral. The
                // same string serves as both the subject and the chooser title.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Cek circle ngobrol kripto ini")
                intent.putExtra(Intent.EXTRA_TEXT, tvSubHeading.text.toString())
                startActivity(Intent.createChooser(intent, "Cek circle ngobrol kripto ini"))
            }

            // Retry asks the view model for the referral code, while the first load in onCreate
            // goes straight to accountRepository.fetchHistory.
            clError.setOnRetry {
                viewModel.getReferralCode()
            }

        }

        // Reset the state, request the referral code and follow the result
        with(viewModel) {
            // Reset comes first so that the request starts from the Empty state. liveState is
            // observed with the activity as lifecycle owner, so updates reach
            // ReferralOldStateObserver only while the screen is active.
            state.value = ApiResult.Empty()
            accountRepository.fetchHistory(ReferralCallback(this))
            liveState.observe(
                this@ReferralOldActivity,
                Observer(ReferralOldStateObserver(this@ReferralOldActivity))
            )
        }
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INITIAL_STATE = 0
    }
}
