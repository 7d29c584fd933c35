/*
 * Shows the identity-document types fetched from the network as selectable rows, keeps the chosen
 * one and moves the parent KYC pager forward on the next button. onCreateView binds the layout,
 * makes a presenter whose view is this fragment, and starts a load task on the presenter's
 * ApiClient executor with a callback that wraps that presenter. Results come back through the
 * ChooseIdentityView methods showIdentityOptions and showError. The fields options,
 * identityLayouts and radioButtons share one index, and IdentityOptionClickListener gets the
 * fragment plus that index for each row.
 */
package id.co.alrozo.ui.main.account.verifykyc.chooseidentity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api3.ApiClient;
import app.api3.ProfessionLoadTask;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ActionCallback;

import id.co.alrozo.R;
import id.co.alrozo.models.response.account.KredibelOptionModel;
import id.co.alrozo.ui.main.account.verifykyc.VerifyKycActivity;

import app.kyc.identity.ChooseIdentityCallback;
import app.kyc.identity.ChooseIdentityPresenter;
import app.kyc.identity.ChooseIdentityView;
import app.kyc.identity.IdentityOptionClickListener;

import java.util.ArrayList;
import java.util.List;

import app.dialog3.AppHelper;
import androidx.core.content.ContextCompat;

public class ChooseIdentityFragment extends BaseFragment implements ChooseIdentityView {

    @BindView(R.id.rgIdentityCard)
    public RadioGroup rgIdentityCard;

    /**
     * Raw lists filled side by side in showIdentityOptions, so entry i in each belongs to
     * options.get(i); reads must cast to LinearLayout or RadioButton.
     */
    public ArrayList identityLayouts = new ArrayList();
    public ArrayList radioButtons = new ArrayList();
    /**
     * Null until a non-empty list arrives, and while it is null onNextClick does nothing.
     */
    public KredibelOptionModel selectedOption;

    public List<KredibelOptionModel> options = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_choose_identity_type, container, false);
        ButterKnife.bind(this, view);
        // A new presenter is made on each view creation, and its view is set before the load
        // starts so results reach this fragment.
        ChooseIdentityPresenter presenter = new ChooseIdentityPresenter(getContext());
        presenter.view = this;
        initViews();
        ApiClient apiClient = presenter.apiClient;
        ChooseIdentityCallback callback = new ChooseIdentityCallback(presenter);
        // The task runs on the client's executor, and the callback holds the presenter rather than
        // the fragment.
        apiClient.executor.execute(new ProfessionLoadTask(apiClient, 3), callback);
        return view;
    }

    /**
     * No id is given here; the binding class attaches this handler to buttonNext.
     */
    @OnClick
    public void onNextClick() {
        VerifyKycActivity activity = (VerifyKycActivity) getActivity();
        // The click is ignored unless the host is present, an option is chosen and its value is
        // set. A host that is not a VerifyKycActivity fails at the cast above.
        if (activity != null && selectedOption != null && selectedOption.value != null) {
            activity.reason = selectedOption.value;
            // unboxing throws if the flag is missing
            selectedOption.active.booleanValue();
            // Moves to the pager's second page, which is index 1.
            activity.viewPagerKYC.setCurrentItem(1);
        }
    }

    @Override
    public void showIdentityOptions(List<KredibelOptionModel> list) {
        // Inflation and drawable lookups need a context, so a detached fragment drops the result.
        if (getContext() == null) {
            return;
        }

        options = list;

        // An empty list still replaces options, but the rows and selectedOption are left as they
        // were.
        if (options.size() == 0) {
            return;
        }
        selectedOption = options.get(0);

        // Cleared so the indices start again at 0 and match the new options.
        identityLayouts.clear();
        radioButtons.clear();
        for (KredibelOptionModel jsonData : options) {
            ViewGroup parentSelection = null;
            // Inflated with no parent, so the layout params are set by hand on the next lines.
            final View viewOptionSelection = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_identity_type, parentSelection, false);
            FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewOptionSelection.setLayoutParams(newLayoutParams);

            LinearLayout llIdentityType =
                    viewOptionSelection.findViewById(R.id.llIdentityType);
            ImageView ivIdentityType =
                    viewOptionSelection.findViewById(R.id.ivIdentityType);
            TextView tvIdentityType =
                    viewOptionSelection.findViewById(R.id.tvIdentityType);
            RadioButton rbIdentityType =
                    viewOptionSelection.findViewById(R.id.rbIdentityType);

            // value must not be null, because a switch on a null string throws
            // NullPointerException; any other value keeps the layout's default image.
            switch (jsonData.value) {
                case "ktp":
                    ivIdentityType.setImageResource(R.drawable.ic_ktp);
                    break;
                case "sim":
                    ivIdentityType.setImageResource(R.drawable.ic_sim);
                    break;
                case "other":
                    ivIdentityType.setImageResource(R.drawable.ic_paspor);
                    break;
            }

            // Every row starts unselected, and only the first is switched to selected after the
            // loop.
            llIdentityType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selection_kyc_unselected));
            tvIdentityType.setText(jsonData.name);
            // Each inflated copy would carry the same layout id, so a fresh id lets
            // rgIdentityCard.check target this button alone.
            rbIdentityType.setId(View.generateViewId());

            identityLayouts.add(llIdentityType);
            radioButtons.add(rbIdentityType);

            rgIdentityCard.addView(viewOptionSelection);
        }

        // Preselects the first option: its button is checked, its row gets the selected background
        // and it becomes selectedOption. For three options, index 0 is chosen and indices 1 and 2
        // stay unselected.
        rgIdentityCard.check(((RadioButton) radioButtons.get(0)).getId());
        ((LinearLayout) identityLayouts.get(0)).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selection_kyc_selected));
        selectedOption = options.get(0);

        // Index i given to each listener matches both lists and options.
        for (int i = 0; i < identityLayouts.size(); i++)
            ((LinearLayout) identityLayouts.get(i)).setOnClickListener(new IdentityOptionClickListener(this, i));
    }

    @Override
    public void showError(String message) {
        if (getContext() == null) {
            return;
        }
        // Pressing OK closes the host activity, so a failed load ends the whole KYC screen.
        dialogHelper.showInfoDialog(
                AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, getContext()),
                getString(R.string.failed),
                message,
                "OK",
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        // The fragment may already be detached when the dialog is dismissed.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }
}
