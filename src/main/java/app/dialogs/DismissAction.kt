/*
 * Handles a tap on a withdraw-method row in a bottom-sheet picker. It passes the item to the
 * handler, hides the soft keyboard opened by the search field, then dismisses the sheet.
 */
package app.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.dca.model.WithdrawMethodItemModel
import app.ui.binding2.BankSelectDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

 class DismissAction(val handler:ItemCallback,
                     val context: Context,
                     val binding:BankSelectDialogBinding,
                     val dialog: BottomSheetDialog)
    : Function1<WithdrawMethodItemModel, Unit> {
     override fun invoke(item: WithdrawMethodItemModel) {
         handler.onItemSelected(item)

         val inputMan =
             context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
         // Runs before dismiss, while the search view is still attached to the sheet's window;
         // flag 0 asks for no special hide behavior.
         inputMan.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
         dialog.dismiss()
     }
 }
