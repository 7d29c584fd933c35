/*
 * Inflates the trading fee bottom sheet and binds a close icon, a title and four fee text views to
 * fields. inflate checks eight child ids in a fixed order and throws at the first missing one,
 * naming its resource. Two of them, clContent and tvDesc, must exist but are not kept. getRoot
 * returns the ConstraintLayout root.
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

public final class TradingFeeBinding
    implements ViewBinding
{
    @NonNull
    public final TextView cfxFeeText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView serviceFeeText;
    @NonNull
    public final TextView taxFeeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tradingFeeText;

    /**
     * The TextView arguments map in order to cfxFeeText, serviceFeeText, taxFeeText, titleText and
     * tradingFeeText, matching the lookup order in inflate; all five share a type, so their order
     * is the only thing that keeps them apart.
     */
    public TradingFeeBinding(@NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview, @NonNull TextView textview, @NonNull TextView textview1, @NonNull TextView textview2, @NonNull TextView textview3, @NonNull TextView textview4)
    {
        root = constraintlayout;
        closeIcon = imageview;
        cfxFeeText = textview;
        serviceFeeText = textview1;
        taxFeeText = textview2;
        titleText = textview3;
        tradingFeeText = textview4;
    }

    @NonNull
    public static TradingFeeBinding inflate(@NonNull LayoutInflater layoutinflater)
    {
        // No parent and attachToRoot false: the returned root is not yet attached to any
        // container.
        View view = layoutinflater.inflate(R.layout.dialog_bottom_sheet_trading_fee, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.clContent;
        // clContent is only checked for presence; the view that is found is dropped, and no field
        // holds it.
        if((ConstraintLayout)ViewFinder.findChildViewById(R.id.clContent, view) != null)
        {
            missingId = R.id.icClose;
            ImageView imageview = (ImageView)ViewFinder.findChildViewById(R.id.icClose, view);
            if(imageview != null)
            {
                missingId = R.id.tvCFXFee;
                TextView textview = (TextView)ViewFinder.findChildViewById(R.id.tvCFXFee, view);
                if(textview != null)
                {
                    missingId = R.id.tvDesc;
                    // tvDesc, like clContent, must exist but is not passed on, so this binding
                    // offers no way to reach it.
                    if((TextView)ViewFinder.findChildViewById(R.id.tvDesc, view) != null)
                    {
                        missingId = R.id.tvServiceFee;
                        TextView textview1 = (TextView)ViewFinder.findChildViewById(R.id.tvServiceFee, view);
                        if(textview1 != null)
                        {
                            missingId = R.id.tvTaxFee;
                            TextView textview2 = (TextView)ViewFinder.findChildViewById(R.id.tvTaxFee, view);
                            if(textview2 != null)
                            {
                                missingId = R.id.tvTitle;
                                TextView textview3 = (TextView)ViewFinder.findChildViewById(R.id.tvTitle, view);
                                if(textview3 != null)
                                {
                                    missingId = R.id.tvTradingFee;
                                    TextView textview4 = (TextView)ViewFinder.findChildViewById(R.id.tvTradingFee, view);
                                    if(textview4 != null)
                                    {
                                        // Reached only when all eight lookups succeed; the root
                                        // itself is cast to ConstraintLayout.
                                        return new TradingFeeBinding((ConstraintLayout)view, imageview, textview, textview1, textview2, textview3, textview4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to tvTaxFee is present but tvTitle is absent, missingId is
        // left at R.id.tvTitle, so the message names that resource.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(missingId)).toString());
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
