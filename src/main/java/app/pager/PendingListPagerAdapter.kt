/*
 * Subclasses InfoBottomSheetFragment bound to ConstraintBinding, passing the fragment manager up
 * and adding nothing.
 */
package app.pager

import androidx.fragment.app.FragmentManager
import app.ui.binding8.ConstraintBinding
import app.ui.infosheet.InfoBottomSheetFragment

public class PendingListPagerAdapter(fragmentManager: FragmentManager) :
    InfoBottomSheetFragment<ConstraintBinding>(fragmentManager) {

}
