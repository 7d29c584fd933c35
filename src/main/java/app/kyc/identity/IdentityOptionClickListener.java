/*
 * Click handler for one identity option row in ChooseIdentityFragment, fixed to that row's index.
 * A click first resets every row to the unselected background. It then checks the matching radio
 * button, highlights that row and stores the matching option as the fragment's selection.
 */
package app.kyc.identity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.verifykyc.chooseidentity.ChooseIdentityFragment;

public final class IdentityOptionClickListener implements View.OnClickListener {
    public final ChooseIdentityFragment fragment;
    public final int index;

    public IdentityOptionClickListener(ChooseIdentityFragment chooseIdentityFragment, int i) {
        this.fragment = chooseIdentityFragment;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // No drawable can be loaded without a context, so a click that arrives while the fragment
        // is detached changes nothing.
        if (this.fragment.getContext() != null) {
            for (int i = 0; i < this.fragment.identityLayouts.size(); i++) {
                ((LinearLayout) this.fragment.identityLayouts.get(i)).setBackground(ContextCompat.getDrawable(this.fragment.getContext(), R.drawable.bg_selection_kyc_unselected));
            }

            // index must be valid in radioButtons, identityLayouts and options alike, because the
            // three lists are read in parallel.
            this.fragment.rgIdentityCard.check(((RadioButton) this.fragment.radioButtons.get(index)).getId());
            ((LinearLayout) this.fragment.identityLayouts.get(index)).setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.bg_selection_kyc_selected));

            ChooseIdentityFragment chooseIdentityFragment = this.fragment;
            chooseIdentityFragment.selectedOption = chooseIdentityFragment.options.get(index);
        }
    }
}
