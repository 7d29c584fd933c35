/*
 * No-argument callback that hands the fragment and an InteractionSafetyAction for the stored
 * position to interactBindingSafety.
 */
package app.home.actions

import app.util.interactBindingSafety
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class ApplyInteractionSafetyAction(private val position: Int, private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        interactBindingSafety(fragment, InteractionSafetyAction(position,fragment))
    }
}
