/*
 * Forwards any click on its view to the immigration document fragment's openCamera, whichever view
 * was clicked.
 */
package kyc.immigration.listeners

import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment

internal class ImmigrationActionClickListener(
    private val fragment: ImmigrationDocumentFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.openCamera()
    }
}
