/*
 * Rates a new password as it is typed and colours a row of strength bars and four checklist labels
 * on the change-password activity. afterTextChanged first resets every bar, scores the edited
 * text, lights bars by score, then restyles the length, lowercase, uppercase and symbol labels
 * from the activity's etNewPassword text. The activity's bar list and labels are shared state that
 * this watcher rewrites on every edit, while the other two callbacks do nothing.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import id.co.alrozo.R;

import app.dialog3.AppHelper;

import androidx.core.content.ContextCompat;

import kotlin.text.Regex;

public final class PasswordStrengthWatcher implements TextWatcher {
    /**
     * Owner of the bar list, the new-password field and the label views that every edit restyles.
     */
    public final ChangePasswordActivity activity;

    public PasswordStrengthWatcher(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Resetting all bars first means a weaker password clears bars lit by an earlier, stronger
        // one.
        for (View next : this.activity.listViewPasswordStrength) {
            next.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.password_strength_none));
        }
        String password = editable.toString();
        // reading the field makes sure AppHelper is initialized
        int initFlag = AppHelper.initFlag;
        int score = 0;
        // The base score is 3 only when an uppercase and a lowercase letter both appear and the
        // text has at least 8 characters, otherwise it stays 0; for example 'abcdefgh' stays 0.
        if (new Regex("[A-Z]").find(password, 0) != null && new Regex("[a-z]").find(password, 0) != null && password.length() >= 8) {
            score = 3;
        }
        if (new Regex("\\d").find(password, 0) != null) {
            score++;
        }
        // Any one character from this set adds a point, the same set the symbol label tests
        // further down.
        if (new Regex("[!@#$%^&*()\\-_=+\\[\\]{}\\\\|;:'\",<.>\\/?`~]").find(password, 0) != null) {
            score++;
        }
        // The length bonus needs the base 3 plus a digit or symbol: 'Abcdefghij1' (11 characters)
        // scores 3+1+1 = 5, while 'abcdefghijk1' reaches only 1 and gets no bonus.
        if (password.length() > 10 && score >= 4) {
            score++;
        }
        // Scores map to bars: 0 to 3 paint only the first bar weak (0 falls through into the same
        // branch, so empty text also shows one weak bar), 4 paints two bars medium, 5 four bars
        // strong and 6 all bars very strong; for example 'Abcdefg1!' scores 3+1+1 = 5.
        switch (score) {
            case 0:
                this.activity.listViewPasswordStrength.get(0).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.password_strength_weak));
            case 1:
            case 2:
            case 3:
                this.activity.listViewPasswordStrength.get(0).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.password_strength_weak));
                break;
            case 4:
                for (int index = 0; index < 2; index++) {
                    this.activity.listViewPasswordStrength.get(index).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.password_strength_medium));
                }
                break;
            case 5:
                // Needs at least four views in the list, because indices 0 to 3 are read directly.
                for (int index = 0; index < 4; index++) {
                    this.activity.listViewPasswordStrength.get(index).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.password_strength_strong));
                }
                break;
            case 6:
                // Only a score of 6 reaches this branch, which takes both letter cases, at least
                // 11 characters, a digit and a symbol.
                for (int index = 0; index < this.activity.listViewPasswordStrength.size(); index++) {
                    this.activity.listViewPasswordStrength.get(index).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.password_strength_very_strong));
                }
                break;
        }
        // The labels read etNewPassword rather than the edited text, so they reflect that field
        // whichever field this watcher is attached to.
        String lengthInput = this.activity.etNewPassword.getText().toString();
        boolean hasSymbol = true;
        // Length rule: 8 or more characters checks the label, while 7 leaves it grey.
        boolean hasMinLength = lengthInput != null && !lengthInput.equals("") && lengthInput.length() >= 8;
        if (hasMinLength) {
            this.activity.tvCharacterLong.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.dark_blue));
            this.activity.tvCharacterLong.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_blue));
            this.activity.tvCharacterLong.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_check, 0, 0, 0);
        } else {
            this.activity.tvCharacterLong.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.grey_1));
            this.activity.tvCharacterLong.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_grey));
            this.activity.tvCharacterLong.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_uncheck, 0, 0, 0);
        }
        String lowercaseInput = this.activity.etNewPassword.getText().toString();
        // The lookahead pattern holds when at least one lowercase letter appears anywhere in the
        // text.
        boolean hasLowercase = lowercaseInput != null && !lowercaseInput.equals("") && new Regex("^(?=.*[a-z]).{1,}$").find(lowercaseInput, 0) != null;
        if (hasLowercase) {
            this.activity.tvLowercase.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.dark_blue));
            this.activity.tvLowercase.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_blue));
            this.activity.tvLowercase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_check, 0, 0, 0);
        } else {
            this.activity.tvLowercase.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.grey_1));
            this.activity.tvLowercase.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_grey));
            this.activity.tvLowercase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_uncheck, 0, 0, 0);
        }
        String uppercaseInput = this.activity.etNewPassword.getText().toString();
        boolean hasUppercase = uppercaseInput != null && !uppercaseInput.equals("") && new Regex("^(?=.*[A-Z]).{1,}$").find(uppercaseInput, 0) != null;
        if (hasUppercase) {
            this.activity.tvUppercase.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.dark_blue));
            this.activity.tvUppercase.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_blue));
            this.activity.tvUppercase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_check, 0, 0, 0);
        } else {
            this.activity.tvUppercase.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.grey_1));
            this.activity.tvUppercase.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_grey));
            this.activity.tvUppercase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_uncheck, 0, 0, 0);
        }
        String digitInput = this.activity.etNewPassword.getText().toString();
        boolean hasDigit = digitInput != null && !digitInput.equals("") && new Regex("^(?=.*[0-9]).{1,}$").find(digitInput, 0) != null;
        // the symbol indicator is checked by either a digit or a symbol
        if (!hasDigit) {
            // The symbol test runs only when no digit was found; a digit alone already checks the
            // label, as with 'abc1'.
            String symbolInput = this.activity.etNewPassword.getText().toString();
            if (symbolInput == null || symbolInput.equals("") || new Regex("^(?=.*[!@#$%^&*()\\-_=+\\[\\]{}\\\\|;:'\",<.>\\/?`~]).{1,}$").find(symbolInput, 0) == null) {
                hasSymbol = false;
            }
            if (!hasSymbol) {
                this.activity.tvSymbol.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.grey_1));
                this.activity.tvSymbol.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_grey));
                this.activity.tvSymbol.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_uncheck, 0, 0, 0);
                // Returning here skips the checked styling below, which is otherwise reached by a
                // digit or a symbol; 'abc' ends here with the label grey.
                return;
            }
        }
        this.activity.tvSymbol.setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.dark_blue));
        this.activity.tvSymbol.setBackgroundTintList(ContextCompat.getColorStateList(this.activity.getApplicationContext(), R.color.bg_password_indicator_blue));
        this.activity.tvSymbol.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_check, 0, 0, 0);
    }

    /**
     * Nothing happens before or during a change; all the work waits for the final text in
     * afterTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
