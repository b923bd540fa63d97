package util;

import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Tells a removable card's document tree from others, and strips file extensions.
 */
public class SdcardChecker {

    /**
     * True for the root of a removable volume's document tree: its document id is the volume's
     * id followed by ":" (the device's own storage is "primary:").
     */
    public boolean isSdCardUri(Uri treeUri) {
        if (!"com.android.externalstorage.documents".equals(treeUri.getAuthority())) {
            return false;
        }
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        // A tree picked at a card's root ends in ":". A subfolder, such as one ending ":Movies",
        // does not end in ":" and is rejected, as is anything on primary storage.
        return documentId.endsWith(":") && !documentId.startsWith("primary");
    }

    public static String stripExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps names whose only dot comes first, so ".nomedia" stays whole. "a.b.mp4"
        // becomes "a.b".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
