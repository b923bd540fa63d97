/*
 * Carries one video's data between lists and screens; being Serializable lets a whole list travel
 * as an intent extra, as the player reads video_list.
 */
package database;

import java.io.Serializable;

/**
 * A video row of the folder and private lists, a played-position record, or an entry of the
 * hidden list. name and fileName hold the path or the file name, as each caller fills them.
 */
public class VideoItem implements Serializable {
    /**
     * The table's row id for a played-position record.
     */
    public int id;
    public String idText;
    public long albumId;
    public String name;
    public String path;
    public String fileName;
    /** Played position in ms. */
    public long progress;
    /** Total length in ms for a played-position record, else the file size in bytes. */
    public long size;
    public String sizeText;
    public int status;
    /** The row type the adapters show. */
    public int viewType;
}
