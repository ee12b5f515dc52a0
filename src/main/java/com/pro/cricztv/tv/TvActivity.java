/*
 * Runs a TV screen with two tabs: an events list and a categories grid, plus a channels grid in a
 * third container. Each tab lives in a fragment that is created the first time it is shown.
 * onCreate binds the layout, shows a five-second auto-close dialog, reads the AppDetail extra,
 * parses its events and channels JSON and opens the events tab. Key events go through
 * dispatchKeyEvent into handleDpadKey, which moves the selection in whichever fragment
 * ProApplication.activeFragment names. showEvents and showChannels set that shared field and
 * eventsShown, and updateTabs flips between them.
 */
package com.pro.cricztv.tv;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pro.cricztv.app.ProApplication;

import adapters.CategoryViewHolder;
import adapters.ChannelViewHolder;

import callbacks.ActivityCallback;

import databinding.ActivityTvBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import dialogs.AutoCloseDialog;
import dialogs.AutoCloseTimer;

import events.EventViewHolder;

import extras.AppDetailExtras;

import fragments.CategoriesFragment;
import fragments.ChannelsFragment;
import fragments.EventsFragment;

import java.util.ArrayList;

import listeners.TabClickListener;

import model.AppDetail;

import org.json.JSONArray;
import org.json.JSONException;

import com.pro.cricztv.R;


/**
 * The three fragment containers are toggled only by showEvents and showChannels, and each of those
 * also resets app.activeFragment, so a new tab must do both.
 */
public class TvActivity extends FragmentActivity {

    /**
     * Built in onCreate only after all eight child views were found, so none of its view fields is
     * null afterwards.
     */
    public ActivityTvBinding binding;
    /**
     * Holds activeFragment, the state shared with the fragments: handleDpadKey reads it, and
     * showEvents and showChannels write it.
     */
    public ProApplication app;
    /**
     * Stays null if appDetail.eventsJson fails to parse, and is passed as-is to EventsFragment.
     */
    public JSONArray eventsJson;
    /**
     * Parsed from appDetail.channels and passed to the CategoriesFragment as its categories; null
     * if parsing failed.
     */
    public JSONArray channelsJson;
    public AppDetail appDetail;
    /**
     * Created by the first showEvents call and reused afterwards, so the fragment is added to its
     * container only once.
     */
    public EventsFragment eventsFragment;
    /**
     * Holds a CategoriesFragment; it is created by the first showChannels call and reused
     * afterwards.
     */
    public CategoriesFragment channelsFragment;
    /**
     * True while the events container is visible. dispatchKeyEvent uses it to decide what back and
     * left/right do, and updateTabs uses it to pick the tab to open.
     */
    public boolean eventsShown = false;
    /**
     * When set, the next back release clears it and shows the categories instead of switching tabs
     * or leaving.
     */
    public boolean backPending;

