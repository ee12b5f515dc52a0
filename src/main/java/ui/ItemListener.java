/*
 * Handles taps on the TV home's sports or categories list and on its navigation drawer. A list tap
 * merges the chosen item's entries into one array and shows them in a new pending fragment over
 * the list. It records that fragment on the activity so BackCallback can remove it on back. Drawer
 * items open an external link, share, or load the website, and every selection then closes the
 * drawer.
 */
package ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.pro.cricztv.R;
import com.pro.cricztv.TvActivity;

import fragments.PendingFragment;
import fragments.SportsFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/** The TV home's item listeners: 1 an entry of the sports or categories list, 2 the navigation drawer. */
public class ItemListener implements SportsFragment.OnItemClick, NavigationView.OnNavigationItemSelectedListener {
    private final TvActivity activity;

    public ItemListener(TvActivity activity, int kind) {
        this.activity = activity;
    }

    /** Lists what a sport (streams, highlights) or a category (channels) holds, over the list. */
    @Override
    public void onItemClick(JSONObject item) {
        // Concatenates the three arrays in this fixed order, skipping keys that are absent or not
        // arrays; e.g. a sport with 2 streams and 1 highlight gives 3 rows with the streams first,
        // and an item with none of the keys gives an empty list.
        JSONArray entries = new JSONArray();
        for (String key : new String[]{"streams", "highlights", "channels"}) {
            JSONArray part = item.optJSONArray(key);
            for (int i = 0; part != null && i < part.length(); i++)
                entries.put(part.opt(i));
        }
        // Any earlier pending list is removed first, so taps on several items never stack lists.
        activity.removePendingFragment();
        PendingFragment pending = new PendingFragment();
        pending.rows = entries;
        activity.getSupportFragmentManager().beginTransaction().add(R.id.pending_fragment_container, pending).commit();
        // Both fields are set together because tvBack removes the pending list only when
        // removePending is true and pendingRemoval is not null.
        activity.pendingRemoval = pending;
        activity.removePending = true;
        activity.contentBinding.pendingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.whatsapp) {
            activity.openExternalUrl(activity.getString(R.string.home_whatsapp_url));
        } else if (id == R.id.telegram) {
            activity.openExternalUrl(activity.getString(R.string.telegram_url));
        } else if (id == R.id.share) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.appName + " " + activity.appDetail.webUrl);
            activity.startActivity(Intent.createChooser(send, item.getTitle()));
        } else if (id == R.id.website) {
            activity.loadWeb(activity.appDetail.webUrl);
        }
        // Runs for every item, including ids that match none of the branches.
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
