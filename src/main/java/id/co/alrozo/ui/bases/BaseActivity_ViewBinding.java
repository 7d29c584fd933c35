/*
 * Binding that routes clicks on the back arrow view, when the layout contains one, to
 * onIconBackClick through a debouncing listener; unbind does nothing.
 */
package id.co.alrozo.ui.bases;

import android.view.View;

import butterknife.Unbinder;

import id.co.alrozo.R;

public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity_ViewBinding(BaseActivity baseActivity, View view) {
        View findViewById = view.findViewById(R.id.ivArrowBack);
        if (findViewById != null) {
            findViewById.setOnClickListener(new IconBackListener(baseActivity));
        }
    }

    @Override
    public void unbind() {
    }
}
