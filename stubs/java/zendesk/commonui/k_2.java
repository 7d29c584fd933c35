// Stand-in for the Zendesk UI kit's TextWatcher base class with empty callbacks.
package zendesk.commonui;

import android.text.Editable;
import android.text.TextWatcher;

public class k_2 implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
