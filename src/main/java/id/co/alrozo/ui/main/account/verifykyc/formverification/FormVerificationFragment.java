/*
 * Collects identity, address and emergency-contact data for KYC verification, restores it from the
 * "kyc_data" preferences, checks it, and submits it as multipart parts. onCreateView binds the
 * views and creates the calendars, tooltip and phone field. It then calls loadKycData to refill
 * the form, and only after that attaches the listeners that write edits back to preferences.
 * Picker screens are opened with startActivityForResult, and their replies land in
 * onActivityResult, which updates both the String fields and the preferences by request code.
 * onSendClick reads those String fields rather than the picker text boxes and marks every failing
 * field. When all checks pass, it hands a SubmitKycCall to the host activity's presenter.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import app.util.ViewFinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import app.kyc.form.CityLookupCallback;
import app.kyc.form.FieldTextWatcher;
import app.kyc.form.GenderRadioListener;
import app.kyc.form.KycView;
import app.kyc.form.LifetimeCheckListener;

import app.api3.ApiCall;
import app.api3.ApiClient;
import app.api3.SubmitKycCall;

import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;
import app.dialog3.EmergencyContactActionListener;
import app.dialog3.EmergencyContactCloseListener;
import app.dialog3.LoadingWebViewClient;
import app.dialog3.WebViewTouchListener;

import app.kyc.identity.ChooseIdentityPresenter;

import id.co.alrozo.R;
import id.co.alrozo.core.core_api.helpers.NativeHelper;
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.main.account.verifykyc.VerifyKycActivity;
import id.co.alrozo.ui.main.account.verifykyc.city.CityOldActivity;
import id.co.alrozo.ui.main.account.verifykyc.nationality.NationalityActivity;
import id.co.alrozo.ui.main.account.verifykyc.profession.ProfessionActivity;
import id.co.alrozo.ui.main.account.verifykyc.province.ProvinceActivity;
import id.co.alrozo.ui.main.account.verifykyc.relationship.RelationshipActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kyc.verify.KycPresenter;
import kyc.verify.KycRequestCallback;

import base.BaseFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import database2.PrefsHelper;

/**
 * Implements KycView and overrides its onCityFound, onCityNotFound, onNationalityFound and
 * onNationalityNotFound callbacks; onCreateView sets identityPresenter.view to this fragment.
 */
