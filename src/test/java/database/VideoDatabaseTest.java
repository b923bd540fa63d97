package database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {

    @Test
    public void positionIsSavedAndUpdatedInPlace() {
        VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication());
        database.savePosition("/m/a.mp4", 5000, 60000);
        assertEquals(5000, database.getPosition("/m/a.mp4"));
        database.savePosition("/m/a.mp4", 9000, 60000);
        ArrayList<VideoItem> rows = database.getVideos();
        assertEquals(1, rows.size());
        assertEquals("/m/a.mp4", rows.get(0).name);
        assertEquals(9000, rows.get(0).progress);
        assertEquals(0, database.getPosition("/m/b.mp4"));
        database.close();
    }
}
