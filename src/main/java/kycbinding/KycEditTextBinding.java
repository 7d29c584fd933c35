package kycbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * Views of a layout that the screen looks up by id and hands in (see KycEditText.kt).
 */
public final class KycEditTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView errorView;

    public KycEditTextBinding(@NonNull View rootView, @NonNull EditText editText, @NonNull TextView errorView) {
        this.rootView = rootView;
        this.editText = editText;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
