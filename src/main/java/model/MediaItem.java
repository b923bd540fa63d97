/*
 * Holds one media store video's fields as text, including its album id.
 */
package model;

/** A video of the media store. */
public class MediaItem {
    public String albumId;
    public String name;
    public String path;
    public String folderName;
    /** Size in bytes, as decimal text. */
    public String sizeText;
}
