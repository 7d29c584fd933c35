/*
 * Wires the layout's views into ChangePasswordActivity's fields by id and sends Save clicks to
 * saveChangePassword through a debouncing listener. Each lookup names the field it fills, so a
 * missing or wrongly typed view fails with that name in the message.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

import java.util.Arrays;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);

    // findRequiredView throws when the id is not in the layout, and castView throws when the view
    // is not the expected class.
    target.rvWarning = Utils.castView(Utils.findRequiredView(source, R.id.rvWarning, "field 'rvWarning'"), R.id.rvWarning, "field 'rvWarning'", RecyclerView.class);
    target.etOldPassword = Utils.castView(Utils.findRequiredView(source, R.id.etOldPassword, "field 'etOldPassword'"), R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.castView(Utils.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'"), R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etReenterNewPassword = Utils.castView(Utils.findRequiredView(source, R.id.etReenterNewPassword, "field 'etReenterNewPassword'"), R.id.etReenterNewPassword, "field 'etReenterNewPassword'", EditText.class);
    // The same btSave view fills the field and gets the click listener, so the message names both.
    View view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'saveChangePassword'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
    view.setOnClickListener(new SaveClickListener(target));
    target.etTwoFactorField = Utils.castView(Utils.findRequiredView(source, R.id.etTwoFactorField, "field 'etTwoFactorField'"), R.id.etTwoFactorField, "field 'etTwoFactorField'", TwoFactorField.class);
    target.tvCharacterLong = Utils.castView(Utils.findRequiredView(source, R.id.tvCharacterLong, "field 'tvCharacterLong'"), R.id.tvCharacterLong, "field 'tvCharacterLong'", TextView.class);
    target.tvLowercase = Utils.castView(Utils.findRequiredView(source, R.id.tvLowercase, "field 'tvLowercase'"), R.id.tvLowercase, "field 'tvLowercase'", TextView.class);
    target.tvUppercase = Utils.castView(Utils.findRequiredView(source, R.id.tvUppercase, "field 'tvUppercase'"), R.id.tvUppercase, "field 'tvUppercase'", TextView.class);
    target.tvSymbol = Utils.castView(Utils.findRequiredView(source, R.id.tvSymbol, "field 'tvSymbol'"), R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    View[] views = new View[6];
    views[0] = Utils.findRequiredView(source, R.id.viewPasswordStrength1, "field 'listViewPasswordStrength'");
    views[1] = Utils.findRequiredView(source, R.id.viewPasswordStrength2, "field 'listViewPasswordStrength'");
    views[2] = Utils.findRequiredView(source, R.id.viewPasswordStrength3, "field 'listViewPasswordStrength'");
    views[3] = Utils.findRequiredView(source, R.id.viewPasswordStrength4, "field 'listViewPasswordStrength'");
    views[4] = Utils.findRequiredView(source, R.id.viewPasswordStrength5, "field 'listViewPasswordStrength'");
    views[5] = Utils.findRequiredView(source, R.id.viewPasswordStrength6, "field 'listViewPasswordStrength'");
    // Keep only the views that were found
    int count = 0;
    // Moves the non-null views to the front in their original order. If views[2] were null,
    // entries 3 to 5 shift down one slot, count ends at 5, and copyOf trims the array to five.
    for (int i = 0; i < 6; i++) {
      View strengthView = views[i];
      if (strengthView != null) {
        views[count] = strengthView;
        count++;
      }
    }
    // When all six are found, the array is used as-is without a copy.
    View[] foundViews = count != 6 ? Arrays.copyOf(views, count) : views;
    // Arrays.asList gives a fixed-size list backed by the array, so adding or removing items
    // throws.
    target.listViewPasswordStrength = Arrays.asList(foundViews);
  }

  /**
   * DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
   * thread, so a fast double tap calls saveChangePassword only once.
   */
  public static final class SaveClickListener extends DebouncingOnClickListener {
    public final ChangePasswordActivity activity;

    public SaveClickListener(ChangePasswordActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
      activity.saveChangePassword();
    }
  }
}
