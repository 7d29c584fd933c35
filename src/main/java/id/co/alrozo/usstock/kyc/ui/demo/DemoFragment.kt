/*
 * Shows the intro page of the trading simulation and hands the start button's click to
 * DemoClickListener. The binding is built by looking up four views in a fixed order; the first one
 * missing stops inflation with an exception naming it. The KycViewModel is shared with the host
 * activity, and its formFlag drives IntroStateUpdater. The result launcher is created when the
 * fragment is constructed, so it is ready before any click can use it.
 */
package id.co.alrozo.usstock.kyc.ui.demo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.main2.BaseFragment
import contract.StartForResultContract
import databinding.FragmentDemoBinding
import app.demo.ActivityResultHandler
import app.demo.DemoClickListener
import app.demo.IntroStateUpdater
import id.co.alrozo.usstock_kyc.R
import kyc.main.KycViewModel
import app.util.ViewFinder

class DemoFragment : BaseFragment<FragmentDemoBinding>() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so this fragment and
     * the activity read and write the same formFlag.
     */
    val viewModel: KycViewModel by activityViewModels()

    @JvmField var pendingFlag: Boolean? = null

    override fun createBinding(): FragmentDemoBinding {
        val view = layoutInflater.inflate(R.layout.fragment_demo, null, false)
        // id always holds the view being looked up, so the exception names the first missing one;
        // for example, if the button is found but the image is not, the message names
        // ivSimulationIntro.
        var id = R.id.btnStartSimulation
        val button = ViewFinder.findChildViewById(R.id.btnStartSimulation, view) as Button?
        if (button != null) {
            id = R.id.ivSimulationIntro
            val introImage = ViewFinder.findChildViewById(R.id.ivSimulationIntro, view) as ImageView?
            if (introImage != null) {
                id = R.id.tvTradingSimulationDesc
                val descText = ViewFinder.findChildViewById(R.id.tvTradingSimulationDesc, view) as TextView?
                if (descText != null) {
                    id = R.id.tvTradingSimulationTitle
                    val titleText = ViewFinder.findChildViewById(R.id.tvTradingSimulationTitle, view) as TextView?
                    if (titleText != null) {
                        return FragmentDemoBinding(view as ConstraintLayout, button, introImage, descText, titleText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * As a property initializer this registers during construction, before onCreate, which the
     * Activity Result API requires.
     */
    @JvmField val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartForResultContract(),
        ActivityResultHandler(this, 1)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner drops the observer when the view is destroyed, so updates never
        // reach a binding from an old view.
        viewModel.formFlag.observe(viewLifecycleOwner, Observer(IntroStateUpdater(this)))
        binding!!.btnStartSimulation.setOnClickListener(DemoClickListener(this, 0))
    }
}
