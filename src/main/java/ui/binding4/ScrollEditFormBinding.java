/*
 * Holds a scrolling form of seven text inputs, a section layout, a nested inner scroll view and a
 * title. The outer NestedScrollView is both a field and the root getRoot returns, so the host
 * attaches the scroll view itself.
 */
package ui.binding4;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollEditFormBinding implements ViewBinding {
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
    public final EditText inputSeven;

    @NonNull
    public final LinearLayout section;

    /**
     * A second NestedScrollView distinct from scrollView; scroll position or listeners must be set
     * on the right one.
     */
    @NonNull
    public final NestedScrollView innerScrollView;

    @NonNull
    public final TextView titleText;

    /**
     * Both scroll views share a type, as do the seven inputs, so argument order alone decides
     * which view lands in which field.
     */
    public ScrollEditFormBinding(@NonNull NestedScrollView scrollView,
            @NonNull EditText inputOne, @NonNull EditText inputTwo,
            @NonNull EditText inputThree, @NonNull EditText inputFour,
            @NonNull EditText inputFive, @NonNull EditText inputSix,
            @NonNull EditText inputSeven, @NonNull LinearLayout section,
            @NonNull NestedScrollView innerScrollView, @NonNull TextView titleText) {
        this.scrollView = scrollView;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.section = section;
        this.innerScrollView = innerScrollView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // No extra wrapper is returned; the root is the outer scroll view.
        return scrollView;
    }
}
