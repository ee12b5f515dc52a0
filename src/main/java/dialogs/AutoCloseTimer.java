package dialogs;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts the dialog's seconds down once a second on its text, and dismisses the dialog at the end. */
public class AutoCloseTimer extends CountDownTimer {
    private final AutoCloseDialog dialog;
    private final TextView countDown;

    public AutoCloseTimer(AutoCloseDialog dialog, long millis, TextView countDown) {
        super(millis, 1000);
        this.dialog = dialog;
        this.countDown = countDown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so the first tick still shows the full count, e.g. 5000 ms: 5.
        dialog.secondsLeft = (int) ((millisUntilFinished + 999) / 1000);
        countDown.setText("Auto close in: " + dialog.secondsLeft);
    }

    @Override
    public void onFinish() {
        dialog.secondsLeft = 0;
        dialog.dismiss();
    }
}
