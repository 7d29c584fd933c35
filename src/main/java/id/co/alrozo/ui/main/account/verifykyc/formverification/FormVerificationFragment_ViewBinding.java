/*
 * Wires the verification form's layout to FormVerificationFragment: each widget is looked up in
 * the source view by id, type-checked and stored in a fragment field. The nationality, profession,
 * province, city, relationship, tooltip, emergency-tooltip and send views also get a debouncing
 * listener that calls the matching fragment method. The fields are set as a side effect of
 * construction, so the fragment must not read them before this constructor runs. No listener is
 * attached here to etBirthDate or etValidUntil.
 */
package id.co.alrozo.ui.main.account.verifykyc.formverification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.co.alrozo.R;

public class FormVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Every id used below must exist in source. findRequiredView throws IllegalStateException when
   * an id is absent, and the message uses the description string, so a layout change that drops a
   * view fails here rather than later as a null field.
   */
  public FormVerificationFragment_ViewBinding(final FormVerificationFragment target, View source) {
    // castView throws IllegalStateException if the found view is not the given class; for example,
    // a plain TextView under etFullName would fail the EditText check.
    target.etFullName = Utils.castView(Utils.findRequiredView(source, R.id.etFullName, "field 'etFullName'"), R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etBirthPlace = Utils.castView(Utils.findRequiredView(source, R.id.etBirthPlace, "field 'etBirthPlace'"), R.id.etBirthPlace, "field 'etBirthPlace'", EditText.class);
    target.etBirthDate = Utils.castView(Utils.findRequiredView(source, R.id.etBirthDate, "field 'etBirthDate'"), R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
    target.rgGender = Utils.castView(Utils.findRequiredView(source, R.id.rgGender, "field 'rgGender'"), R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rbMale = Utils.castView(Utils.findRequiredView(source, R.id.rbMale, "field 'rbMale'"), R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.castView(Utils.findRequiredView(source, R.id.rbFemale, "field 'rbFemale'"), R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    View nationalityView;
    // Views that are both stored and clicked are fetched once into a local, so the same instance
    // gets the field and the listener; the description names both uses for the error message.
    nationalityView = Utils.findRequiredView(source, R.id.etNationality, "field 'etNationality' and method 'onNationalityClick'");
    target.etNationality = Utils.castView(nationalityView, R.id.etNationality, "field 'etNationality'", EditText.class);
    // Each listener keeps a reference to target, so the fragment stays reachable from the view for
    // as long as the listener is set.
    nationalityView.setOnClickListener(new NationalityClickListener(target));
    View professionView;
    professionView = Utils.findRequiredView(source, R.id.etProfession, "field 'etProfession' and method 'onProfessionClick'");
    target.etProfession = Utils.castView(professionView, R.id.etProfession, "field 'etProfession'", EditText.class);
    professionView.setOnClickListener(new ProfessionClickListener(target));
    target.etAddress = Utils.castView(Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'", EditText.class);
    View provinceView;
    provinceView = Utils.findRequiredView(source, R.id.etProvince, "field 'etProvince' and method 'onProvinceClick'");
    target.etProvince = Utils.castView(provinceView, R.id.etProvince, "field 'etProvince'", EditText.class);
    provinceView.setOnClickListener(new ProvinceClickListener(target));
    View cityView;
    cityView = Utils.findRequiredView(source, R.id.etCity, "field 'etCity' and method 'onCityClick'");
    target.etCity = Utils.castView(cityView, R.id.etCity, "field 'etCity'", EditText.class);
    cityView.setOnClickListener(new CityClickListener(target));
    target.etPostalCode = Utils.castView(Utils.findRequiredView(source, R.id.etPostalCode, "field 'etPostalCode'"), R.id.etPostalCode, "field 'etPostalCode'", EditText.class);
    target.etIdentity = Utils.castView(Utils.findRequiredView(source, R.id.etIdentity, "field 'etIdentity'"), R.id.etIdentity, "field 'etIdentity'", EditText.class);
    target.etValidUntil = Utils.castView(Utils.findRequiredView(source, R.id.etValidUntil, "field 'etValidUntil'"), R.id.etValidUntil, "field 'etValidUntil'", EditText.class);
    target.cbLifetime = Utils.castView(Utils.findRequiredView(source, R.id.cbLifetime, "field 'cbLifetime'"), R.id.cbLifetime, "field 'cbLifetime'", CheckBox.class);
    View relationshipView;
    relationshipView = Utils.findRequiredView(source, R.id.etRelationshipWithRelatives, "field 'etRelationshipWithRelatives' and method 'onRelationshipClick'");
    target.etRelationshipWithRelatives = Utils.castView(relationshipView, R.id.etRelationshipWithRelatives, "field 'etRelationshipWithRelatives'", EditText.class);
    relationshipView.setOnClickListener(new RelationshipClickListener(target));
    target.etRelativeName = Utils.castView(Utils.findRequiredView(source, R.id.etRelativeName, "field 'etRelativeName'"), R.id.etRelativeName, "field 'etRelativeName'", EditText.class);
    View tooltipView;
    tooltipView = Utils.findRequiredView(source, R.id.ibFullNameTooltip, "field 'ibFullNameTooltip' and method 'onTooltipClick'");
    target.ibFullNameTooltip = Utils.castView(tooltipView, R.id.ibFullNameTooltip, "field 'ibFullNameTooltip'", ImageButton.class);
    tooltipView.setOnClickListener(new TooltipClickListener(target));
    // scrollView is bound without a listener and must be a NestedScrollView or a subclass in the
    // layout.
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View emergencyTooltipView;
    emergencyTooltipView = Utils.findRequiredView(source, R.id.ibEmergencyContactTooltip, "field 'ibEmergencyContactTooltip' and method 'onEmergencyContactTooltipClick'");
    // Only the type check remains; the view is not stored on the fragment.
    Utils.castView(emergencyTooltipView, R.id.ibEmergencyContactTooltip, "field 'ibEmergencyContactTooltip'", ImageButton.class);
    emergencyTooltipView.setOnClickListener(new EmergencyContactTooltipClickListener(target));
    View sendView;
    // The send button is only clicked, never stored, so its description names just the method and
    // no castView check is made on it.
    sendView = Utils.findRequiredView(source, R.id.buttonSend, "method 'onSendClick'");
    sendView.setOnClickListener(new SendClickListener(target));
  }

  /**
   * References and the click listeners stay in place after unbind.
   */
  @Override public void unbind() {
  }
}
