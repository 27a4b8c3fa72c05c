/*
 * Pages over a wallpaper list that the caller owns, creating for each page a plain ImageView that
 * Glide fills from imageUrl and that also serves as the page's key.
 */
package app.wallpaper.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.wallpaper.common.model.WallpaperItem;

import java.util.ArrayList;

/**
 * One full-size image a page. refresh() rebuilds every page after the list changed.
 */
public class FullScreenPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<WallpaperItem> items;

    public FullScreenPagerAdapter(Activity activity, ArrayList<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged; without it, pages for removed or reordered items would keep their
        // old images.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so the view and its key are the same
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        Glide.with(activity).load(items.get(position).imageUrl).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
