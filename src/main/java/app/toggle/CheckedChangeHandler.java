/*
 * Switches the dialog's name, wallet-address and NIK fields between prefilled and manual entry.
 * When the box is checked, the fields are locked and filled from the dialog's initial values. When
 * it is unchecked, they are unlocked and cleared, and the name then takes the hidden-field name if
 * that is non-empty. Each access re-reads dialog.binding and Intrinsics.checkNotNull throws if it
 * is null, so this handler must only fire while the binding is set.
 */
package app.toggle;

import android.widget.CompoundButton;

import databinding.DialogTravelRuleBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
   public final BrimeVanDialog owner;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      BrimeVanDialog dialog = this.owner;
      int defaultValue = BrimeVanDialog.defaultValue;
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      ViewBinding binding = dialog.binding;
      Intrinsics.checkNotNull(binding);
      ((DialogTravelRuleBinding)binding).etName.setEnabled(!isChecked);
      binding = dialog.binding;
      Intrinsics.checkNotNull(binding);
      ((DialogTravelRuleBinding)binding).etWalletAddress.setEnabled(!isChecked);
      binding = dialog.binding;
      Intrinsics.checkNotNull(binding);
      ((DialogTravelRuleBinding)binding).etNik.setEnabled(!isChecked);
      // Unchecking clears all three fields first, so the name stays empty unless the hidden-field
      // name has text.
      if (isChecked) {
         binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         ((DialogTravelRuleBinding)binding).etName.setText(dialog.initialName);
         binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         ((DialogTravelRuleBinding)binding).etWalletAddress.setText(dialog.initialWalletAddress);
         binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         ((DialogTravelRuleBinding)binding).etNik.setText(dialog.initialNik);
      } else {
         binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         ((DialogTravelRuleBinding)binding).etName.setText("");
         binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         ((DialogTravelRuleBinding)binding).etWalletAddress.setText("");
         binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         ((DialogTravelRuleBinding)binding).etNik.setText("");
         // A length of 0 keeps the cleared name; a length of 1 or more puts that text into the
         // now-editable name field.
         if (dialog.getHideFieldName().length() > 0) {
            binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogTravelRuleBinding)binding).etName.setText(dialog.getHideFieldName());
         }
      }
   }

   public CheckedChangeHandler(BrimeVanDialog owner) {
      this.owner = owner;
   }
}
