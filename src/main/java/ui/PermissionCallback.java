package ui;

import androidx.activity.result.ActivityResultCallback;

/** The answer to the TV home's notification prompt (kind 1): nothing further depends on it. */
public class PermissionCallback implements ActivityResultCallback<Boolean> {
    public PermissionCallback(int kind) {
    }

    @Override
    public void onActivityResult(Boolean granted) {
    }
}
