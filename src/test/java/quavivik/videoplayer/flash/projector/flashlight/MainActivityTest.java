/*
 * Registers fake cameras with Robolectric's camera manager and checks the flashlight switch. The
 * switch turns the torch of the camera that reports a flash on and off, and it is disabled when no
 * camera has a flash. addCamera sets only FLASH_INFO_AVAILABLE on the characteristics and returns
 * the manager's shadow, so a test can read the torch mode back.
 */
package quavivik.videoplayer.flash.projector.flashlight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import quavivik.videoplayer.flash.projector.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ShadowCameraManager addCamera(String id, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        ShadowCameraManager cameras = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        cameras.addCamera(id, characteristics);
        return cameras;
    }

    @Test
    public void theSwitchTurnsTheTorchOfTheFirstCameraWithAFlashOnAndOff() {
        // Camera "0" has no flash, so the switch must pass over it and drive "1".
        addCamera("0", false);
        ShadowCameraManager cameras = addCamera("1", true);
        Switch torch = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.switch_flashlight);
        // Each click toggles the torch: the first turns it on, the second turns it off.
        torch.performClick();
        assertTrue(cameras.getTorchMode("1"));
        torch.performClick();
        assertFalse(cameras.getTorchMode("1"));
    }

    @Test
    public void withNoFlashTheSwitchIsDisabled() {
        addCamera("0", false);
        Switch torch = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.switch_flashlight);
        assertFalse(torch.isEnabled());
    }
}
