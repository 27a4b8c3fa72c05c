/*
 * Binds the drawer's more-apps list to row_app views over a list the caller owns and that is read
 * on every bind. Row 0 is always treated as the header, whatever item sits there. Every other row
 * loads its thumb through Glide and sends taps to itemClickListener, which MoreAppClickListener
 * implements.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.mahadevhdwallpaper.R;
import com.bumptech.glide.Glide;

import app.model.MoreAppItem;

import java.util.ArrayList;

/**
 * The drawer's more-apps list. Row 0 is the header (name only); a tap on an app reports its
 * position.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Activity activity;
    public final ArrayList<MoreAppItem> items;
    /**
     * Set after construction; while it is null, taps on app rows are ignored.
     */
    public OnItemClickListener itemClickListener;

    public AppsAdapter(Activity activity, ArrayList<MoreAppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        MoreAppItem item = items.get(position);
        holder.name.setText(item.name);
        // Rows are recycled, so the header branch must also hide the thumb and clear any click
        // listener that an app row left on this holder.
        if (position == 0) {
            holder.thumb.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Restores the thumb that a recycled header holder may have hidden.
        holder.thumb.setVisibility(View.VISIBLE);
        Glide.with(activity).load(item.thumb).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time rather than taken from the bind, so it
                    // stays correct after items move.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_app);
            name = itemView.findViewById(R.id.tv_app);
        }
    }
}
