/*
 * Builds and shows a bottom-sheet dialog that lists feature icons. It inflates the sheet layout,
 * sets a click listener on the close icon, and gives the adapter a callback that dismisses this
 * same dialog. It then submits the list and shows the sheet. Any exception thrown while the sheet
 * is built is printed and swallowed, so the sheet simply does not appear.
 */
package bottomsheet3

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.recyclerview.widget.ListAdapter
import os.MoreFeatureIconBinding
import app.home.actions.HomeSheetClickListener
import app.coin.FeatureIconAdapter as FeatureAdapter
import home.FeatureIcon as FeatureModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.R

object BottomSheetHelper {
    @JvmStatic
    fun show(context: Context, list: ArrayList<FeatureModel>) {
        try {
            val bottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            // This must run before setContentView, because Android only accepts window feature
            // requests before content is added.
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            val binding = MoreFeatureIconBinding.inflate(inflater)
            bottomSheetDialog.setContentView(binding.root)
            binding.icClose.setOnClickListener(
                HomeSheetClickListener(
                    bottomSheetDialog,
                    3
                )
            )
            // DismissCallback wraps this same dialog, so when the adapter fires its item-click
            // callback, the sheet closes.
            val adapter: ListAdapter<FeatureModel, *> = FeatureAdapter(context, DismissCallback(bottomSheetDialog))

            binding.rvFeatureList.apply {
                setHasFixedSize(true)
                setAdapter(adapter)

            }
            adapter.submitList(list)


            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            bottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }

}
