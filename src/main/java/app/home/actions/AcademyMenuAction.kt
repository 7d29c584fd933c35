/*
 * Menu callback that asks the home fragment to open the academy screen each time it is invoked.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

class AcademyMenuAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.openAcademy()
    }
}
