/*
 * Each bound row loads one image into row_wallpaper's iv_wallpaper and reports taps through
 * clickListener, which DashBoardActivity sets to a CooldownHost. The list belongs to the caller
 * and is read at bind time, so each change to it needs a matching notify call on the adapter.
 */
package app.wallpaper.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.mahadevhdwallpaper.R;
import com.bumptech.glide.Glide;

import app.wallpaper.common.model.WallpaperItem;

import java.util.ArrayList;

/**
 * Grid of wallpaper thumbnails (thumbUrl, else imageUrl); a tap reports its position.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {

    public interface OnWallpaperClickListener {
        void onImageSelected(int position);
    }

    public final Activity activity;
    public final ArrayList<WallpaperItem> items;
    /**
     * While this is null, taps do nothing.
     */
    public OnWallpaperClickListener clickListener;

    public WallpaperAdapter(Activity activity, ArrayList<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        WallpaperItem item = items.get(position);
        // thumbUrl is checked only for null, so the full image loads only when no thumbnail URL
        // was set.
        Glide.with(activity).load(item.thumbUrl != null ? item.thumbUrl : item.imageUrl).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at tap time, so it indexes the current list even after
                    // items shift; the viewer receives it along with the whole list.
                    clickListener.onImageSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_wallpaper);
        }
    }
}
