// Stand-in for the AndroidX DocumentFile of a document tree: not the real library; the tree URI's document id "<volume>:<path>" is
// resolved to a folder ("primary" = the external storage directory; another volume = the root
// "/<dir>/<volume>" (as /storage/1A2B-3C4D) that one of the app's external files dirs lies under,
// the same two levels the app skips when it walks a path) and the work is done on java.io.File.
package androidx.documentfile.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

public class DocumentFile {
    private File file;

    private DocumentFile(File file) {
        this.file = file;
    }

    /**
     * Null when no storage volume of the tree's name is mounted.
     */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        // Returns null when no volume matches and reads only the tree id, unlike AndroidX, which
        // from API 21 always returns a document and uses the document id inside the tree when the
        // URI has one.
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        int colon = documentId.indexOf(':');
        String volume = colon < 0 ? documentId : documentId.substring(0, colon);
        String path = colon < 0 ? "" : documentId.substring(colon + 1);
        File root = null;
        if ("primary".equalsIgnoreCase(volume)) {
            root = Environment.getExternalStorageDirectory();
        } else {
            for (File dir : context.getExternalFilesDirs(null)) {
                String[] parts = dir == null ? new String[0] : dir.getPath().split("/");
                if (parts.length > 2 && parts[2].equals(volume)) {
                    root = new File("/" + parts[1], parts[2]);
                }
            }
        }
        return root == null ? null : new DocumentFile(new File(root, path));
    }

    /**
     * The child of this folder with that name; null when there is none.
     */
    public DocumentFile findFile(String displayName) {
        File child = new File(file, displayName);
        return child.exists() ? new DocumentFile(child) : null;
    }

    /**
     * Renames within the same folder; this document then stands for the renamed file.
     */
    public boolean renameTo(String displayName) {
        File target = new File(file.getParentFile(), displayName);
        if (!file.renameTo(target)) {
            return false;
        }
        file = target;
        return true;
    }

    // A folder goes with everything in it, as a document provider deletes a tree.
    public boolean delete() {
        return delete(file);
    }

    private static boolean delete(File target) {
        File[] children = target.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return target.delete();
    }
}
