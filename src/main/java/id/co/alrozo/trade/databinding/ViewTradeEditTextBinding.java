/*
 * Binds the trade amount field's merge layout. inflate adds its children directly into the
 * caller's parent, and bind, which uses that parent as root, resolves the amount input, error,
 * prefix and suffix in that order. A missing view stops the chain and throws, so a built binding
 * holds four non-null views that all live inside parent.
 */
package id.co.alrozo.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * The trade amount field's content (view_trade_edit_text, a merge layout inflated into the
 * field): the amount, its prefix and suffix, and the error line.
 */
public final class ViewTradeEditTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final EditText edtBalance;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvPrefix;
    @NonNull
    public final TextView tvSuffix;

    /**
     * Private: called only from bind's innermost branch, once all four lookups have succeeded.
     */
    private ViewTradeEditTextBinding(@NonNull View rootView, @NonNull EditText edtBalance, @NonNull TextView tvError,
            @NonNull TextView tvPrefix, @NonNull TextView tvSuffix) {
        this.rootView = rootView;
        this.edtBalance = edtBalance;
        this.tvError = tvError;
        this.tvPrefix = tvPrefix;
        this.tvSuffix = tvSuffix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates into parent, which becomes the root. */
    @NonNull
    public static ViewTradeEditTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent because parent is non-null. The returned
        // view is not kept, since for a merge layout the parent is the only root.
        inflater.inflate(R.layout.view_trade_edit_text, parent);
        return bind(parent);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ViewTradeEditTextBinding bind(@NonNull View view) {
        // missingId tracks the next lookup. For example, with edtBalance and tvError found but
        // tvPrefix absent, the throw names R.id.tvPrefix.
        int missingId = R.id.edtBalance;
        EditText edtBalance = ViewFinder.findChildViewById(R.id.edtBalance, view);
        if (edtBalance != null) {
            missingId = R.id.tvError;
            TextView tvError = ViewFinder.findChildViewById(R.id.tvError, view);
            if (tvError != null) {
                missingId = R.id.tvPrefix;
                TextView tvPrefix = ViewFinder.findChildViewById(R.id.tvPrefix, view);
                if (tvPrefix != null) {
                    missingId = R.id.tvSuffix;
                    TextView tvSuffix = ViewFinder.findChildViewById(R.id.tvSuffix, view);
                    if (tvSuffix != null) {
                        return new ViewTradeEditTextBinding(view, edtBalance, tvError, tvPrefix, tvSuffix);
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name of missingId,
        // not its integer value.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
