/*
 * Read-only extension properties give the generated binding's views longer names. Each getter
 * returns the binding's own field, so it creates nothing and keeps no state.
 */
package spinner.dialog

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DialogBottomListBinding

/** The views of dialog_bottom_list under the names the spinner dialog reads them by. */
internal val DialogBottomListBinding.toolbarTitle: TextView get() = tvToolbarTitle
/**
 * Internal, so these names are visible only inside this module.
 */
internal val DialogBottomListBinding.retryButton: Button get() = btRetry
internal val DialogBottomListBinding.okButton: Button get() = btOk
internal val DialogBottomListBinding.loadingLayout: LinearLayout get() = llLoading
internal val DialogBottomListBinding.retryLayout: ConstraintLayout get() = llRetry
internal val DialogBottomListBinding.listView: RecyclerView get() = rvList
internal val DialogBottomListBinding.closeImage: ImageView get() = ivClose
