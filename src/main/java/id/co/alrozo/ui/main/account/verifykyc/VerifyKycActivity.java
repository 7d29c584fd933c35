/*
 * Hosts the identity-verification flow as a two-page ViewPager: an identity-choice page followed
 * by a personal-data form, both backed by KycPresenter with this activity as its view. On first
 * creation, a non-empty "rejected_reason" extra opens a custom dialog showing that reason, after
 * dismissing any dialog the helper still holds open. Back moves the pager one page back and leaves
 * the activity only from the first page. The presenter reports through onVerificationFinished,
 * which opens the completion screen, or through showError, which shows a warning dialog.
 */
package id.co.alrozo.ui.main.account.verifykyc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import launcher.CoroutineLauncher;

import app.dialog3.AppHelper;
import app.dialog3.DialogClickAdapter;
import helper.DialogHelper;

import kyc.verify.KycPresenter;
import kyc.verify.KycView;
import kyc.verify.VerifyKycPageListener;

import adapter.KycPagerAdapter;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.verifykyc.chooseidentity.ChooseIdentityFragment;
import id.co.alrozo.ui.main.account.verifykyc.complete.VerifyKycCompleteActivity;
import id.co.alrozo.ui.main.account.verifykyc.formverification.FormVerificationFragment;

public class VerifyKycActivity extends BaseActivity implements KycView {

    @BindView(R.id.viewPagerKYC) public ViewPager viewPagerKYC;
    @BindView(R.id.tvKYCTitle) public TextView tvKYCTitle;
    @BindView(R.id.viewProgressKYC1) public View viewProgressKYC1;
    @BindView(R.id.viewProgressKYC2) public View viewProgressKYC2;
    @BindView(R.id.viewProgressKYC3) public View viewProgressKYC3;
    @BindView(R.id.viewProgressKYC4) public View viewProgressKYC4;

    /**
     * Holds the two pages and their titles in matching order: index 0 is ChooseIdentityFragment
     * and index 1 is FormVerificationFragment.
     */
    public KycPagerAdapter pagerAdapter;
    public KycPresenter presenter;
    /** The identity type picked on the first page (ChooseIdentityFragment); the form loads with it. */
    public String reason;

    /**
     * Created in onCreate; the rejection dialog is built directly on its dialog and context
     * fields, and showError goes through its showInfoDialog.
     */
    public DialogHelper dialogHelper;

    /**
     * finish removes this activity from the back stack, so back from the completion screen does
     * not return to the form.
     */
    @Override public void onVerificationFinished() {
        startActivity(new Intent(this, VerifyKycCompleteActivity.class));
        // finish this activity
        finish();
    }

    /**
     * Uses a fixed English title and an OK button whose callback does nothing; the message comes
     * from the presenter.
     */
    @Override public void showError(String message) {
        dialogHelper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this),
                "Verify Account Failed", message, "OK", new EmptyDialogCallback());
    }

    @OnClick(R.id.ivArrowBackKyc) public void onBackClick() {
        onBackPressed();
    }

    /**
     * Example: on page 1 back moves to page 0, and on page 0 it falls through to the superclass's
     * back handling.
     */
    @Override public void onBackPressed() {
        if (viewPagerKYC.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPagerKYC.setCurrentItem(viewPagerKYC.getCurrentItem() - 1);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_kyc);
        ButterKnife.bind(this);

        presenter = new KycPresenter(this);
        presenter.view = this;

        dialogHelper = new DialogHelper(this);

        // The rejection dialog is shown only on first creation; the progress colour and the pager
        // pages are set up on every creation.
        if (savedInstanceState == null) {
            // The extra is checked first for null and then for being empty, so only a real reason
            // opens the dialog.
            if (getIntent().getStringExtra("rejected_reason") != null) {
                if (!getIntent().getStringExtra("rejected_reason").equals("")) {
                    String title = getResources().getString(R.string.rejected_verification);
                    String desc = getIntent().getStringExtra("rejected_reason");
                    // The launcher is passed to the dialog's button adapter together with the
                    // helper.
                    CoroutineLauncher launcher = new CoroutineLauncher();

                    // close a rejected dialog that is still open
                    Dialog currentDialog = dialogHelper.dialog;
                    if (currentDialog != null && currentDialog.isShowing()) {
                        dialogHelper.dialog.dismiss();
                    }
                    try {
                        (dialogHelper.dialog = new Dialog(dialogHelper.context)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View view = ((LayoutInflater) dialogHelper.context.getSystemService("layout_inflater"))
                                .inflate(R.layout.dialog_rejected, null);
                        dialogHelper.dialog.setContentView(view);
                        // Width is 90% of the screen width, truncated to int, so a 1080-pixel-wide
                        // display gives 972; the height wraps the content.
                        int width = (int) (dialogHelper.context.getResources().getDisplayMetrics().widthPixels * 0.9);
                        dialogHelper.dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogHelper.dialog.getWindow().setBackgroundDrawable(
                                dialogHelper.context.getResources().getDrawable(R.drawable.bg_dialog_info));
                        ImageView ivImage = (ImageView) dialogHelper.dialog.findViewById(R.id.ivImage);
                        TextView tvTitle = (TextView) dialogHelper.dialog.findViewById(R.id.tvDialogInfoTitle);
                        TextView tvTopText = (TextView) dialogHelper.dialog.findViewById(R.id.tvTopText);
                        TextView tvRejectedReason = (TextView) dialogHelper.dialog.findViewById(R.id.tvRejectedReason);
                        TextView tvBottomText = (TextView) dialogHelper.dialog.findViewById(R.id.tvBottomText);
                        View btnAction = (Button) dialogHelper.dialog.findViewById(R.id.buttonDialogInfoAction);
                        tvTitle.setText(title);
                        tvRejectedReason.setText(desc);
                        btnAction.setOnClickListener(new DialogClickAdapter(dialogHelper, launcher));
                        dialogHelper.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs on every creation, outside the first-creation check, so the first progress segment
        // stays coloured after recreation.
        viewProgressKYC1.setBackgroundColor(Color.parseColor("#81DDFF"));

        pagerAdapter = new KycPagerAdapter(getSupportFragmentManager());
        // Recreated, the pager shows the pages that its fragment manager kept, tagged by position,
        // so the adapter holds those instead of new ones.
        Fragment keptIdentity = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerKYC + ":0");
        ChooseIdentityFragment chooseIdentityFragment = keptIdentity != null ? (ChooseIdentityFragment) keptIdentity : new ChooseIdentityFragment();
        String identityTitle = getString(R.string.kyc_title_identity_card_verification);
        pagerAdapter.fragments.add(chooseIdentityFragment);
        pagerAdapter.titles.add(identityTitle);
        Fragment keptForm = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerKYC + ":1");
        FormVerificationFragment formVerificationFragment = keptForm != null ? (FormVerificationFragment) keptForm : new FormVerificationFragment();
        String personalDataTitle = getString(R.string.kyc_title_personal_data_verification);
        pagerAdapter.fragments.add(formVerificationFragment);
        pagerAdapter.titles.add(personalDataTitle);

        viewPagerKYC.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so both pages stay alive and the form keeps its state
        // while the user moves between them.
        viewPagerKYC.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // Page changes go to VerifyKycPageListener, which is built with this activity.
        viewPagerKYC.addOnPageChangeListener(new VerifyKycPageListener(this));
    }
}
