/*
 * Form screen for full name, birth place and birth date. onCreate binds the views, creates the
 * presenter, sets up the birth-date calendar and attaches the date-picker and save listeners. The
 * calendar is shared state: the picker listener reads and writes it, and onSaveInstanceState
 * stores it so a recreated screen keeps the chosen date. The ProfileView outcomes each show a
 * dialog: success returns RESULT_OK to the caller, while failure leaves the form open.
 */
package id.co.alrozo.ui.main.account.profile.additionalprofile;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;
import app.kyc.identity.ChooseIdentityPresenter;
import app.network.ActionCallback;
import app.profile.ProfileView;
import app.profile.SaveProfileClickListener;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.Calendar;

public class AdditionalProfileActivity extends BaseActivity implements ProfileView {

    @BindView(R.id.etFullName) public EditText etFullName;
    @BindView(R.id.etBirthPlace) public EditText etBirthPlace;
    @BindView(R.id.etBirthDate) public EditText etBirthDate;
    @BindView(R.id.btSave) public Button btSave;

    /**
     * Holds the birth date. On a fresh start it is the current moment until the picker writes a
     * chosen day into it.
     */
    public Calendar birthDateCalendar;
    public ChooseIdentityPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_additional_profile);
        ButterKnife.bind(this);

        presenter = new ChooseIdentityPresenter(this);
        presenter.view = this;

        // Only on a fresh start is the calendar created; on recreation from saved state it is the
        // saved one, whose date the restored field shows. The listeners are attached on every creation.
        if (savedInstanceState == null) {

            birthDateCalendar = Calendar.getInstance();
        } else {
            birthDateCalendar = (Calendar) savedInstanceState.getSerializable("birthDateCalendar");
        }
        etBirthDate.setOnClickListener(new BirthDatePickerClickListener(this));
        btSave.setOnClickListener(new SaveProfileClickListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate. Calendar is Serializable, so it can be
        // stored in the bundle.
        outState.putSerializable("birthDateCalendar", birthDateCalendar);
    }

    @Override
    public final void showSuccess() {

        // Pressing the button sends RESULT_OK, with the intent that started this screen, back to
        // the caller and then closes the screen.
        this.helper.showInfoDialogNoCancel(
                R.drawable.ic_sent_data,
                getString(R.string.additional_profile_save_success),
                getString(R.string.additional_profile_save_success_info),
                getString(R.string.start_deposit),
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }
        );

    }

    @Override
    public final void showError(String message) {
        this.helper.showInfoDialog(AppHelper.
                        resolveThemeAttr(R.attr.iconPopupWarning, this),
                getString(R.string.failed),
                message,
                "OK",
                new AdditionalProfileDismissCallback()
        );

    }
}
