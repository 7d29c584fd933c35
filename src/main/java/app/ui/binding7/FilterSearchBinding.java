/*
 * Holds the views of a search screen: a ConstraintLayout root, a toolbar, an EditText, a
 * TextInputLayout, a LinearLayout container and a RecyclerView. The constructor stores the views
 * it is given without looking anything up, and getRoot returns the root.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import viewbinding.ViewBinding;

public final class FilterSearchBinding
    implements ViewBinding
{
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Every parameter type differs, so each field is matched to its argument by type.
     */
    public FilterSearchBinding(@NonNull ConstraintLayout constraintlayout, @NonNull CustomToolbarTextAlign customtoolbartextalign, @NonNull EditText edittext, @NonNull LinearLayout linearlayout, @NonNull RecyclerView recyclerview, @NonNull TextInputLayout textinputlayout)
    {
        root = constraintlayout;
        toolbar = customtoolbartextalign;
        editText = edittext;
        container = linearlayout;
        recyclerView = recyclerview;
        textInputLayout = textinputlayout;
    }

    /**
     * Returns the ConstraintLayout held in root, the same object given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
