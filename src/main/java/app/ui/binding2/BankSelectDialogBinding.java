/*
 * Inflates and binds the bank-picker bottom sheet: a close icon, a bank list, a search box and a
 * title. inflate is the only way in. It looks each view up by id, builds the binding only when all
 * four are present, and otherwise throws naming the first view it could not find.
 */
package app.ui.binding2;

import app.util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.wallet_idr.R;

import androidx.viewbinding.ViewBinding;

public final class BankSelectDialogBinding implements ViewBinding {
    @NonNull
    public final RecyclerView bankList;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SearchView searchView;

    public BankSelectDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView2) {
        this.rootLayout = constraintLayout;
        this.closeIcon = imageView;
        this.bankList = recyclerView;
        this.searchView = searchView2;
    }

    @NonNull
    public static BankSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, so the caller must place the
        // returned root itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_bottom_sheet_select_bank, null, false);
        // i always holds the id being looked up, so the exception after the nested checks names
        // that one. For example, if icClose and rvBank are found but svBank is not, i is
        // R.id.svBank when control falls through.
        int i = R.id.icClose;
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.icClose, inflate);
        if (imageView != null) {
            i = R.id.rvBank;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.rvBank, inflate);
            if (recyclerView != null) {
                i = R.id.svBank;
                SearchView searchView = (SearchView) ViewFinder.findView(R.id.svBank, inflate);
                if (searchView != null) {
                    i = R.id.tvTitle;
                    // The title is only checked for presence and is not kept in the binding.
                    if (((TextView) ViewFinder.findView(R.id.tvTitle, inflate)) != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's top
                        // element must be one.
                        return new BankSelectDialogBinding((ConstraintLayout) inflate, imageView, recyclerView, searchView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
