/*
 * Binds the personal-info layout's views to typed fields, so the KYC form can use them without its
 * own id lookups. Both inflate overloads inflate the layout and pass the root to bind. bind finds
 * each required view under that root in a fixed order and fails with the resource name of the
 * first id it cannot find. Only bind calls the private constructor, which stores the found views
 * and points each second-name field at the same object as its first name. getRoot returns the
 * NestedScrollView at the top of the layout.
 */
package id.co.alrozo.usstock.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.alrozo.R;
import id.co.alrozo.usstock.kyc.ui.component.KycEditText;

/**
 * Views of the US-stock KYC personal-info form (fragment_personal_info). The fields are
 * KycEditText components; the label TextViews are the ones the form hides for optional fields.
 * Some views are reachable under a second name because callers name them so: etBusinessField,
 * etHouseOwnership, etMaritalStatus, etTradingBudget and btnSubmit are the same views as
 * etBusinessFields, etHomeOwnership, etMarriageStatus, etMonthlyBudget and btnNext.
 */
public final class FragmentPersonalInfoBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts it to NestedScrollView, so a layout with another
   * root class fails there with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final KycEditText etMarriageStatus;
  @NonNull
  public final KycEditText etPartnerName;
  @NonNull
  public final KycEditText etHomeOwnership;
  @NonNull
  public final KycEditText etHouseNumber;
  @NonNull
  public final KycEditText etWealthAmount;
  @NonNull
  public final KycEditText etMothersName;
  @NonNull
  public final KycEditText etOccupations;
  @NonNull
  public final KycEditText etCompanyName;
  @NonNull
  public final KycEditText etBusinessFields;
  @NonNull
  public final KycEditText etJobTitle;
  @NonNull
  public final KycEditText etIncome;
  @NonNull
  public final KycEditText etSourceOfFunds;
  @NonNull
  public final KycEditText etAccountPurpose;
  @NonNull
  public final KycEditText etMonthlyBudget;
  @NonNull
  public final KycEditText etAccountHolder;
  @NonNull
  public final KycEditText etEmergencyContact;
  @NonNull
  public final TextView tvPartnerName;
  @NonNull
  public final TextView tvFinancialTitle;
  @NonNull
  public final TextView tvMothersNameLabel;
  @NonNull
  public final TextView tvOccupationsLabel;
  @NonNull
  public final TextView tvIncomeLabel;
  @NonNull
  public final TextView tvSourceOfFundsLabel;
  @NonNull
  public final TextView tvAccountPurposeLabel;
  @NonNull
  public final TextView tvMonthlyBudgetLabel;
  @NonNull
  public final TextView tvAccountHolderLabel;
  @NonNull
  public final Button btnNext;
  /** The same view as etBusinessFields. */
  @NonNull
  public final KycEditText etBusinessField;
  /** The same view as etHomeOwnership. */
  @NonNull
  public final KycEditText etHouseOwnership;
  /** The same view as etMarriageStatus. */
  @NonNull
  public final KycEditText etMaritalStatus;
  /** The same view as etMonthlyBudget. */
  @NonNull
  public final KycEditText etTradingBudget;
  /** The same view as btnNext. */
  @NonNull
  public final Button btnSubmit;
  /**
   * The constructor is private, so every instance comes from bind and holds only views that were
   * found non-null. Its arguments arrive in the same order bind looks the views up.
   */
  private FragmentPersonalInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull KycEditText etMarriageStatus,
      @NonNull KycEditText etPartnerName,
      @NonNull KycEditText etHomeOwnership,
      @NonNull KycEditText etHouseNumber,
      @NonNull KycEditText etWealthAmount,
      @NonNull KycEditText etMothersName,
      @NonNull KycEditText etOccupations,
      @NonNull KycEditText etCompanyName,
      @NonNull KycEditText etBusinessFields,
      @NonNull KycEditText etJobTitle,
      @NonNull KycEditText etIncome,
      @NonNull KycEditText etSourceOfFunds,
      @NonNull KycEditText etAccountPurpose,
      @NonNull KycEditText etMonthlyBudget,
      @NonNull KycEditText etAccountHolder,
      @NonNull KycEditText etEmergencyContact,
      @NonNull TextView tvPartnerName,
      @NonNull TextView tvFinancialTitle,
      @NonNull TextView tvMothersNameLabel,
      @NonNull TextView tvOccupationsLabel,
      @NonNull TextView tvIncomeLabel,
      @NonNull TextView tvSourceOfFundsLabel,
      @NonNull TextView tvAccountPurposeLabel,
      @NonNull TextView tvMonthlyBudgetLabel,
      @NonNull TextView tvAccountHolderLabel,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.etMarriageStatus = etMarriageStatus;
    this.etPartnerName = etPartnerName;
    this.etHomeOwnership = etHomeOwnership;
    this.etHouseNumber = etHouseNumber;
    this.etWealthAmount = etWealthAmount;
    this.etMothersName = etMothersName;
    this.etOccupations = etOccupations;
    this.etCompanyName = etCompanyName;
    this.etBusinessFields = etBusinessFields;
    this.etJobTitle = etJobTitle;
    this.etIncome = etIncome;
    this.etSourceOfFunds = etSourceOfFunds;
    this.etAccountPurpose = etAccountPurpose;
    this.etMonthlyBudget = etMonthlyBudget;
    this.etAccountHolder = etAccountHolder;
    this.etEmergencyContact = etEmergencyContact;
    this.tvPartnerName = tvPartnerName;
    this.tvFinancialTitle = tvFinancialTitle;
    this.tvMothersNameLabel = tvMothersNameLabel;
    this.tvOccupationsLabel = tvOccupationsLabel;
    this.tvIncomeLabel = tvIncomeLabel;
    this.tvSourceOfFundsLabel = tvSourceOfFundsLabel;
    this.tvAccountPurposeLabel = tvAccountPurposeLabel;
    this.tvMonthlyBudgetLabel = tvMonthlyBudgetLabel;
    this.tvAccountHolderLabel = tvAccountHolderLabel;
    this.btnNext = btnNext;
    // The alias fields take the same references as their first names and are not looked up again.
    // A listener, text or visibility set through either name therefore acts on one view; for
    // example, btnSubmit.setOnClickListener replaces a listener set through btnNext.
    this.etBusinessField = etBusinessFields;
    this.etHouseOwnership = etHomeOwnership;
    this.etMaritalStatus = etMarriageStatus;
    this.etTradingBudget = etMonthlyBudget;
    this.btnSubmit = btnNext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view bind received, typed as NestedScrollView, so callers can scroll the form
    // without a cast.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * to nothing; a caller that adds it later supplies its own.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's root rather than
    // the parent. The parent, when given, still supplies layout params, and the addView below
    // attaches the root explicitly.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below the root, so attaching the root to a parent does not change which
    // views it finds.
    return bind(root);
  }

  /** Looks each view up by id; the first one missing is reported by name. */
  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. When a lookup fails, the break leaves it at that
    // id, which is how the message below names the missing view.
    int id;
    // The code after this block runs only through a break, because the block itself ends in a
    // return.
    missingId: {
      id = R.id.etMarriageStatus;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view has the id. Its result type comes from the
      // variable, so a view found under the id but of another class fails here with a
      // ClassCastException, not with the missing-view message.
      KycEditText etMarriageStatus = ViewBindings.findChildViewById(rootView, id);
      if (etMarriageStatus == null) {
        break missingId;
      }

      id = R.id.etPartnerName;
      KycEditText etPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (etPartnerName == null) {
        break missingId;
      }

      id = R.id.etHomeOwnership;
      KycEditText etHomeOwnership = ViewBindings.findChildViewById(rootView, id);
      if (etHomeOwnership == null) {
        break missingId;
      }

      id = R.id.etHouseNumber;
      KycEditText etHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNumber == null) {
        break missingId;
      }

      id = R.id.etWealthAmount;
      KycEditText etWealthAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWealthAmount == null) {
        break missingId;
      }

      id = R.id.etMothersName;
      KycEditText etMothersName = ViewBindings.findChildViewById(rootView, id);
      if (etMothersName == null) {
        break missingId;
      }

      id = R.id.etOccupations;
      KycEditText etOccupations = ViewBindings.findChildViewById(rootView, id);
      if (etOccupations == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      KycEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etBusinessFields;
      KycEditText etBusinessFields = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessFields == null) {
        break missingId;
      }

      id = R.id.etJobTitle;
      KycEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.etIncome;
      KycEditText etIncome = ViewBindings.findChildViewById(rootView, id);
      if (etIncome == null) {
        break missingId;
      }

      id = R.id.etSourceOfFunds;
      KycEditText etSourceOfFunds = ViewBindings.findChildViewById(rootView, id);
      if (etSourceOfFunds == null) {
        break missingId;
      }

      id = R.id.etAccountPurpose;
      KycEditText etAccountPurpose = ViewBindings.findChildViewById(rootView, id);
      if (etAccountPurpose == null) {
        break missingId;
      }

      id = R.id.etMonthlyBudget;
      KycEditText etMonthlyBudget = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyBudget == null) {
        break missingId;
      }

      id = R.id.etAccountHolder;
      KycEditText etAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolder == null) {
        break missingId;
      }

      id = R.id.etEmergencyContact;
      KycEditText etEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (etEmergencyContact == null) {
        break missingId;
      }

      // The labels and the title are looked up after all the fields. If a field and a label are
      // both absent, the field's id is the one reported.
      id = R.id.tvPartnerName;
      TextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tvFinancialTitle;
      TextView tvFinancialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialTitle == null) {
        break missingId;
      }

      id = R.id.tvMothersNameLabel;
      TextView tvMothersNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMothersNameLabel == null) {
        break missingId;
      }

      id = R.id.tvOccupationsLabel;
      TextView tvOccupationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupationsLabel == null) {
        break missingId;
      }

      id = R.id.tvIncomeLabel;
      TextView tvIncomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeLabel == null) {
        break missingId;
      }

      id = R.id.tvSourceOfFundsLabel;
      TextView tvSourceOfFundsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceOfFundsLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountPurposeLabel;
      TextView tvAccountPurposeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPurposeLabel == null) {
        break missingId;
      }

      id = R.id.tvMonthlyBudgetLabel;
      TextView tvMonthlyBudgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyBudgetLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountHolderLabel;
      TextView tvAccountHolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHolderLabel == null) {
        break missingId;
      }

      // btnNext is the only button looked up; btnSubmit gets no lookup of its own and is set from
      // it in the constructor.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The root is cast here, and the alias fields
      // need no arguments because the constructor derives them.
      return new FragmentPersonalInfoBinding((NestedScrollView) rootView, etMarriageStatus, etPartnerName, etHomeOwnership, etHouseNumber, etWealthAmount, etMothersName, etOccupations, etCompanyName, etBusinessFields, etJobTitle, etIncome, etSourceOfFunds, etAccountPurpose, etMonthlyBudget, etAccountHolder, etEmergencyContact, tvPartnerName, tvFinancialTitle, tvMothersNameLabel, tvOccupationsLabel, tvIncomeLabel, tvSourceOfFundsLabel, tvAccountPurposeLabel, tvMonthlyBudgetLabel, tvAccountHolderLabel, btnNext);
    }
    // getResourceName gives the qualified package:type/entry form, for example a name ending in
    // "id/etJobTitle" when the job-title field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that catches a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
