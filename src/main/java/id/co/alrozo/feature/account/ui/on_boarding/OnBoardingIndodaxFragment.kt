/*
 * Shows one onboarding page with a title, a description and a Lottie animation, all passed in as
 * fragment arguments through the Factory's newInstance. createBinding checks that the three views
 * exist and wraps them in an AnimationBinding. onViewCreated then reads the arguments through lazy
 * properties and fills in the views.
 */
package id.co.alrozo.feature.account.ui.on_boarding

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import ui.binding.AnimationBinding
import com.airbnb.lottie.LottieAnimationView
import id.co.alrozo.account.R
import util.AndroidUtils

class OnBoardingIndodaxFragment : BaseFragment<ViewBinding>() {

    /**
     * The arguments are read lazily on first access, which happens in onViewCreated; a missing
     * title falls back to an empty string.
     */
    private val title: String by lazy {
        arguments?.getString("title") ?: ""
    }
    private val description: String by lazy {
        arguments?.getString("description") ?: ""
    }
    private val imageResource: Int by lazy {
        // A missing key gives 0 through getInt's own default, and a missing Bundle also gives 0
        // through the elvis fallback.
        arguments?.getInt("imageResource") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as AnimationBinding).apply {
            // Set the on boarding title
            textView2.text = title

            // Set the on boarding description
            textView1.text = description

            // Set the on boarding Lottie animation
            animationView.setAnimation(imageResource)
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated with no parent; the root must be a RelativeLayout because the binding casts it
        // to one.
        val view = layoutInflater.inflate(R.layout.fragment_on_boarding_indodax, null, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.lavOnboarding
        val animationView = AndroidUtils.findChildViewById(R.id.lavOnboarding, view) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.tvOnboardingDescription
            val textView1 = AndroidUtils.findChildViewById(R.id.tvOnboardingDescription, view) as TextView?
            if (textView1 != null) {
                missingId = R.id.tvOnboardingTitle
                val textView2 = AndroidUtils.findChildViewById(R.id.tvOnboardingTitle, view) as TextView?
                if (textView2 != null) {
                    // All three views are required, and the first one missing decides the id that
                    // is reported below.
                    return AnimationBinding(view as RelativeLayout, animationView, textView1, textView2)
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in missingId
        // into a readable name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object Factory {
        /**
         * The keys written here must match the ones the lazy properties read, or the page shows
         * empty text and resource 0.
         */
        fun newInstance(imageResource: Int, title: String, description: String) = OnBoardingIndodaxFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putInt("imageResource", imageResource)
            }
        }
    }
}
