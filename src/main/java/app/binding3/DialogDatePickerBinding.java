/*
 * Binds the dialog_date_picker layout: a LinearLayout root with an OK button, a close icon, three
 * NumberPickers for day, month and year, and a title. The two-argument inflate delegates with
 * attachToParent false. The three-argument form inflates against parent, adds the root to parent
 * when asked, then looks up six ids in order and throws a NullPointerException naming the first
 * one absent. The constructor stores each picker and the title under two names that hold the same
 * reference.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import app.util.ViewFinder;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NumberPicker pickerDay;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final TextView tvTitle;

  /**
   * The pickers and the title under the names the date picker sheets read them by; each is the
   * same view as pickerDay, pickerMonth, pickerYear and tvTitle.
   */
  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final NumberPicker yearPicker;

  @NonNull
  public final TextView titleText;

  public DialogDatePickerBinding(@NonNull LinearLayout rootLayout, @NonNull Button btOk,
      @NonNull ImageView ivClose, @NonNull NumberPicker pickerDay, @NonNull NumberPicker pickerMonth,
      @NonNull NumberPicker pickerYear, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btOk = btOk;
    this.ivClose = ivClose;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.tvTitle = tvTitle;
    this.dayPicker = pickerDay;
    this.monthPicker = pickerMonth;
    this.yearPicker = pickerYear;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // With false, the caller must add getRoot() to a container itself. parent may be null here,
    // since it only reaches the inflater and never addView.
    return inflate(inflater, parent, false);
  }

  /** The same, attaching the root to parent when attachToParent is true. */
  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent while still
    // returning the root itself, not parent. The add is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if every child exists.
    LinearLayout rootView = (LinearLayout)root;
   int id;
   // If a child is missing, the root has already been added to parent when attachToParent was
   // true, because the add happens before this block.
   missingId: {
   id = R.id.btOk;
   Button btOk = (Button) ViewFinder.findView(id, root);
   if (btOk == null) {
    break missingId;
   }

   id = R.id.ivClose;
   ImageView ivClose = (ImageView) ViewFinder.findView(id, root);
   if (ivClose == null) {
    break missingId;
   }

   id = R.id.pickerDay;
   NumberPicker pickerDay = (NumberPicker) ViewFinder.findView(id, root);
   if (pickerDay == null) {
    break missingId;
   }

   id = R.id.pickerMonth;
   NumberPicker pickerMonth = (NumberPicker) ViewFinder.findView(id, root);
   if (pickerMonth == null) {
    break missingId;
   }

   id = R.id.pickerYear;
   NumberPicker pickerYear = (NumberPicker) ViewFinder.findView(id, root);
   if (pickerYear == null) {
    break missingId;
   }

   id = R.id.tvTitle;
   TextView tvTitle = (TextView) ViewFinder.findView(id, root);
   if (tvTitle == null) {
    break missingId;
   }

    return new DialogDatePickerBinding(rootView, btOk, ivClose, pickerDay, pickerMonth, pickerYear, tvTitle);
   }
   // The message is built from the root's resources and the id of the lookup that returned null.
   throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
