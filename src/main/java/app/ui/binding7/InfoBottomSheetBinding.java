/*
 * Inflates the history info bottom sheet layout and binds its close icon, description and title
 * views to fields. inflate looks up each required child in turn and stops at the first missing
 * one, throwing an exception that names that view's resource. The binding is built only when all
 * three views are found. getRoot returns the layout's ConstraintLayout root.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.history.R;
import viewbinding.ViewBinding;
import app.util.ViewFinder;

public final class InfoBottomSheetBinding
    implements ViewBinding
{
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;

    public InfoBottomSheetBinding(@NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview, @NonNull TextView textview, @NonNull TextView textview1)
    {
        root = constraintlayout;
        closeIcon = imageview;
        descriptionText = textview;
        titleText = textview1;
    }

    @NonNull
    public static InfoBottomSheetBinding inflate(@NonNull LayoutInflater layoutinflater)
    {
        // Inflated with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        View view = layoutinflater.inflate(R.layout.bottom_sheet_detail_history_info, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.icClose;
        ImageView imageview = (ImageView)ViewFinder.findChildViewById(R.id.icClose, view);
        // missingId is updated before each lookup, so the message names the first absent view. For
        // example, if icClose is found and tvDesc is absent, missingId is left at R.id.tvDesc.
        if(imageview != null)
        {
            missingId = R.id.tvDesc;
            TextView textview = (TextView)ViewFinder.findChildViewById(R.id.tvDesc, view);
            if(textview != null)
            {
                missingId = R.id.tvTitle;
                TextView textview1 = (TextView)ViewFinder.findChildViewById(R.id.tvTitle, view);
                if(textview1 != null)
                {
                    // The root view is cast to ConstraintLayout, so the layout's top element must
                    // be one.
                    return new InfoBottomSheetBinding((ConstraintLayout)view, imageview, textview, textview1);
                }
            }
        }
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(missingId)).toString());
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
