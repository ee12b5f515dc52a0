package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.pro.cricztv.R;

/** Full-screen notice that shows "Auto close in: N" while its AutoCloseTimer runs. */
public class AutoCloseDialog extends Dialog {
    /** Seconds until the timer closes the dialog. */
    public int secondsLeft;

    public AutoCloseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_close);
    }
}
