package app;

import androidx.activity.result.ActivityResultCallback;

/** Result of the splash's permission request (kind 0: notifications); the app goes on either way. */
public final class PermissionCallback implements ActivityResultCallback<Boolean> {
    public PermissionCallback(int kind) {
    }

    @Override
    public void onActivityResult(Boolean granted) {
    }
}
