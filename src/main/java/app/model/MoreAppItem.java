/*
 * Row text, Glide thumbnail source, and the link that openMoreApp opens on tap.
 */
package app.model;

/**
 * One entry of the more-apps list: the header has only a name.
 */
public class MoreAppItem {
    public String name;
    public String thumb;
    public String url;
}