    /**
     * Order matters: the binding must exist before showEvents toggles its containers, and
     * eventsJson must be parsed before showEvents creates the fragment that receives it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (ProApplication) getApplication();

        // Inflate the root layout and bind its views; a missing view is fatal
        View rootView = getLayoutInflater().inflate(R.layout.activity_tv_channels, null, false);
        int viewId;
        FragmentContainerView categoriesContainer;
        FragmentContainerView channelsContainer;
        FragmentContainerView eventsContainer;
        LinearLayout nav;
        MaterialCardView tabCats;
        CircleImageView tabCatsSelected;
        MaterialCardView tabEvents;
        CircleImageView tabEventsSelected;
        // Each lookup stores its id in viewId before testing the result, and || stops at the first
        // null. So on entering the block, viewId names exactly the missing view. Example: if nav
        // is absent, viewId is R.id.nav and the four tab lookups never run.
        if ((categoriesContainer = ViewBindings.findChildViewById(rootView, viewId = R.id.categories_fragment_container)) == null
                || (channelsContainer = ViewBindings.findChildViewById(rootView, viewId = R.id.channels_fragment_container)) == null
                || (eventsContainer = ViewBindings.findChildViewById(rootView, viewId = R.id.events_fragment_container)) == null
                || (nav = ViewBindings.findChildViewById(rootView, viewId = R.id.nav)) == null
                || (tabCats = ViewBindings.findChildViewById(rootView, viewId = R.id.tab_cats)) == null
                || (tabCatsSelected = ViewBindings.findChildViewById(rootView, viewId = R.id.tab_cats_selected)) == null
                || (tabEvents = ViewBindings.findChildViewById(rootView, viewId = R.id.tab_events)) == null
                || (tabEventsSelected = ViewBindings.findChildViewById(rootView, viewId = R.id.tab_events_selected)) == null) {
            // getResourceName yields the full package:type/entry name, which makes the error text
            // identify the view.
            String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // here.
        LinearLayout root = (LinearLayout) rootView;
        binding = new ActivityTvBinding(root, categoriesContainer, channelsContainer, eventsContainer, nav, tabCats,
                tabCatsSelected, tabEvents, tabEventsSelected);
        setContentView(root);

        // Show the auto close dialog
        AutoCloseDialog closeDialog = new AutoCloseDialog(this, R.style.ThemeTvDialog);
        // Neither back nor a touch outside dismisses the dialog; it goes away only through its own
        // code or the timer.
        closeDialog.setCancelable(false);
        closeDialog.setCanceledOnTouchOutside(false);
        closeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(closeDialog.getContext().getColor(android.R.color.transparent)));
        // The transparent dialog window spans the whole screen.
        closeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeDialog.show();
        TextView tvCutDown = closeDialog.findViewById(R.id.dialog_count_down_txt);
        // 5 seconds becomes 5 * 1000 = 5000 ms for the timer, and the label starts at "Auto close
        // in: 5".
        final int TIMEOUT = 5;  // 5 Seconds
        closeDialog.secondsLeft = TIMEOUT;
        tvCutDown.setText("Auto close in: " + closeDialog.secondsLeft);
        // secondsLeft is set before the label and the timer are created, so both start from the
        // same value.
        new AutoCloseTimer(closeDialog, closeDialog.secondsLeft * 1000, tvCutDown).start();

        // Get the app details passed with the intent.
        Intent intent = getIntent();
        // On platform levels 34 and up the extra is read through AppDetailExtras; on 33 and below
        // it is read by the key "appDetail". Either way appDetail must be non-null, since the next
        // lines dereference it.
        if (Build.VERSION.SDK_INT > 33) {
            appDetail = (AppDetail) AppDetailExtras.read(intent);
        } else {
            appDetail = intent.getParcelableExtra("appDetail");
        }

        // Get events and channels
        // Each is parsed on its own; one that fails stays null and its list shows empty.
        try {
            // The JSONException is swallowed, so a malformed events string still opens the screen,
            // with eventsJson left null.
            eventsJson = new JSONArray(appDetail.eventsJson);
        } catch (JSONException e) {
        }
        try {
            channelsJson = new JSONArray(appDetail.channels);
        } catch (JSONException e) {
        }

        // Show the events by default.
        showEvents();

        // Attach event listeners
        ((MaterialCardView) binding.tabEvents).setOnClickListener(new TabClickListener(this, 0));
        ((MaterialCardView) binding.tabCats).setOnClickListener(new TabClickListener(this, 1));

    }

    /**
     * Every key press goes to handleDpadKey first and then to the normal dispatch, so focus
     * handling still runs. Releases are handled here only for select, tab-switch and back keys.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Key presses move the selection in the active list
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Down presses of every key reach handleDpadKey, including back and enter; it ignores
            // the codes it does not handle.
            handleDpadKey(event.getAction(), event.getKeyCode());
            return super.dispatchKeyEvent(event);
        }

        // Only key releases are handled below
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }

        int keyCode = event.getKeyCode();
        // Returning true stops the framework from also delivering the release to the focused view.
        // A select release therefore triggers one clickTarget.callOnClick, made in handleDpadKey.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            handleDpadKey(event.getAction(), keyCode);
            return true;
        }

        // These keys toggle the tab whichever one is shown. Up on the first event in handleDpadKey
        // sends a synthetic FORWARD release, and that release ends up here.
        if (keyCode == KeyEvent.KEYCODE_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            updateTabs();
            return super.dispatchKeyEvent(event);
        }

        // While the events list is shown, left/right switch to the other tab.
        if (eventsShown && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // From the events tab this opens the categories. In the categories grid eventsShown is
            // false, so left/right stay grid moves.
            updateTabs();
            return super.dispatchKeyEvent(event);
        }

        // Example: on the categories tab with backPending false, back calls updateTabs, which
        // shows the events because eventsShown is false. A second back then leaves through
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A pending back press returns to the categories
            if (backPending) {
                backPending = false;
                showChannels();
                return true;
            }

            // Check if we are at events list
            if (eventsShown) {
                // Runs the activity's default back handling.
                super.onBackPressed();
            } else {
                updateTabs();
            }

            // Back button consumed
            return true;

        }

        return super.dispatchKeyEvent(event);

    }

    // Handle dpad events in every fragment
    public final void handleDpadKey(int action, int keyCode) {

        // Dispatch is keyed on the active fragment's type: an EventsFragment is a vertical list, a
        // CategoriesFragment a grid of 4 per row, and anything else is handled as a
        // ChannelsFragment grid of 6 per row. Each move has three cases: wrap at an end, scroll
        // when the target is past the visible edge, or select the on-screen holder directly.
        if (app.activeFragment instanceof EventsFragment) {

            // Events list: up/down move the selection
            EventsFragment eventsFragment = (EventsFragment) app.activeFragment;

            // Until the adapter exists, key input is ignored for this list.
            if (eventsFragment.adapter != null) {

                // Key input leaves touch mode
                eventsFragment.touchMode = false;

                if (action == KeyEvent.ACTION_DOWN) {

                    // adapter.selectedIndex is the current selection; the fragment's
                    // selectedPosition receives the target computed below.
                    int selectedIndex = eventsFragment.adapter.selectedIndex;
                    int lastIndex = eventsFragment.adapter.items.size() - 1;

                    // The visible bounds decide whether the target must be scrolled into view
                    // instead of selected directly.
                    int lastVisibleItemPosition = eventsFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = eventsFragment.layoutManager.findFirstVisibleItemPosition();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // At the last event, while anchorPosition is below the last index, down
                        // jumps to the top. It scrolls to 0 and records position 0 without calling
                        // selectEvent.
                        if (selectedIndex == lastIndex && eventsFragment.anchorPosition < eventsFragment.adapter.items.size() - 1) {
                            eventsFragment.binding.recyclerView.scrollToPosition(0);
                            eventsFragment.selectedPosition = 0;
                        } else if (selectedIndex != lastIndex && selectedIndex == lastVisibleItemPosition) {
                            eventsFragment.selectedPosition = selectedIndex + 1;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(eventsFragment.selectedPosition);
                        } else {
                            // The target is on screen, so its holder is fetched and selected. At
                            // the last index this branch wraps to 0.
                            eventsFragment.selectedPosition = selectedIndex == lastIndex ? 0 : selectedIndex + 1;
                            EventViewHolder _newSelection = (EventViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(eventsFragment.selectedPosition);
                            eventsFragment.adapter.selectEvent(_newSelection, eventsFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                        // Up on the first event, under the same anchor condition, dispatches a
                        // synthetic FORWARD release through the activity. dispatchKeyEvent turns
                        // that release into updateTabs, which leaves the events tab for the
                        // categories.
                        if (selectedIndex == 0 && eventsFragment.anchorPosition < eventsFragment.adapter.items.size() - 1) {
                            KeyEvent prevEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD);
                            eventsFragment.requireActivity().dispatchKeyEvent(prevEvent);
                        } else if (selectedIndex != 0 && selectedIndex == firstVisibleItemPosition) {
                            eventsFragment.selectedPosition = selectedIndex - 1;
                            eventsFragment.binding.recyclerView.smoothScrollToPosition(eventsFragment.selectedPosition);
                        } else {
                            // At index 0 this branch wraps to the last event.
                            eventsFragment.selectedPosition = selectedIndex == 0 ? lastIndex : selectedIndex - 1;
                            EventViewHolder _newSelection = (EventViewHolder) eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(eventsFragment.selectedPosition);
                            eventsFragment.adapter.selectEvent(_newSelection, eventsFragment.selectedPosition);
                        }

                    }

                } else if (action == KeyEvent.ACTION_UP) {

                    // Select is acted on at release, which pairs with the release branch in
                    // dispatchKeyEvent that consumes the key.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {

                        // Null when nothing has been selected yet, in which case select does
                        // nothing.
                        EventViewHolder current = (EventViewHolder) eventsFragment.adapter.selectedEventHolder;
                        if (current != null) {
                            current.clickTarget.callOnClick();
                        }
                    }
                }
            }

        } else if (app.activeFragment instanceof CategoriesFragment) {

            // Categories grid: rows of 4, wrapping at the ends
            CategoriesFragment channelsFragment = (CategoriesFragment) app.activeFragment;

            if (channelsFragment.adapter != null) {

                // Key input leaves touch mode
                channelsFragment.touchMode = false;

                if (action == KeyEvent.ACTION_DOWN) {

                    int selectedIndex = channelsFragment.adapter.selectedIndex;
                    int availableItems = channelsFragment.adapter.items.size();
                    int lastIndex = availableItems - 1;

                    int lastVisibleItemPosition = channelsFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = channelsFragment.layoutManager.findFirstVisibleItemPosition();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                        // Left on the first cell goes to the last cell when isWrapAllowed agrees.
                        // It scrolls there and records the position without selecting.
                        if (selectedIndex == 0 && channelsFragment.isWrapAllowed()) {
                            channelsFragment.selectedPosition = lastIndex;
                            channelsFragment.binding.recyclerView.scrollToPosition(channelsFragment.selectedPosition);
                        } else if (selectedIndex != 0 && selectedIndex == firstVisibleItemPosition) {
                            channelsFragment.selectedPosition = selectedIndex - 1;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(channelsFragment.selectedPosition);
                        } else {
                            // If wrapping was refused at cell 0, the earlier tests fail and this
                            // branch still moves to lastIndex, selecting its holder directly.
                            channelsFragment.selectedPosition = selectedIndex == 0 ? lastIndex : selectedIndex - 1;
                            CategoryViewHolder _newSelection = (CategoryViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(channelsFragment.selectedPosition);
                            channelsFragment.adapter.selectCategory(_newSelection, channelsFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        if (selectedIndex == lastIndex && channelsFragment.isWrapAllowed()) {
                            channelsFragment.selectedPosition = 0;
                            channelsFragment.binding.recyclerView.scrollToPosition(channelsFragment.selectedPosition);
                        } else if (selectedIndex != lastIndex && selectedIndex == lastVisibleItemPosition) {
                            channelsFragment.selectedPosition = selectedIndex + 1;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(channelsFragment.selectedPosition);
                        } else {
                            channelsFragment.selectedPosition = selectedIndex != lastIndex ? selectedIndex + 1 : 0;
                            CategoryViewHolder _newSelection = (CategoryViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(channelsFragment.selectedPosition);
                            channelsFragment.adapter.selectCategory(_newSelection, channelsFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // Down moves one row of 4, clamped to the last cell. Example with 12
                        // cells: from 5, nextIndex = min(11, 9) = 9.
                        int nextIndex = Math.min(lastIndex, selectedIndex + 4);
                        // Any index in the last four positions counts as the bottom row. With 12
                        // cells, from 9 the test 9 > 7 holds, so the selection returns to 0 if
                        // wrapping is allowed.
                        if (selectedIndex > availableItems - 5 && channelsFragment.isWrapAllowed()) {
                            channelsFragment.selectedPosition = 0;
                            channelsFragment.binding.recyclerView.scrollToPosition(channelsFragment.selectedPosition);
                        } else if (selectedIndex > lastVisibleItemPosition - 4) {
                            channelsFragment.selectedPosition = nextIndex;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(channelsFragment.selectedPosition);
                        } else {
                            channelsFragment.selectedPosition = nextIndex;
                            CategoryViewHolder _newSelection = (CategoryViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(channelsFragment.selectedPosition);
                            channelsFragment.adapter.selectCategory(_newSelection, channelsFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                        // Up moves one row back, clamped at 0. From the first row (indices 0 to 3)
                        // it wraps to the last cell when allowed.
                        int prevIndex = Math.max(0, selectedIndex - 4);
                        if (selectedIndex < 4 && channelsFragment.isWrapAllowed()) {
                            channelsFragment.selectedPosition = lastIndex;
                            channelsFragment.binding.recyclerView.scrollToPosition(channelsFragment.selectedPosition);
                        } else  if (selectedIndex < firstVisibleItemPosition + 4) {
                            channelsFragment.selectedPosition = prevIndex;
                            channelsFragment.binding.recyclerView.smoothScrollToPosition(channelsFragment.selectedPosition);
                        } else {
                            channelsFragment.selectedPosition = prevIndex;
                            CategoryViewHolder _newSelection = (CategoryViewHolder) channelsFragment.binding.recyclerView.findViewHolderForAdapterPosition(channelsFragment.selectedPosition);
                            channelsFragment.adapter.selectCategory(_newSelection, channelsFragment.selectedPosition);
                        }

                    }

                } else if (action == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        CategoryViewHolder current = (CategoryViewHolder) channelsFragment.adapter.selectedCategoryHolder;
                        if (current != null) {
                            current.clickTarget.callOnClick();
                        }
                    }
                }

            }

        } else {

            // Channels grid: rows of 6, wrapping at the ends
            ChannelsFragment otherFragment = (ChannelsFragment) app.activeFragment;

            // Reaching this branch requires app.activeFragment to be a ChannelsFragment; the cast
            // above throws for any other type.
            if (otherFragment.adapter != null) {

                // Key input leaves touch mode
                otherFragment.touchMode = false;

                if (action == KeyEvent.ACTION_DOWN) {

                    int selectedItemPos = otherFragment.adapter.selectedIndex;
                    // items is read through a raw ArrayList cast, so the adapter's list must be an
                    // ArrayList.
                    int listSize = ((ArrayList) otherFragment.adapter.items).size();
                    int lastIndex = listSize - 1;

                    int lastVisibleItemPosition = otherFragment.layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = otherFragment.layoutManager.findFirstVisibleItemPosition();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                        // Same wrap rule as the categories grid, except that the scroll is issued
                        // before the position is recorded.
                        if (selectedItemPos == 0 && otherFragment.isWrapAllowed()) {
                            otherFragment.binding.recyclerView.scrollToPosition(lastIndex);
                            otherFragment.selectedPosition = lastIndex;
                        } else if (selectedItemPos != 0 && selectedItemPos == firstVisibleItemPosition) {
                            otherFragment.selectedPosition = selectedItemPos - 1;
                            otherFragment.binding.recyclerView.smoothScrollToPosition(otherFragment.selectedPosition);
                        } else {
                            otherFragment.selectedPosition = selectedItemPos == 0 ? lastIndex : selectedItemPos - 1;
                            ChannelViewHolder _newSelection = (ChannelViewHolder) otherFragment.binding.recyclerView.findViewHolderForAdapterPosition(otherFragment.selectedPosition);
                            otherFragment.adapter.select(_newSelection, otherFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        if (selectedItemPos == lastIndex && otherFragment.isWrapAllowed()) {
                            otherFragment.binding.recyclerView.scrollToPosition(0);
                            otherFragment.selectedPosition = 0;
                        } else if (selectedItemPos != lastIndex && selectedItemPos == lastVisibleItemPosition) {
                            otherFragment.selectedPosition = selectedItemPos + 1;
                            otherFragment.binding.recyclerView.smoothScrollToPosition(otherFragment.selectedPosition);
                        } else {
                            otherFragment.selectedPosition = selectedItemPos != lastIndex ? selectedItemPos + 1 : 0;
                            ChannelViewHolder _newSelection = (ChannelViewHolder) otherFragment.binding.recyclerView.findViewHolderForAdapterPosition(otherFragment.selectedPosition);
                            otherFragment.adapter.select(_newSelection, otherFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // Rows here are 6 wide. Example with 20 channels: from 10, nextIndex =
                        // min(19, 16) = 16. From 15 the test 15 > 20 - 7 = 13 holds, so it wraps
                        // to 0 when allowed; without wrapping it moves to min(19, 21) = 19.
                        int nextIndex = Math.min(lastIndex, selectedItemPos + 6);
                        if (selectedItemPos > listSize - 7 && otherFragment.isWrapAllowed()) {
                            otherFragment.selectedPosition = 0;
                            otherFragment.binding.recyclerView.scrollToPosition(0);
                        } else if (selectedItemPos > lastVisibleItemPosition - 6) {
                            otherFragment.selectedPosition = nextIndex;
                            otherFragment.binding.recyclerView.smoothScrollToPosition(otherFragment.selectedPosition);
                        } else {
                            otherFragment.selectedPosition = nextIndex;
                            ChannelViewHolder _newSelection = (ChannelViewHolder) otherFragment.binding.recyclerView.findViewHolderForAdapterPosition(otherFragment.selectedPosition);
                            otherFragment.adapter.select(_newSelection, otherFragment.selectedPosition);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                        int prevIndex = Math.max(0, selectedItemPos - 6);
                        // The first row (indices 0 to 5) wraps to the last channel when allowed;
                        // otherwise prevIndex clamps at 0.
                        if (selectedItemPos < 6 && otherFragment.isWrapAllowed()) {
                            otherFragment.selectedPosition = lastIndex;
                            otherFragment.binding.recyclerView.scrollToPosition(otherFragment.selectedPosition);
                        } else if (selectedItemPos < firstVisibleItemPosition + 6) {
                            otherFragment.selectedPosition = prevIndex;
                            otherFragment.binding.recyclerView.smoothScrollToPosition(otherFragment.selectedPosition);
                        } else {
                            otherFragment.selectedPosition = prevIndex;
                            ChannelViewHolder _newSelection = (ChannelViewHolder) otherFragment.binding.recyclerView.findViewHolderForAdapterPosition(otherFragment.selectedPosition);
                            otherFragment.adapter.select(_newSelection, otherFragment.selectedPosition);
                        }
                    }

                } else if (action == KeyEvent.ACTION_UP) {

                    // A select release clicks the selected channel holder's clickTarget; nothing
                    // happens if none is selected.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        ChannelViewHolder current = (ChannelViewHolder) otherFragment.adapter.selectedHolder;
                        if (current != null) {
                            current.clickTarget.callOnClick();
                        }
                    }

                }

            }

        }

    }

    /**
     * The tab being left gets a white stroke, the tab being opened gets R.color.sandstrom, and
     * only the opened tab's selected marker is visible. The matching show method then runs.
     */
    public final void updateTabs() {

        if (eventsShown) {

            ((MaterialCardView) binding.tabEvents).setStrokeColor(Color.WHITE);
            ((MaterialCardView) binding.tabCats).setStrokeColor(getColor(R.color.sandstrom));
            ((CircleImageView) binding.tabEventsSelected).setVisibility(View.GONE);
            ((CircleImageView) binding.tabCatsSelected).setVisibility(View.VISIBLE);
            // showChannels clears eventsShown, so the next call goes the other way.
            showChannels();

        } else {

            ((MaterialCardView) binding.tabCats).setStrokeColor(Color.WHITE);
            ((MaterialCardView) binding.tabEvents).setStrokeColor(getColor(R.color.sandstrom));
            ((CircleImageView) binding.tabEventsSelected).setVisibility(View.VISIBLE);
            ((CircleImageView) binding.tabCatsSelected).setVisibility(View.GONE);
            showEvents();

        }

    }

