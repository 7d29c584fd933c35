/*
 * Gives the travel-rule dialog layout's fourteen views typed fields: a submit button, a checkbox,
 * four text inputs, a close image and seven labels. inflate builds the tree and calls bind, which
 * checks each id in the order the fields are declared and builds the binding only when all
 * resolve. The binding holds references only; nothing here reads, clears or checks what is typed
 * into the inputs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout dialog_travel_rule: the root and the views the screen looks up.
 */
public final class DialogTravelRuleBinding implements ViewBinding {
    /**
     * Private, and reachable through getRoot, typed LinearLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSubmit;

    /**
     * Only the widget is exposed; its checked state is neither read nor set in this class.
     */
    @NonNull
    public final CheckBox cbMeAsSender;

    /**
     * The four EditText fields each have a TextView field of matching name (tvHomeAddress, tvName,
     * tvNik, tvWalletAddress). The pairing is by name only; the binding links nothing between
     * them.
     */
    @NonNull
    public final EditText etHomeAddress;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNik;

    @NonNull
    public final EditText etWalletAddress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvHomeAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNik;

    @NonNull
    public final TextView tvSender;

    @NonNull
    public final TextView tvToolbar;

    @NonNull
    public final TextView tvWalletAddress;

    @NonNull
    public final TextView tvWalletInfo;

    /**
     * Parameters follow the field order and bind's lookup order. The constructor stores whatever
     * it is given without checks, so views from different trees would be accepted.
     */
    public DialogTravelRuleBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit, @NonNull CheckBox cbMeAsSender, @NonNull EditText etHomeAddress, @NonNull EditText etName, @NonNull EditText etNik, @NonNull EditText etWalletAddress, @NonNull ImageView ivClose, @NonNull TextView tvHomeAddress, @NonNull TextView tvName, @NonNull TextView tvNik, @NonNull TextView tvSender, @NonNull TextView tvToolbar, @NonNull TextView tvWalletAddress, @NonNull TextView tvWalletInfo) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.cbMeAsSender = cbMeAsSender;
        this.etHomeAddress = etHomeAddress;
        this.etName = etName;
        this.etNik = etNik;
        this.etWalletAddress = etWalletAddress;
        this.ivClose = ivClose;
        this.tvHomeAddress = tvHomeAddress;
        this.tvName = tvName;
        this.tvNik = tvNik;
        this.tvSender = tvSender;
        this.tvToolbar = tvToolbar;
        this.tvWalletAddress = tvWalletAddress;
        this.tvWalletInfo = tvWalletInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTravelRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTravelRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only takes layout params from parent. The add
        // below happens only when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_travel_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DialogTravelRuleBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. The break leaves it on the missing view, so the throw
        // names that view.
        int id = 0;
        missingId: {
            id = R.id.btSubmit;
            Button btSubmit = ViewFinder.findView(id, rootView);
            if (btSubmit == null) {
                break missingId;
            }
            // Checked only after btSubmit was found. A tree missing both reports btSubmit, since
            // the chain stops at the first null.
            id = R.id.cbMeAsSender;
            CheckBox cbMeAsSender = ViewFinder.findView(id, rootView);
            if (cbMeAsSender == null) {
                break missingId;
            }
            id = R.id.etHomeAddress;
            EditText etHomeAddress = ViewFinder.findView(id, rootView);
            if (etHomeAddress == null) {
                break missingId;
            }
            id = R.id.etName;
            EditText etName = ViewFinder.findView(id, rootView);
            if (etName == null) {
                break missingId;
            }
            id = R.id.etNik;
            EditText etNik = ViewFinder.findView(id, rootView);
            if (etNik == null) {
                break missingId;
            }
            id = R.id.etWalletAddress;
            EditText etWalletAddress = ViewFinder.findView(id, rootView);
            if (etWalletAddress == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewFinder.findView(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvHomeAddress;
            TextView tvHomeAddress = ViewFinder.findView(id, rootView);
            if (tvHomeAddress == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewFinder.findView(id, rootView);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvNik;
            TextView tvNik = ViewFinder.findView(id, rootView);
            if (tvNik == null) {
                break missingId;
            }
            id = R.id.tvSender;
            TextView tvSender = ViewFinder.findView(id, rootView);
            if (tvSender == null) {
                break missingId;
            }
            id = R.id.tvToolbar;
            TextView tvToolbar = ViewFinder.findView(id, rootView);
            if (tvToolbar == null) {
                break missingId;
            }
            id = R.id.tvWalletAddress;
            TextView tvWalletAddress = ViewFinder.findView(id, rootView);
            if (tvWalletAddress == null) {
                break missingId;
            }
            id = R.id.tvWalletInfo;
            TextView tvWalletInfo = ViewFinder.findView(id, rootView);
            if (tvWalletInfo == null) {
                break missingId;
            }
            // Reached once all fourteen lookups return non-null. The cast requires the root to be
            // a LinearLayout, else it throws ClassCastException.
            return new DialogTravelRuleBinding((LinearLayout) rootView, btSubmit, cbMeAsSender, etHomeAddress, etName, etNik, etWalletAddress, ivClose, tvHomeAddress, tvName, tvNik, tvSender, tvToolbar, tvWalletAddress, tvWalletInfo);
        }
        // The message uses getResourceName, whose result ends in the entry name, e.g.
        // id/etWalletAddress for a missing wallet input. An id unknown to the resources makes that
        // call throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
