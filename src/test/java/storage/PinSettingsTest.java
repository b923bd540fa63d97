package storage;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class PinSettingsTest {

    @Test
    public void pinIsNullTextUntilSetAndHiddenListRoundTrips() {
        PinSettings settings = new PinSettings(RuntimeEnvironment.getApplication());
        assertEquals("null", settings.getPin());
        assertEquals(0, settings.getLockedVideos().size());
        VideoItem item = new VideoItem();
        item.path = "/storage/emulated/0/Movies/.clip.mp4";
        item.size = 1234;
        ArrayList<VideoItem> hidden = new ArrayList<>();
        hidden.add(item);
        settings.setLockedVideos(hidden);
        ArrayList<VideoItem> read = new PinSettings(RuntimeEnvironment.getApplication()).getLockedVideos();
        assertEquals(1, read.size());
        assertEquals(item.path, read.get(0).path);
        assertEquals(1234, read.get(0).size);
    }
}
