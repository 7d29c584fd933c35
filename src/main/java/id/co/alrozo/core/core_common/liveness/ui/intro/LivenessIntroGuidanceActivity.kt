/*
 * Shows the liveness introduction screen, with a toolbar, a list of guidance tips, a Lottie view,
 * a subtitle and a start button. inflateBinding inflates the layout and checks the required child
 * views one at a time. It builds a ConstraintListBinding only when all of them are present.
 * onCreate runs after super.onCreate has returned and reads that binding to fill the list and to
 * wire the start button and back navigation.
 */
package id.co.alrozo.core.core_common.liveness.ui.intro

import app.liveness4.LivenessIntroCloseAction
import app.guidance.LivenessGuidanceAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import com.airbnb.lottie.LottieAnimationView
import app.binding3.ConstraintListBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.liveness.model.LivenessGuidanceModel
import util.findChildViewById
import util.setSafeClickListener

class LivenessIntroGuidanceActivity : BaseActivity2<ConstraintListBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun inflateBinding(): ConstraintListBinding {
        val view = layoutInflater.inflate(R.layout.activity_liveness_guidance_intro, null, false)
        // missingId is reassigned just before each lookup, so when the chain stops it holds the
        // first absent ID; for example, if btStartVerification exists but lottieGuidance does not,
        // the exception names lottieGuidance.
        var missingId = R.id.btStartVerification
        val button = findChildViewById(R.id.btStartVerification, view) as Button?
        if (button != null) {
            missingId = R.id.lottieGuidance
            // The Lottie view and the subtitle are only checked for presence; the binding keeps
            // just the root, button, list and toolbar.
            if ((findChildViewById(R.id.lottieGuidance, view) as LottieAnimationView?) != null) {
                // The root view is cast to ConstraintLayout, so the layout's top element must be
                // one.
                val layout = view as ConstraintLayout
                missingId = R.id.rvGuidance
                val listView = findChildViewById(R.id.rvGuidance, view) as RecyclerView?
                if (listView != null) {
                    missingId = R.id.toolbar
                    val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                    if (toolbar != null) {
                        missingId = R.id.tvSubtitleGuidance
                        if ((findChildViewById(R.id.tvSubtitleGuidance, view) as TextView?) != null) {
                            return ConstraintListBinding(layout, button, listView, toolbar)
                        }
                    }
                }
            }
        }
        // Reports the first required view that is missing from the layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When context is null, the list gets no layout manager or adapter, but the button and
        // toolbar below are still wired.
        context?.let { ctx ->
            binding.listView.layoutManager = LinearLayoutManager(ctx)
            // Four fixed tips, each pairing an icon drawable with a localized description, shown
            // in this order.
            binding.listView.adapter = LivenessGuidanceAdapter(
                mutableListOf(
                    LivenessGuidanceModel(
                        R.drawable.ic_general_light_sun, getString(R.string.liveness_intro_des_1)
                    ),
                    LivenessGuidanceModel(
                        R.drawable.ic_general_glass, getString(R.string.liveness_intro_des_2)
                    ),
                    LivenessGuidanceModel(
                        R.drawable.ic_general_clothes, getString(R.string.liveness_intro_des_3)
                    ),
                    LivenessGuidanceModel(
                        R.drawable.ic_general_person, getString(R.string.liveness_intro_des_4)
                    )
                )
            )
            // Turns off the overscroll effect at the list's edges.
            binding.listView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // The start button hands this activity to LivenessIntroCloseAction, which decides what
        // happens next.
        binding.button.setSafeClickListener(LivenessIntroCloseAction(this))
        // The toolbar's back arrow acts the same as the system back action.
        binding.toolbar.setNavBackListener {
            onBackPressed()
        }
    }
}
