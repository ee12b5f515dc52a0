/*
 * Carries the TV channels screen's views: three fragment containers for categories, channels and
 * events, and the navigation bar with its two tabs, each a card paired with a circle image. All
 * references arrive through the constructor and are final, so one instance describes one inflated
 * layout.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of layout activity_tv_channels, the TV channels screen. */
public final class ActivityTvBinding {
    public final LinearLayout root;
    public final FragmentContainerView categoriesFragmentContainer;
    public final FragmentContainerView channelsFragmentContainer;
    public final FragmentContainerView eventsFragmentContainer;
    public final LinearLayout nav;
    public final MaterialCardView tabCats;
    public final CircleImageView tabCatsSelected;
    public final MaterialCardView tabEvents;
    public final CircleImageView tabEventsSelected;

    /**
     * Assigns each argument to the field of the same name with no null check. A null passed here
     * surfaces only when that field is first used.
     */
    public ActivityTvBinding(LinearLayout root, FragmentContainerView categoriesFragmentContainer,
            FragmentContainerView channelsFragmentContainer, FragmentContainerView eventsFragmentContainer,
            LinearLayout nav, MaterialCardView tabCats, CircleImageView tabCatsSelected,
            MaterialCardView tabEvents, CircleImageView tabEventsSelected) {
        this.root = root;
        this.categoriesFragmentContainer = categoriesFragmentContainer;
        this.channelsFragmentContainer = channelsFragmentContainer;
        this.eventsFragmentContainer = eventsFragmentContainer;
        this.nav = nav;
        this.tabCats = tabCats;
        this.tabCatsSelected = tabCatsSelected;
        this.tabEvents = tabEvents;
        this.tabEventsSelected = tabEventsSelected;
    }
}