    /**
     * The fragment is created and added once; later calls only flip visibility and the active
     * fragment. The channels container is hidden here too, so coming back from it lands on the
     * categories.
     */
    public final void showChannels() {

        if (channelsFragment == null) {

            // Hand the channels data and a callback to the categories fragment
            CategoriesFragment channelsFragment = new CategoriesFragment();
            // The data and callback are set on the instance before it is added, so they are in
            // place when the fragment starts.
            channelsFragment.categories = channelsJson;
            channelsFragment.callback = new ActivityCallback(3, this);

            // Display fragment
            this.channelsFragment = channelsFragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.categories_fragment_container, this.channelsFragment);
            // commit schedules the transaction rather than running it at once; the container
            // visibility below is set right away regardless.
            ft.commit();

        }

        // Set active fragment
        eventsShown = false;
        // handleDpadKey routes keys by this field, so it must change together with the visible
        // container.
        app.activeFragment = this.channelsFragment;

        // Show categories container and navigation
        ((FragmentContainerView) binding.eventsFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.channelsFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.categoriesFragmentContainer).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.nav).setVisibility(View.VISIBLE);

    }

    /**
     * Mirrors showChannels for the events list, except that nav visibility is left as it is.
     */
    public final void showEvents() {

        if (eventsFragment == null) {

            // Hand the events data to the events fragment
            EventsFragment eventsFragment = new EventsFragment();
            // Only the events data is handed over; unlike the categories fragment, no callback is
            // set.
            eventsFragment.events = eventsJson;

            // Display fragment
            this.eventsFragment = eventsFragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.events_fragment_container, this.eventsFragment);
            ft.commit();

        }

        // Set active fragment
        eventsShown = true;
        // From here the key handler treats the events list as the active one.
        app.activeFragment = this.eventsFragment;

        // Show events container
        ((FragmentContainerView) binding.eventsFragmentContainer).setVisibility(View.VISIBLE);
        ((FragmentContainerView) binding.categoriesFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) binding.channelsFragmentContainer).setVisibility(View.GONE);

    }

}
