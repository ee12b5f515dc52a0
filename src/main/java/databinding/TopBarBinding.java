/*
 * Groups the TV home's top bar views: four tab buttons, the menu and search buttons, the search
 * image and the search text field. The constructor only stores what it is given, so the caller's
 * argument order must match.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

/** The TV home's top bar (layout activity_tv, top_binding): its tab buttons and search box. */
public final class TopBarBinding {
    public final MaterialButton catsBtn;
    public final MaterialButton eventsBtn;
    public final MaterialButton favBtn;
    public final ImageButton menuBtn;
    public final ImageButton searchBtn;
    public final ImageView searchImg;
    public final EditText searchView;
    public final MaterialButton sportsBtn;

    /**
     * sportsBtn comes last even though it is a tab button like the first three, which makes
     * positional arguments easy to misplace.
     */
    public TopBarBinding(MaterialButton catsBtn, MaterialButton eventsBtn, MaterialButton favBtn, ImageButton menuBtn,
            ImageButton searchBtn, ImageView searchImg, EditText searchView, MaterialButton sportsBtn) {
        this.catsBtn = catsBtn;
        this.eventsBtn = eventsBtn;
        this.favBtn = favBtn;
        this.menuBtn = menuBtn;
        this.searchBtn = searchBtn;
        this.searchImg = searchImg;
        this.searchView = searchView;
        this.sportsBtn = sportsBtn;
    }
}
