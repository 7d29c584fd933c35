package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import g4.c_2;

import id.co.alrozo.R;

/**
 * Binds the form layout's views onto the fragment's fields and attaches click listeners for the
 * picker fields, both tooltips and the send button.
 */
public class FormVerificationFragment_ViewBinding implements Unbinder {
  public FormVerificationFragment_ViewBinding(final FormVerificationFragment target, View source) {
    // Each message string names the field or method it binds, so keep that text in step with the
    // field and id when renaming either.
    target.etFullName = c_2.a(c_2.b(source, R.id.etFullName, "field 'etFullName'"), R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etBirthPlace = c_2.a(c_2.b(source, R.id.etBirthPlace, "field 'etBirthPlace'"), R.id.etBirthPlace, "field 'etBirthPlace'", EditText.class);
    target.etBirthDate = c_2.a(c_2.b(source, R.id.etBirthDate, "field 'etBirthDate'"), R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
    target.rgGender = c_2.a(c_2.b(source, R.id.rgGender, "field 'rgGender'"), R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rbMale = c_2.a(c_2.b(source, R.id.rbMale, "field 'rbMale'"), R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = c_2.a(c_2.b(source, R.id.rbFemale, "field 'rbFemale'"), R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    View nationalityView;
    // A view that carries both a field and a click handler is looked up once and reused, so the
    // field and its listener always refer to the same view.
    nationalityView = c_2.b(source, R.id.etNationality, "field 'etNationality' and method 'onNationalityClick'");
    target.etNationality = c_2.a(nationalityView, R.id.etNationality, "field 'etNationality'", EditText.class);
    // The listener keeps a reference to the fragment for as long as this view holds the listener.
    nationalityView.setOnClickListener(new NationalityClickListener(target));
    View professionView;
    professionView = c_2.b(source, R.id.etProfession, "field 'etProfession' and method 'onProfessionClick'");
    target.etProfession = c_2.a(professionView, R.id.etProfession, "field 'etProfession'", EditText.class);
    professionView.setOnClickListener(new ProfessionClickListener(target));
    target.etAddress = c_2.a(c_2.b(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'", EditText.class);
    View provinceView;
    provinceView = c_2.b(source, R.id.etProvince, "field 'etProvince' and method 'onProvinceClick'");
    target.etProvince = c_2.a(provinceView, R.id.etProvince, "field 'etProvince'", EditText.class);
    provinceView.setOnClickListener(new ProvinceClickListener(target));
    View cityView;
    cityView = c_2.b(source, R.id.etCity, "field 'etCity' and method 'onCityClick'");
    target.etCity = c_2.a(cityView, R.id.etCity, "field 'etCity'", EditText.class);
    cityView.setOnClickListener(new CityClickListener(target));
    target.etPostalCode = c_2.a(c_2.b(source, R.id.etPostalCode, "field 'etPostalCode'"), R.id.etPostalCode, "field 'etPostalCode'", EditText.class);
    target.etIdentity = c_2.a(c_2.b(source, R.id.etIdentity, "field 'etIdentity'"), R.id.etIdentity, "field 'etIdentity'", EditText.class);
    target.etValidUntil = c_2.a(c_2.b(source, R.id.etValidUntil, "field 'etValidUntil'"), R.id.etValidUntil, "field 'etValidUntil'", EditText.class);
    target.cbLifetime = c_2.a(c_2.b(source, R.id.cbLifetime, "field 'cbLifetime'"), R.id.cbLifetime, "field 'cbLifetime'", CheckBox.class);
    View relationshipView;
    relationshipView = c_2.b(source, R.id.etRelationshipWithRelatives, "field 'etRelationshipWithRelatives' and method 'onRelationshipClick'");
    target.etRelationshipWithRelatives = c_2.a(relationshipView, R.id.etRelationshipWithRelatives, "field 'etRelationshipWithRelatives'", EditText.class);
    relationshipView.setOnClickListener(new RelationshipClickListener(target));
    target.etRelativeName = c_2.a(c_2.b(source, R.id.etRelativeName, "field 'etRelativeName'"), R.id.etRelativeName, "field 'etRelativeName'", EditText.class);
    View tooltipView;
    // Unlike the emergency-contact tooltip below, this tooltip is also stored on the fragment.
    tooltipView = c_2.b(source, R.id.ibFullNameTooltip, "field 'ibFullNameTooltip' and method 'onTooltipClick'");
    target.ibFullNameTooltip = c_2.a(tooltipView, R.id.ibFullNameTooltip, "field 'ibFullNameTooltip'", ImageButton.class);
    tooltipView.setOnClickListener(new TooltipClickListener(target));
    target.scrollView = c_2.a(c_2.b(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View emergencyTooltipView;
    emergencyTooltipView = c_2.b(source, R.id.ibEmergencyContactTooltip, "field 'ibEmergencyContactTooltip' and method 'onEmergencyContactTooltipClick'");
    // Only the type check remains; the view is not stored on the fragment.
    c_2.a(emergencyTooltipView, R.id.ibEmergencyContactTooltip, "field 'ibEmergencyContactTooltip'", ImageButton.class);
    emergencyTooltipView.setOnClickListener(new EmergencyContactTooltipClickListener(target));
    View sendView;
    // The send button is only wired to onSendClick, and no field keeps it, so the fragment cannot
    // reach this view through a field.
    sendView = c_2.b(source, R.id.buttonSend, "method 'onSendClick'");
    sendView.setOnClickListener(new SendClickListener(target));
  }

  /**
   * References and the click listeners stay in place after unbind.
   */
  @Override public void unbind() {
  }
}
