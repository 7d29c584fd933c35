/*
 * Holds the codeInput and passwordInput EditTexts, the hintText and errorText TextViews, a submit
 * Button and a TwoFactorField under a LinearLayout root. Each is final and set once, and getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

public final class TwoFactorInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TwoFactorField twoFactorField;

    /**
     * Lowercase parameters are renamed on assignment, so password becomes passwordInput and
     * errortext becomes errorText. codeInput and password are both EditText, and hintText and
     * errortext are both TextView, so the compiler does not check their order.
     */
    public TwoFactorInputBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button submitbutton,
        @NonNull EditText codeInput,
        @NonNull EditText password,
        @NonNull TextView hintText,
        @NonNull TextView errortext,
        @NonNull TwoFactorField twofactorfield
    ) {
        this.rootView = rootView;
        this.submitButton = submitbutton;
        this.codeInput = codeInput;
        this.passwordInput = password;
        this.hintText = hintText;
        this.errorText = errortext;
        this.twoFactorField = twofactorfield;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
