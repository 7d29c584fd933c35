/*
 * Holds the views of a list screen: a toolbar, a LinearProgressIndicator, a RecyclerView and three
 * text views under a ConstraintLayout root. The constructor only stores the views passed to it,
 * and getRoot returns the root.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import viewbinding.ViewBinding;

public final class LoadingListBinding
    implements ViewBinding
{
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * The three TextView arguments map in order to titleText, subtitleText and footerText; passing
     * them in another order still compiles but binds the wrong views.
     */
    public LoadingListBinding(@NonNull ConstraintLayout constraintlayout, @NonNull LinearProgressIndicator linearprogressindicator, @NonNull RecyclerView recyclerview, @NonNull CustomToolbarTextAlign customtoolbartextalign, @NonNull TextView textview, @NonNull TextView textview1, @NonNull TextView textview2)
    {
        progressIndicator = linearprogressindicator;
        recyclerView = recyclerview;
        toolbar = customtoolbartextalign;
        root = constraintlayout;
        titleText = textview;
        subtitleText = textview1;
        footerText = textview2;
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
