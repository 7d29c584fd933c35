package id.co.alrozo.ui.main.account.verifykyc.profession;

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
 * Rows of the profession (or occupation) list. items is what is shown and is refilled by the
 * search; allItems keeps the full list. A tap returns the profession's id and name to the form
 * (KEY_NAME_PROFESSION_ID, KEY_NAME_PROFESSION) and closes the list.
 */
public class ProfessionAdapter extends RecyclerView.Adapter<ProfessionAdapter.ViewHolder> {

    /** Told of a picked row; its methods are optional. */
    public interface ProfessionItemListener {
        default void onItemClick(GeneralModel item) {
        }
    }

    public final List<GeneralModel> items;
    public final ArrayList<GeneralModel> allItems;
    private final ProfessionItemListener listener;

    public ProfessionAdapter(List<GeneralModel> professions, ProfessionItemListener listener) {
        this.items = new ArrayList<>(professions);
        this.allItems = new ArrayList<>(professions);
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
                putResult(data, item);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }

    /** The extras the form reads back for a picked row. */
    protected void putResult(Intent data, GeneralModel item) {
        data.putExtra("KEY_NAME_PROFESSION_ID", item.id);
        data.putExtra("KEY_NAME_PROFESSION", item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
