/*
 * Binds one inflated dialog layout to typed references for its scroll root, two buttons, an icon
 * image and three text views, so callers reach each view through a field instead of a lookup. The
 * static inflate method builds the view tree, then finds each child by resource id in a fixed
 * order. It constructs the binding only once all six children are found. The first child that is
 * absent stops inflation with an exception that names its resource.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;
import app.util.ViewFinder;

public final class DialogDepositBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView warningNotes;

  public DialogDepositBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull Button nextButton, @NonNull ImageView iconImage, @NonNull TextView description,
      @NonNull TextView headerText, @NonNull TextView warningNotes) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.iconImage = iconImage;
    this.description = description;
    this.headerText = headerText;
    this.warningNotes = warningNotes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false leaves the tree detached, so the caller
    // decides where getRoot() is added.
    View rootView = inflater.inflate(R.layout.dialog_deposit_binding_account, null, false);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the throw below, and a full pass returns from inside the
    // block, so the throw runs only when a view is absent.
    missingId: {
      id = R.id.btCancel;
      Button cancelButton = (Button) ViewFinder.findView(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button nextButton = (Button) ViewFinder.findView(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = (ImageView) ViewFinder.findView(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewFinder.findView(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      TextView headerText = (TextView) ViewFinder.findView(id, rootView);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tvWarningNotes;
      TextView warningNotes = (TextView) ViewFinder.findView(id, rootView);
      if (warningNotes == null) {
        break missingId;
      }

      return new DialogDepositBinding((ScrollView) rootView, cancelButton, nextButton, iconImage,
          description, headerText, warningNotes);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
