package storage;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.TreeSet;

import host.MediaStoreProvider;
import model.MediaItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoScannerTest {

    @Test
    public void listsVideosOfEachFolderButNotHiddenOnes() throws Exception {
        File root = Files.createTempDirectory("videos").toFile();
        for (String name : new String[]{"Movies/a.mp4", "Movies/.b.mp4", "Camera/c.mp4"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        MediaStoreProvider.root = root;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ArrayList<MediaItem> videos = new ArrayList<>();
        new VideoScanner().loadVideos(RuntimeEnvironment.getApplication(), videos);
        TreeSet<String> found = new TreeSet<>();
        for (MediaItem item : videos) {
            found.add(item.folderName + "/" + item.name + " " + item.sizeText);
        }
        assertEquals("[Camera/c.mp4 3, Movies/a.mp4 3]", found.toString());
        MediaStoreProvider.root = null;
    }
}
