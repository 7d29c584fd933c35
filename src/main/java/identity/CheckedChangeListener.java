/*
 * Handles a toggle on the identity screen. The checked state goes to the fragment, and the
 * fragment's stored expiry date is copied into the form view model. A "1" or "0" flag is set, and
 * the form is revalidated against the current NIK input text.
 */
package identity;

import android.widget.CompoundButton;

import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment;
import runtime.Intrinsics;
import ui.binding4.IdentityLayoutBinding;
import androidx.viewbinding.ViewBinding;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final IdentityFragment fragment;

    public CheckedChangeListener(IdentityFragment identityFragment) {
        this.fragment = identityFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        IdentityFragment identityFragment = this.fragment;
        int mode = IdentityFragment.defaultMode;
        Intrinsics.checkNotNullParameter(identityFragment, "this$0");
        identityFragment.setLifetimeState(z);
        IdentityFormViewModel formViewModel = identityFragment.getFormViewModel();
        String date = identityFragment.expiredDate;
        Intrinsics.checkNotNullParameter(date, "date");
        // The expiry date is written whether the box is checked or not, so unchecking keeps
        // whatever date the fragment last held.
        formViewModel.reference.setValue(date);
        identityFragment.lifetimeChecked = z;
        IdentityFormViewModel updatedViewModel = identityFragment.getFormViewModel();
        // Checked maps to "1", and unchecked maps to "0".
        updatedViewModel.amount.setValue(z ? "1" : "0");
        ViewBinding viewBinding = identityFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding);
        // Validation reads the NIK field's live text, so the binding must still exist;
        // checkNotNull throws if the view is already gone.
        updatedViewModel.validate(((IdentityLayoutBinding) viewBinding).etNik.getText().toString());
    }
}
