package id.co.alrozo.ui.main.account.verifykyc.nationality;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the nationality list. A tap returns the nationality to the form (KEY_NAME_NATIONALITY)
 * and closes the list.
 */
public class NationalityAdapter extends RecyclerView.Adapter<NationalityAdapter.ViewHolder> {

    /** Told of a picked row; its methods are optional. */
    public interface NationalityItemListener {
        default void onItemClick(String nationality) {
        }
    }

    public final List<String> items;
    private final NationalityItemListener listener;

    public NationalityAdapter(List<String> nationalities, NationalityItemListener listener) {
        this.items = new ArrayList<>(nationalities);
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
        String item = items.get(position);
        holder.name.setText(item);
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(item);
            if (v.getContext() instanceof Activity) {
                Activity activity = (Activity) v.getContext();
                Intent data = new Intent();
                data.putExtra("KEY_NAME_NATIONALITY", item);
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
