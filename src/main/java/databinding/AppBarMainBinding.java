package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** The phone home's app bar (the toolbar include of activity_main): its content, toolbar and title. */
public final class AppBarMainBinding {
    public final ContentMainBinding content;
    public final Toolbar toolbar;
    public final TextView title;

    public AppBarMainBinding(ContentMainBinding content, Toolbar toolbar, TextView title) {
        this.content = content;
        this.toolbar = toolbar;
        this.title = title;
    }
}
