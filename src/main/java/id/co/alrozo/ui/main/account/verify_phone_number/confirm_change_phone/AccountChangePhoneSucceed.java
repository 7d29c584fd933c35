package id.co.alrozo.ui.main.account.verify_phone_number.confirm_change_phone;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.co.alrozo.ui.bases.BaseActivity;

/**
 * Shown after the phone number was changed: the server's message and the new number. Its
 * button returns RESULT_OK, so the change screen goes back to phone verification.
 */
public class AccountChangePhoneSucceed extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView messageText = new TextView(this);
        TextView phoneText = new TextView(this);
        Button doneButton = new Button(this);
        messageText.setText(getIntent().getStringExtra("message"));
        phoneText.setText(getIntent().getStringExtra("newPhone"));
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        root.addView(messageText);
        root.addView(phoneText);
        root.addView(doneButton);
        setContentView(root);
    }
}
