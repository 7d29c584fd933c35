/*
 * Binds the content of a merge layout: inflate adds the title and list straight into the caller's
 * parent. bind then looks up the list and then the title inside it and throws on the first absent
 * one, so rvAttention and tvTitle are never null in a built binding.
 */
package id.co.alrozo.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * The attention card's content (view_attention, a merge layout inflated into the card): the title
 * and the list of notes.
 */
public final class ViewAttentionBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvAttention;
    @NonNull
    public final TextView tvTitle;

    private ViewAttentionBinding(@NonNull View rootView, @NonNull RecyclerView rvAttention, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvAttention = rvAttention;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates into parent, which becomes the root. */
    @NonNull
    public static ViewAttentionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root and no attach flag, LayoutInflater attaches the merged children to
        // parent. Each call adds another set, so call it once per parent.
        inflater.inflate(R.layout.view_attention, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAttentionBinding bind(@NonNull View view) {
        // For example, if rvAttention is found but tvTitle is absent, missingId has already moved
        // to R.id.tvTitle, and the message names the title.
        int missingId = R.id.rvAttention;
        RecyclerView rvAttention = ViewFinder.findChildViewById(R.id.rvAttention, view);
        if (rvAttention != null) {
            missingId = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view);
            if (tvTitle != null) {
                return new ViewAttentionBinding(view, rvAttention, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
