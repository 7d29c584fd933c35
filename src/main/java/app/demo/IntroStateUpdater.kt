/*
 * Applies a nullable pending-completion flag to a DemoFragment. The flag is saved into
 * pendingFlag, and then its value picks which of two text and image sets fills the intro card's
 * title, description, image and start button.
 */
package app.demo

import databinding.FragmentDemoBinding
import id.co.alrozo.usstock.kyc.ui.demo.DemoFragment
import id.co.alrozo.usstock_kyc.R

class IntroStateUpdater(private val fragment: DemoFragment) : (Boolean?) -> Unit {
    override fun invoke(pendingSimulationCompletion: Boolean?) {
        // Saved before the null check, so a null value still overwrites pendingFlag even though no
        // view changes.
        fragment.pendingFlag = pendingSimulationCompletion
        pendingSimulationCompletion?.let { isPendingCompletion ->
            (fragment.binding as FragmentDemoBinding).run {
                // True shows the done title, description, icon and button label; false restores
                // the intro set.
                if (isPendingCompletion) {
                    tvTradingSimulationTitle.text = fragment.resources.getString(R.string.simulation_intro_done_title)
                    tvTradingSimulationDesc.text = fragment.resources.getString(R.string.simulation_intro_done_desc)
                    // This icon comes from the id.co.alrozo resources, not this module's R.
                    ivSimulationIntro.setImageResource(id.co.alrozo.R.drawable.ic_us_stock_icon)
                    btnStartSimulation.text = fragment.resources.getString(R.string.simulation_done_btn)
                } else {
                    tvTradingSimulationTitle.text = fragment.resources.getString(R.string.simulation_intro_title)
                    tvTradingSimulationDesc.text = fragment.resources.getString(R.string.simulation_intro_desc)
                    ivSimulationIntro.setImageResource(R.drawable.ic_intro_demo_us_stock)
                    btnStartSimulation.text = fragment.resources.getString(R.string.simulation_btn)
                }
            }
        }
    }
}
