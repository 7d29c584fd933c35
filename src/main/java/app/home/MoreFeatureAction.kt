/*
 * Shows a bottom sheet listing every default feature icon from the fragment in a four-column grid.
 * The dialog, its binding and the adapter are created and wired in one call. The close button
 * listener and the adapter each receive the dialog. Any exception while building or showing the
 * sheet is printed and then swallowed, so no sheet appears.
 */
package app.home

import app.coin.FeatureIconAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import bottomsheet.BottomSheetClickListener
import bottomsheet.DialogDismissCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding6.MoreFeatureIconSheetBinding
import id.co.alrozo.R
import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class MoreFeatureAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.hostContext
        // The values are copied into a new list before the sheet is built, so the adapter gets a
        // snapshot in the map's iteration order.
        val features = fragment.allDefaultFeatureIconMap.values.toMutableList()
        try {
            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            // Called before setContentView, which is the order Android dialogs require for window
            // features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MoreFeatureIconSheetBinding.inflate(inflater)
            dialog.setContentView(binding.root)
            binding.closeButton.setOnClickListener(BottomSheetClickListener(dialog, 0))
            val adapter = FeatureIconAdapter(context, DialogDismissCallback(dialog))
            val featureList = binding.featureList
            featureList.setHasFixedSize(true)
            // Four columns: eight features fill two rows, nine start a third.
            featureList.layoutManager = GridLayoutManager(context, 4)
            featureList.adapter = adapter
            adapter.submitList(features)
            // With these set, tapping outside the sheet or pressing back cancels it.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }
}
