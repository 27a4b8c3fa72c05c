/*
 * Serializable so that a whole ArrayList of items fits in an Intent extra, as the dashboard does
 * when opening the viewer.
 */
package app.wallpaper.common.model;

import java.io.Serializable;

/**
 * One wallpaper: a served image (imageUrl, thumbUrl) or a saved file (filePath). id orders lists.
 */
public class WallpaperItem implements Serializable {
    public int id;
    public String imageUrl;
    public String thumbUrl;
    public String filePath;
}
