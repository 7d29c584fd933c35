package id.co.alrozo.ui.main.account.verifykyc.relationship;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.models.response.account.GeneralModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the relationship list. A tap returns the relationship's key and name to the form
 * (KEY_NAME_RELATIONSHIP_KEY, KEY_NAME_RELATIONSHIP) and closes the list.
 */
public class RelationshipAdapter extends RecyclerView.Adapter<RelationshipAdapter.ViewHolder> {

    /** Told of a picked row; its methods are optional. */
    public interface RelationshipAdapterListener {
        default void onItemClick(GeneralModel item) {
        }
    }

    public final List<GeneralModel> items;
    public final ArrayList<GeneralModel> allItems;
    private final RelationshipAdapterListener listener;

    public RelationshipAdapter(List<GeneralModel> models, RelationshipAdapterListener listener) {
        this.items = new ArrayList<>(models);
        this.allItems = new ArrayList<>(models);
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView view) {
            super(view);
            name = view;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GeneralModel item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(item);
            if (v.getContext() instanceof Activity) {
                Activity activity = (Activity) v.getContext();
                Intent data = new Intent();
                data.putExtra("KEY_NAME_RELATIONSHIP_KEY", item.key);
                data.putExtra("KEY_NAME_RELATIONSHIP", item.name);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