public class FormVerificationFragment extends BaseFragment implements KycView {

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.etFullName)
    public EditText etFullName;
    @BindView(R.id.etBirthPlace)
    public EditText etBirthPlace;
    @BindView(R.id.etBirthDate)
    public EditText etBirthDate;
    @BindView(R.id.rgGender)
    public RadioGroup rgGender;
    @BindView(R.id.rbMale)
    public RadioButton rbMale;
    @BindView(R.id.rbFemale)
    public RadioButton rbFemale;
    @BindView(R.id.etNationality)
    public EditText etNationality;
    @BindView(R.id.etProfession)
    public EditText etProfession;
    @BindView(R.id.etAddress)
    public EditText etAddress;
    @BindView(R.id.etProvince)
    public EditText etProvince;
    @BindView(R.id.etCity)
    public EditText etCity;
    @BindView(R.id.etPostalCode)
    public EditText etPostalCode;
    @BindView(R.id.etIdentity)
    public EditText etIdentity;
    @BindView(R.id.etValidUntil)
    public EditText etValidUntil;
    @BindView(R.id.cbLifetime)
    public CheckBox cbLifetime;
    @BindView(R.id.etRelationshipWithRelatives)
    public EditText etRelationshipWithRelatives;
    @BindView(R.id.etRelativeName)
    public EditText etRelativeName;
    @BindView(R.id.ibFullNameTooltip)
    public ImageButton ibFullNameTooltip;

    /**
     * Hold the dates that are sent on submit. Both are created in onCreateView and must exist
     * before loadKycData calls setTime on them.
     */
    public Calendar birthDateCalendar;
    public Calendar validUntilCalendar;
    /**
     * Created per view in onCreateView; loadKycData uses its apiClient and its view for the
     * province lookup.
     */
    public ChooseIdentityPresenter identityPresenter;

    /**
     * Child fragment found by R.id.fragmentPhoneNumber; it supplies the relative's phone number,
     * which is validated and sent.
     */
    public CustomEditTextCountry phoneNumberField;

    /**
     * These hold the picked values, and validation checks them for null instead of reading the
     * text boxes. nationality starts as Indonesia from the constructor.
     */
    public String nationality;
    public String profession;
    public String province;
    public String city;
    public String gender;
    public String identityType;

    /**
     * Ids that go with the picked names. professionId is what submit sends, and provinceId scopes
     * the city picker and decides whether a city is required.
     */
    public String professionId;
    public String provinceId;
    /**
     * Kept as text: "0" means a valid-until date is required and sent. A stored "1" disables
     * etValidUntil and checks cbLifetime.
     */
    public String lifetime = "0";
    /**
     * Key of the chosen relationship. It stays null until restored or picked, and a null value
     * fails validation.
     */
    public String relationshipWithRelativesKey;

    /**
     * Built once in onCreateView and toggled by onTooltipClick.
     */
    public Balloon tooltipBalloon;

    /**
     * Copies the model's id and name into provinceId and province and shows the name in
     * etProvince; nothing is written to preferences here.
     */
    @Override
    public void onCityFound(GeneralModel city_) {
        provinceId = city_.id;
        province = city_.name;

        etProvince.setText(province);
    }

    /**
     * Clears provinceId and province, so a later submit fails the province check and skips the
     * city check.
     */
    @Override
    public void onCityNotFound() {
        provinceId = null;
        province = null;

        etProvince.setText("");
    }

    /**
     * nationality is seeded here, so the form has a value before onCreateView shows it and before
     * loadKycData may persist it.
     */
    public FormVerificationFragment() {
        // Required empty public constructor
        nationality = "Indonesia";
    }

    /**
     * Stores the model's name into city and shows it in etCity; nationality is left untouched.
     */
    @Override
    public void onNationalityFound(GeneralModel nationality_) {
        city = nationality_.name;

        etCity.setText(city);
    }

    /**
     * Clears city and etCity. A later submit then fails the city check unless provinceId is null
     * or "0".
     */
    @Override
    public void onNationalityNotFound() {
        city = null;

        etCity.setText("");
    }

    /**
     * Refills the form from the "kyc_data" preferences, treating an empty stored value as absent.
     * Stored dates use dd-MM-yyyy and are parsed into the two calendars, so those calendars must
     * already exist. When no province id is stored and getProvinceByName is true, it shows loading
     * and starts a lookup through identityPresenter, keyed by the stored province name.
     * identityType is kept for the province picker and the ktp length rule.
     */
    public void loadKycData(String identityType, boolean getProvinceByName) {
        this.identityType = identityType;

        etFullName.setText(prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_NAME"));
        etBirthPlace.setText(prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_BIRTH_PLACE"));

        String birth_date = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_BIRTH_DATE");
        // The text box shows the stored string as is, while the calendar gets the parsed value;
        // for example, "05-03-1990" becomes 5 March 1990.
        if(!birth_date.equals("")) {
            etBirthDate.setText(birth_date);
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date birthDate = null;
            try {
                birthDate = format.parse(birth_date);
            } catch (Exception e) {
                // an unparsable stored date leaves birthDate null
            }
            birthDateCalendar.setTime(birthDate);
        }

        String gender_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_GENDER");
        // Only "m" and "f" check a radio button; any other non-empty value still becomes gender
        // and passes the null check.
        if(!gender_.equals("")) {
            gender = gender_;

            if(gender_.equals("m")) {
                rgGender.check(R.id.rbMale);
            } else if(gender_.equals("f")) {
                rgGender.check(R.id.rbFemale);
            }
        }

        String nationality_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_NATIONALITY");
        // When nothing is stored, the constructor default is written back to preferences, and
        // etNationality keeps the text set in onCreateView.
        if(nationality_.equals("")) {
            PrefsHelper.Storage.save(getContext(), "SHARED_PREF_KEY_KYC_NATIONALITY", nationality, "kyc_data", null);
        } else {
            nationality = nationality_;
            etNationality.setText(nationality);
        }

        String profession_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_PROFESSION");
        if(!profession_.equals("")) {
            profession = profession_;
            etProfession.setText(profession_);
        }

        String professionId_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_PROFESSION_ID");
        if(!professionId_.equals("")) {
            professionId = professionId_;
        }

        etAddress.setText(prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_ADDRESS"));

        String province_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_PROVINCE");
        if(!province_.equals("")) {
            province = province_;
            etProvince.setText(province_);
        }

        String provinceid_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_PROVINCE_ID");
        // A stored id wins; the name lookup below runs only when no id is stored, and it passes
        // province_ even if that name is empty.
        if(!provinceid_.equals("")) {
            provinceId = provinceid_;
        }else {
            if(getProvinceByName) {
                // look up the province id from the stored province name
                ((KycView) identityPresenter.view).showLoading();
                ApiClient apiClient = identityPresenter.apiClient;
                CityLookupCallback lookupCallback = new CityLookupCallback(identityPresenter, province_);
                apiClient.requestRunner.run(new ApiCall(apiClient, 4), lookupCallback);
            }
        }

        String city_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_CITY");
        if(!city_.equals("")) {
            city = city_;
            etCity.setText(city_);
        }

        etPostalCode.setText(prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_POSTAL_CODE"));
        etIdentity.setText(prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_IDENTITY_NUMBER"));

        String valid_until = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_VALID_UNTIL");
        // Same dd-MM-yyyy parse as the birth date, this time into validUntilCalendar.
        if(!valid_until.equals("")) {
            etValidUntil.setText(valid_until);
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date validUntil = null;
            try {
                validUntil = format.parse(valid_until);
            } catch (Exception e) {
                // an unparsable stored date leaves validUntil null
            }
            validUntilCalendar.setTime(validUntil);
        }

        String lifetime_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_LIFETIME");
        if(!lifetime_.equals("")) {
            lifetime = lifetime_;

            // Only "1" disables the date box and ticks the checkbox; any other stored value just
            // replaces lifetime.
            if(lifetime_.equals("1")) {
                etValidUntil.setEnabled(false);
                cbLifetime.setChecked(true);
            }
        }

        etRelativeName.setText(prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_RELATIVES_NAME"));

        String countryCode = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_COUNTRY_CODE");
        String phoneNumber = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_PHONE_NUMBER_RELATIVES");

        phoneNumberField.setPhoneNumber(phoneNumber);

        String relationshipWithRelativesKey_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_RELATIONSHIP_WITH_RELATIVES_KEY");
        String relationshipWithRelatives_ = prefAccessor.getPref(getContext(), "kyc_data", "SHARED_PREF_KEY_KYC_RELATIONSHIP_WITH_RELATIVES");
        // The relationship label is restored only together with a stored key, since the key is
        // what validation and submit use.
        if(!relationshipWithRelativesKey_.equals("")) {
            relationshipWithRelativesKey = relationshipWithRelativesKey_;
            etRelationshipWithRelatives.setText(relationshipWithRelatives_);
        }
    }

    /**
     * Writes one value under the given key in the "kyc_data" store; loadKycData reads the same
     * keys back. Note the argument order: value first, key second.
     */
    public void saveKycField(String data, String field) {
        PrefsHelper.Storage.save(getContext(), field, data, "kyc_data", null);
    }

    /**
     * Each request code matches one startActivityForResult call in this class: 742 province, 280
     * city, 394 nationality, 617 profession and 565 relationship. A result other than RESULT_OK,
     * or a missing Intent, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A new province invalidates the city, so city is cleared in memory, on screen and in
            // preferences. Province id "0" disables the city box, which matches the submit rule
            // that skips the city check for "0".
            case 742:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        province = data.getStringExtra("KEY_NAME_PROVINCE");
                        etProvince.setText(province);

                        provinceId = data.getStringExtra("KEY_NAME_PROVINCE_ID");

                        city = null;
                        etCity.setText("");

                        if(provinceId.equals("0")) {
                            etCity.setEnabled(false);
                        } else {
                            etCity.setEnabled(true);
                        }

                        saveKycField(province, "SHARED_PREF_KEY_KYC_PROVINCE");
                        saveKycField(provinceId, "SHARED_PREF_KEY_KYC_PROVINCE_ID");
                        saveKycField("", "SHARED_PREF_KEY_KYC_CITY");
                    }
                }
                break;
            // The city name comes from CityOldActivity, which onCityClick started with the current
            // provinceId.
            case 280:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        city = data.getStringExtra("KEY_NAME_CITY");

                        etCity.setText(city);

                        saveKycField(city, "SHARED_PREF_KEY_KYC_CITY");
                    }
                }
                break;
            case 394:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        nationality = data.getStringExtra("KEY_NAME_NATIONALITY");

                        etNationality.setText(nationality);

                        saveKycField(nationality, "SHARED_PREF_KEY_KYC_NATIONALITY");
                    }
                }
                break;
            // Both the id and the name are kept; the id is what submit sends as professionId, and
            // the name only feeds the null check and the display.
            case 617:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        professionId = data.getStringExtra("KEY_NAME_PROFESSION_ID");

                        profession = data.getStringExtra("KEY_NAME_PROFESSION");

                        etProfession.setText(profession);

                        saveKycField(profession, "SHARED_PREF_KEY_KYC_PROFESSION");
                        saveKycField(professionId, "SHARED_PREF_KEY_KYC_PROFESSION_ID");
                    }
                }

                break;
            // The key drives validation and submit, while the label is only displayed. Both are
            // saved so that loadKycData can restore them.
            case 565:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        relationshipWithRelativesKey = data.getStringExtra("KEY_NAME_RELATIONSHIP_KEY");
                        etRelationshipWithRelatives.setText(data.getStringExtra("KEY_NAME_RELATIONSHIP"));

                        saveKycField(relationshipWithRelativesKey, "SHARED_PREF_KEY_KYC_RELATIONSHIP_WITH_RELATIVES_KEY");
                        saveKycField(data.getStringExtra("KEY_NAME_RELATIONSHIP"), "SHARED_PREF_KEY_KYC_RELATIONSHIP_WITH_RELATIVES");
                    }
                }
                break;
        }

    }

    /**
     * Without a province id the city picker has nothing to scope by, so a toast is shown instead.
     */
    @OnClick(R.id.etCity)
    public void onCityClick() {
        if(provinceId != null) {
            Intent intent = new Intent(getContext(), CityOldActivity.class);
            intent.putExtra("KEY_NAME_PROVINCE_ID", provinceId);
            startActivityForResult(intent, 280);
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.select_city_error), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.etNationality)
    public void onNationalityClick() {
        startActivityForResult(new Intent(getContext(), NationalityActivity.class), 394);
    }

    @OnClick(R.id.etProfession)
    public void onProfessionClick() {
        startActivityForResult(new Intent(getContext(), ProfessionActivity.class), 617);
    }

    /**
     * Passes identityType along, which is still null after onCreateView's loadKycData(null, false)
     * unless loadKycData runs again with a type.
     */
    @OnClick(R.id.etProvince)
    public void onProvinceClick() {
        Intent intent = new Intent(getContext(), ProvinceActivity.class);
        intent.putExtra("KEY_NAME_KYC_IDENTITY_TYPE", identityType);
        startActivityForResult(intent, 742);
    }

    @OnClick(R.id.etRelationshipWithRelatives)
    public void onRelationshipClick() {
        startActivityForResult(new Intent(getContext(), RelationshipActivity.class), 565);
    }

    /**
     * Validates the form, then submits it. Every field is first reset to the normal background and
     * blue radio tint, so marks from an earlier attempt disappear. Each failing check then shakes
     * its view for 500 ms, marks it red and requests a scroll to it. The checks never stop early,
     * so all invalid fields are marked in one pass.
     */
    @OnClick(R.id.btSend)
    public void onSendClick() {
        if(getContext() != null) {
            etFullName.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etBirthPlace.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etBirthDate.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            rbMale.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.dark_blue));
            rbFemale.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.dark_blue));
            etNationality.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etProfession.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etAddress.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etProvince.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etCity.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etPostalCode.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etIdentity.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etValidUntil.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etRelationshipWithRelatives.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            etRelativeName.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2));
            phoneNumberField.requireView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_form_style_2));
        }

        // validationMessage starts as the generic text, and the gender and ktp checks overwrite
        // it, with the later check winning. For example, a missing gender plus a 15-digit ktp
        // number shows the identity error.
        boolean valid = true;
        String validationMessage = "";

        if(getContext() != null) {
            validationMessage = getContext().getString(R.string.form_invalid);
        }

        if(TextUtils.isEmpty(etFullName.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etFullName);

            if(getContext() != null) {
                etFullName.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            // scrollToView posts its scroll, and the posts run in order, so the form ends at the
            // last failing field in check order. With an empty name and an empty postal code, it
            // ends at the postal code.
            scrollToView(etFullName);
        }

        if(TextUtils.isEmpty(etBirthPlace.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etBirthPlace);

            if(getContext() != null) {
                etBirthPlace.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etBirthPlace);
        }

        if(TextUtils.isEmpty(etBirthDate.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etBirthDate);

            if(getContext() != null) {
                etBirthDate.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etBirthDate);

        }

        // Picker-backed values are checked as fields from here on. A missing gender also recolours
        // both radio buttons red and swaps the toast text.
        if(gender == null) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(rgGender);

            if(getContext() != null) {
                rbMale.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.red));
                rbFemale.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.red));

                validationMessage = getContext().getString(R.string.select_gender_error);
            }

            scrollToView(rbMale);
        }

        if(nationality == null) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etNationality);

            if(getContext() != null) {
                etNationality.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etNationality);
        }

        if(profession == null) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etProfession);

            if(getContext() != null) {
                etProfession.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etProfession);
        }

        if(TextUtils.isEmpty(etAddress.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etAddress);

            if(getContext() != null) {
                etAddress.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etAddress);

        }

        if(province == null) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etProvince);

            if(getContext() != null) {
                etProvince.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etProvince);
        }

        // A city is required only when a province id exists and is not "0". A null provinceId
        // skips this check even when province was restored from preferences.
        if(provinceId != null) {
            if (!provinceId.equals("0")) {
                if (city == null) {
                    valid = false;

                    YoYo.with(Techniques.Shake)
                            .duration(500)
                            .playOn(etCity);

                    if (getContext() != null) {
                        etCity.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
                    }

                    scrollToView(etCity);
                }
            }
        }

        if(TextUtils.isEmpty(etPostalCode.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etPostalCode);

            if(getContext() != null) {
                etPostalCode.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etPostalCode);
        }

        if(TextUtils.isEmpty(etIdentity.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etIdentity);

            if(getContext() != null) {
                etIdentity.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etIdentity);
        }

        // For identityType "ktp" only, the number must be exactly 16 characters, so 15 fails. This
        // runs in addition to the empty check, so an empty ktp field fails both.
        if(!TextUtils.isEmpty(identityType)) {
            if(identityType.equals("ktp")) {
                if(etIdentity.getText().length() != 16) {
                    valid = false;

                    YoYo.with(Techniques.Shake)
                            .duration(500)
                            .playOn(etIdentity);

                    if(getContext() != null) {
                        etIdentity.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
                    }

                    validationMessage = getContext().getString(R.string.field_identity_error);

                    scrollToView(etIdentity);
                }
            }
        }

        // A valid-until date is required only while lifetime is "0".
        if(lifetime.equals("0")) {
            if(TextUtils.isEmpty(etValidUntil.getText())) {
                valid = false;

                YoYo.with(Techniques.Shake)
                        .duration(500)
                        .playOn(etValidUntil);

                if(getContext() != null) {
                    etValidUntil.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
                }

                scrollToView(etValidUntil);
            }
        }

        // The phone field is a fragment, so its root view is the one that is shaken, marked and
        // scrolled to.
        if(TextUtils.isEmpty(phoneNumberField.getPhoneNumber())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(phoneNumberField.getView());

            if(getContext() != null) {
                phoneNumberField.requireView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(phoneNumberField.getView());
        }

        if(relationshipWithRelativesKey == null) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etRelationshipWithRelatives);

            if(getContext() != null) {
                etRelationshipWithRelatives.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etRelationshipWithRelatives);
        }

        if(TextUtils.isEmpty(etRelativeName.getText())) {
            valid = false;

            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .playOn(etRelativeName);

            if(getContext() != null) {
                etRelativeName.setBackground(getContext().getDrawable(R.drawable.bg_form_style_2_invalid));
            }

            scrollToView(etRelativeName);
        }

        // A single toast covers the whole pass and carries the last message chosen.
        if(getContext() != null) {
            if(!valid) {
                Toast.makeText(getContext(), validationMessage, Toast.LENGTH_SHORT).show();
            }
        }

        // The request goes through the host activity's presenter, so nothing is sent when
        // getActivity returns null; the cast expects a VerifyKycActivity host.
        if(valid) {
            VerifyKycActivity verifyKycActivity = (VerifyKycActivity) getActivity();

            if(verifyKycActivity != null) {
                String fullName = etFullName.getText().toString();
                String birthPlace = etBirthPlace.getText().toString();
                // Dates are sent with the pattern yyyy-MM-dd, taken from the calendars rather than
                // from the dd-MM-yyyy text in the boxes.
                String birthDate = AppHelper.formatDate("yyyy-MM-dd", birthDateCalendar.getTime());
                String address = etAddress.getText().toString();
                String postalCode = etPostalCode.getText().toString();
                String identityNumber = etIdentity.getText().toString();
                // Stays empty when lifetime is not "0", so an empty part is sent in place of a
                // date.
                String validUntil = "";
                String relativeName = etRelativeName.getText().toString();

                if (lifetime.equals("0")) {
                    validUntil = AppHelper.formatDate("yyyy-MM-dd", validUntilCalendar.getTime());
                }

                String fullPhoneNumber = phoneNumberField.getFullPhoneNumber();

                KycPresenter presenter = verifyKycActivity.presenter;
                // Loading is shown on the presenter's view before the parts are built.
                presenter.view.showLoading();

                // every field is sent as a multipart form part
                RequestBody fullNameBody = RequestBody.create(fullName, MediaType.parse("multipart/form-data"));
                RequestBody genderBody = RequestBody.create(gender, MediaType.parse("multipart/form-data"));
                RequestBody emptyBody = RequestBody.create("", MediaType.parse("multipart/form-data"));
                RequestBody secondEmptyBody = RequestBody.create("", MediaType.parse("multipart/form-data"));
                RequestBody identityNumberBody = RequestBody.create(identityNumber, MediaType.parse("multipart/form-data"));
                RequestBody birthPlaceBody = RequestBody.create(birthPlace, MediaType.parse("multipart/form-data"));
                RequestBody birthDateBody = RequestBody.create(birthDate, MediaType.parse("multipart/form-data"));
                RequestBody nationalityBody = RequestBody.create(nationality, MediaType.parse("multipart/form-data"));
                RequestBody validUntilBody = RequestBody.create(validUntil, MediaType.parse("multipart/form-data"));
                RequestBody lifetimeBody = RequestBody.create(lifetime, MediaType.parse("multipart/form-data"));
                RequestBody professionIdBody = RequestBody.create(professionId, MediaType.parse("multipart/form-data"));
                RequestBody phoneNumberBody = RequestBody.create(fullPhoneNumber, MediaType.parse("multipart/form-data"));
                RequestBody relationshipKeyBody = RequestBody.create(relationshipWithRelativesKey, MediaType.parse("multipart/form-data"));
                RequestBody addressBody = RequestBody.create(address, MediaType.parse("multipart/form-data"));
                // city can be null when the province id is "0" and the city check was skipped, so
                // null is sent as an empty part.
                RequestBody cityBody = RequestBody.create(city == null ? "" : city, MediaType.parse("multipart/form-data"));
                RequestBody provinceBody = RequestBody.create(province, MediaType.parse("multipart/form-data"));
                RequestBody postalCodeBody = RequestBody.create(postalCode, MediaType.parse("multipart/form-data"));
                RequestBody relativeNameBody = RequestBody.create(relativeName, MediaType.parse("multipart/form-data"));

                ApiClient apiClient = presenter.apiClient;
                KycRequestCallback requestCallback = new KycRequestCallback(presenter);
                // The parts are positional, so their order must match SubmitKycCall's constructor;
                // the two empty parts fill the third and fourth places. KycRequestCallback
                // receives the presenter for handling the reply.
                apiClient.requestRunner.run(new SubmitKycCall(apiClient, fullNameBody, genderBody, emptyBody, secondEmptyBody,
                        identityNumberBody, birthPlaceBody, birthDateBody, nationalityBody, validUntilBody, lifetimeBody,
                        professionIdBody, phoneNumberBody, relationshipKeyBody, addressBody, cityBody, provinceBody,
                        postalCodeBody, relativeNameBody), requestCallback);
            }
        }
    }

    /**
     * Toggles the full-name tooltip beside its info button.
     */
    @OnClick(R.id.ibFullNameTooltip)
    public void onTooltipClick() {
        Balloon alert = tooltipBalloon;
        ImageButton anchor = ibFullNameTooltip;

        if(alert.isShowing()) {
            alert.dismiss();
        } else {
            // Shown beside the anchor, once, unless the balloon was destroyed; the balloon itself
            // schedules the auto dismiss when a delay is set, and posts the showing to the
            // anchor so that it runs after the anchor has been laid out.
            alert.showAlignRight(anchor);
        }
    }

    /**
     * Opens a dialog with a WebView that shows the emergency-contact page, built on dialogHelper's
     * context. It is stored in helper.dialog, so any dialog already showing there is dismissed
     * first and then replaced. An exception during construction is printed, and the new dialog is
     * then not shown.
     */
    @OnClick(R.id.tvEmergencyContactTooltip)
    public void onEmergencyContactTooltipClick() {
        DialogHelper helper = dialogHelper;
        String path = getString(R.string.about_emergency_contact_url);
        NoOpCallback callback = new NoOpCallback();

        Dialog currentDialog = helper.dialog;
        if(currentDialog != null && currentDialog.isShowing()) {
            helper.dialog.dismiss();
        }

        try {
            helper.dialog = new Dialog(helper.context);
            helper.dialog.setCancelable(true);
            helper.dialog.setCanceledOnTouchOutside(true);
            helper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View dialogView = ((LayoutInflater) helper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_emergency_contact, null);
            helper.dialog.setContentView(dialogView);

            // The dialog spans 90% of the screen width (for example, 1080 px gives 972) and its
            // height wraps the content.
            int width = (int) (helper.context.getResources().getDisplayMetrics().widthPixels * 0.9);
            helper.dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            helper.dialog.getWindow().setBackgroundDrawable(helper.context.getResources().getDrawable(R.drawable.bg_dialog_agreement));

            LinearLayout container = (LinearLayout) helper.dialog.findViewById(R.id.llDialogEmergencyContact);
            WebView webView = (WebView) helper.dialog.findViewById(R.id.wvEmergencyContact);
            ImageView closeButton = (ImageView) helper.dialog.findViewById(R.id.ivClose);
            ProgressBar loadingBar = (ProgressBar) helper.dialog.findViewById(R.id.pbLoading);
            Button actionButton = (Button) helper.dialog.findViewById(R.id.buttonDialogEmergencyContactAction);

            // The rounded container clips its children. The WebView gets a transparent background
            // (colour 0), JavaScript, and a client that is given the loading bar.
            container.setClipToOutline(true);
            webView.setBackgroundColor(0);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setOnTouchListener(new WebViewTouchListener());
            webView.setWebViewClient(new LoadingWebViewClient(helper, loadingBar));

            // a dynamic environment host, when stored, replaces the built-in host
            Context context = helper.context;
            String nativeHost = NativeHelper.INSTANCE.hosturl();
            String host = nativeHost == null ? "" : nativeHost;
            new PrefsHelper.Storage();
            String dynamicHost = PrefsHelper.Storage.read(context, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data");
            // The page address is https, then the chosen host, the /api/v3/ segment and the
            // resource path. An empty dynamic host falls back to the native host, or to an empty
            // host when the native one is null.
            webView.loadUrl(new StringBuilder().append("https://")
                    .append(!TextUtils.isEmpty(dynamicHost) ? dynamicHost : host)
                    .append("/api/v3/")
                    .append(path)
                    .toString());

            // Both listeners receive the same NoOpCallback together with the helper.
            actionButton.setOnClickListener(new EmergencyContactActionListener(helper, callback));
            closeButton.setOnClickListener(new EmergencyContactCloseListener(helper, callback));
            helper.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. Views are bound first, and the calendars and phone field must exist
     * before loadKycData uses them. The text watchers are attached only after loadKycData, so
     * restoring text from preferences does not fire them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kyc_form_verification, container, false);

        ButterKnife.bind(this, view);

        identityPresenter = new ChooseIdentityPresenter(getContext());
        // The presenter reports to this fragment, and loadKycData casts this view to KycView to
        // call showLoading.
        identityPresenter.view = this;

        phoneNumberField = (CustomEditTextCountry) getChildFragmentManager().findFragmentById(R.id.fragmentPhoneNumber);

        birthDateCalendar = Calendar.getInstance();
        validUntilCalendar = Calendar.getInstance();

        etNationality.setText(nationality);

        // The info text embeds the primary account number, and the span colours it dark blue from
        // its first occurrence to the end of the string.
        String infoText = getString(R.string.relatives_phone_number_info, AppHelper.getPrimaryAccountNumber(getContext()));

        SpannableString s = new SpannableString(infoText);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_blue)), infoText.indexOf(AppHelper.getPrimaryAccountNumber(getContext())), infoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNumberField.setPhoneNumber(String.valueOf(s));

        // tooltip for the full name field; dimensions are converted from dp to px
        Balloon.Builder builder = new Balloon.Builder(getContext());
        builder.setArrowSize(10);
        builder.setArrowOrientation(ArrowOrientation.LEFT);
        builder.setIsVisibleArrow(true);
        builder.setWidthRatio(0.55F);
        builder.setHeight(70);
        builder.setPaddingLeft(10);
        builder.setPaddingTop(10);
        builder.setPaddingRight(10);
        builder.setPaddingBottom(10);
        builder.setArrowPosition(0.5F);
        builder.setCornerRadius(4.0F);
        builder.setAlpha(0.9F);
        builder.setText(getString(R.string.full_name_tooltip));
        builder.setTextSize(11.0F);
        builder.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        builder.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
        builder.setBalloonAnimation(BalloonAnimation.FADE);
        // Built once per view; onTooltipClick shows or dismisses this same instance.
        tooltipBalloon = builder.build();

        // Called with no identity type and no name lookup, so the ktp rule is skipped and a
        // missing province id stays null until a picker or callback sets it.
        loadKycData(null, false);

        etFullName.addTextChangedListener(new FieldTextWatcher(this, "SHARED_PREF_KEY_KYC_NAME"));
        etBirthPlace.addTextChangedListener(new FieldTextWatcher(this, "SHARED_PREF_KEY_KYC_BIRTH_PLACE"));
        etAddress.addTextChangedListener(new FieldTextWatcher(this, "SHARED_PREF_KEY_KYC_ADDRESS"));
        etPostalCode.addTextChangedListener(new FieldTextWatcher(this, "SHARED_PREF_KEY_KYC_POSTAL_CODE"));
        etIdentity.addTextChangedListener(new FieldTextWatcher(this, "SHARED_PREF_KEY_KYC_IDENTITY_NUMBER"));
        etRelativeName.addTextChangedListener(new FieldTextWatcher(this, "SHARED_PREF_KEY_KYC_RELATIVES_NAME"));

        // The date boxes and the gender and lifetime controls get listeners that are handed this
        // fragment.
        etBirthDate.setOnClickListener(new BirthDateClickListener(this));
        etValidUntil.setOnClickListener(new ValidUntilClickListener(this));

        rgGender.setOnCheckedChangeListener(new GenderRadioListener(this));
        cbLifetime.setOnCheckedChangeListener(new LifetimeCheckListener(this));

        return view;
    }

    /**
     * Posting runs the scroll later on the UI thread, behind work already queued. Each call adds
     * its own post, so several calls scroll in turn and the last one wins; x is always 0.
     */
    public void scrollToView(View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, view.getTop());
            }
        });
    }
}
