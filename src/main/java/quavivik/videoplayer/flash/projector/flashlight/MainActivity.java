/*
 * Looks for the first camera that reports a flash unit and enables the switch only if one was
 * found. Each switch change then sets that camera's torch to the switch state. An access error
 * during the search leaves no camera, and an error while toggling shows a toast.
 */
package quavivik.videoplayer.flash.projector.flashlight;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import app.ads.BaseActivity;

import quavivik.videoplayer.flash.projector.R;

/**
 * The flashlight: a switch turns the torch of the first camera with a flash on and off. With no
 * such camera the switch stays disabled.
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    public CameraManager cameraManager;
    public String cameraId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight);
        initScreen();
        cameraManager = getSystemService(CameraManager.class);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // The characteristic may be null, so comparing against Boolean.TRUE treats a
                // missing value as no flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // A failure during the search leaves the switch disabled.
            cameraId = null;
        }
        Switch torchSwitch = findViewById(R.id.switch_flashlight);
        torchSwitch.setEnabled(cameraId != null);
        torchSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        try {
            // The switch stays disabled without an id, so a toggle by the user always has a camera
            // here.
            cameraManager.setTorchMode(cameraId, isChecked);
        } catch (CameraAccessException e) {
            Toast.makeText(this, "The flashlight is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
