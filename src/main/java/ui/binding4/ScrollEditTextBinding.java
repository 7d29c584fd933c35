/*
 * Holds a scrolling form of six text inputs, a container layout and a label, rooted at a
 * NestedScrollView that getRoot returns. The constructor copies each reference into a final field
 * once.
 */
package ui.binding4;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollEditTextBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final EditText inputThree;

    @NonNull
    public final EditText inputFour;

    @NonNull
    public final EditText inputFive;

    @NonNull
    public final EditText inputSix;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /**
     * The six EditText arguments share one type, so passing them out of order compiles and binds
     * each input to another field.
     */
    public ScrollEditTextBinding(@NonNull NestedScrollView scrollView,
            @NonNull EditText inputOne, @NonNull EditText inputTwo,
            @NonNull EditText inputThree, @NonNull EditText inputFour,
            @NonNull EditText inputFive, @NonNull EditText inputSix,
            @NonNull LinearLayout container, @NonNull TextView label) {
        this.scrollView = scrollView;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returning the scroll view means the whole form, not just the container, is what the host
        // attaches.
        return scrollView;
    }
}
