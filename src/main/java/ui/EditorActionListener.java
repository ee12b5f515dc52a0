package ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pro.cricztv.TvActivity;

/** The search box's editor action: filters with the text as it stands and hides the keyboard. */
public class EditorActionListener implements TextView.OnEditorActionListener {
    private final TvActivity activity;

    public EditorActionListener(TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SearchTextWatcher.filter(activity, view.getText().toString());
        activity.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }
}
