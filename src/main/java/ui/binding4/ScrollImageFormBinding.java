/*
 * Holds a relation form rooted at a NestedScrollView: two inputs, an image, a container layout and
 * a label. The constructor stores each view once, and the id-named getters each return one of
 * those fields, so both routes reach the same view.
 */
package ui.binding4;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollImageFormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /**
     * The two EditText arguments share a type, so their order alone maps relationship and name to
     * the right field.
     */
    public ScrollImageFormBinding(@NonNull NestedScrollView scrollView,
            @NonNull EditText inputOne, @NonNull EditText inputTwo, @NonNull ImageView image,
            @NonNull LinearLayout container, @NonNull TextView label) {
        this.scrollView = scrollView;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.image = image;
        this.container = container;
        this.label = label;
    }

    // The relation form (RelationFragment) reads these views by their layout ids.
    @NonNull
    public EditText getEtRelationshipWithRelatives() {
        // inputOne is the relationship field and inputTwo the relative's name, matching
        // constructor order.
        return inputOne;
    }

    @NonNull
    public EditText getEtRelativeName() {
        return inputTwo;
    }

    @NonNull
    public ImageView getIvFlag() {
        return image;
    }

    @NonNull
    public LinearLayout getLlRelation() {
        return container;
    }

    @NonNull
    public TextView getTvPhoneCode() {
        return label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
