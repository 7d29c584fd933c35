package app.toggle;

import android.widget.CompoundButton;

import brimevan.BrimeVanBinding;
import va0.Intrinsics;

/**
 * Checking the box locks the name, wallet and NIK inputs and fills them from the dialog's initial
 * values. Unchecking unlocks and clears all three.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
   public final BrimeVanDialog owner;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      BrimeVanDialog dialog = this.owner;
      int defaultValue = BrimeVanDialog.defaultValue;
      Intrinsics.g(dialog, "this$0");
      o3.a_2 binding = dialog.binding;
      Intrinsics.d(binding);
      ((BrimeVanBinding)binding).nameInput.setEnabled(!isChecked);
      binding = dialog.binding;
      Intrinsics.d(binding);
      ((BrimeVanBinding)binding).walletInput.setEnabled(!isChecked);
      binding = dialog.binding;
      Intrinsics.d(binding);
      ((BrimeVanBinding)binding).nikInput.setEnabled(!isChecked);
      if (isChecked) {
         binding = dialog.binding;
         Intrinsics.d(binding);
         ((BrimeVanBinding)binding).nameInput.setText(dialog.initialName);
         binding = dialog.binding;
         Intrinsics.d(binding);
         ((BrimeVanBinding)binding).walletInput.setText(dialog.initialWalletAddress);
         binding = dialog.binding;
         Intrinsics.d(binding);
         ((BrimeVanBinding)binding).nikInput.setText(dialog.initialNik);
      } else {
         binding = dialog.binding;
         Intrinsics.d(binding);
         ((BrimeVanBinding)binding).nameInput.setText("");
         binding = dialog.binding;
         Intrinsics.d(binding);
         ((BrimeVanBinding)binding).walletInput.setText("");
         binding = dialog.binding;
         Intrinsics.d(binding);
         ((BrimeVanBinding)binding).nikInput.setText("");
         // After clearing, a non-empty hideFieldName is written back into the name input, so in
         // that case only the wallet and NIK inputs stay blank.
         if (dialog.hideFieldName.length() > 0) {
            binding = dialog.binding;
            Intrinsics.d(binding);
            ((BrimeVanBinding)binding).nameInput.setText(dialog.hideFieldName);
         }
      }
   }

   public CheckedChangeHandler(BrimeVanDialog owner) {
      this.owner = owner;
   }
}
