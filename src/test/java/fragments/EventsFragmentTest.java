/*
 * One Robolectric test builds an EventsFragment from three JSON events inside a themed
 * FragmentActivity and commits it synchronously. It then gives the main looper 100 ms. Afterwards
 * it reads the fragment's binding and adapter directly to check the notice text, focus on the
 * first card, and filtering by category.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pro.cricztv.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

    /** As the phone app's TV home makes it: the notice option shows, the cards take the focus, search filters. */
    @Test
    public void newInstanceShowsTheNoticeLetsCardsTakeFocusAndFilters() throws Exception {
        JSONArray events = new JSONArray("[{\"title\":\"India vs Australia\",\"category\":\"Cricket\"},"
                + "{\"title\":\"Arsenal vs Chelsea\",\"category\":\"Football\"},{\"title\":\"Pakistan vs England\",\"category\":\"Cricket\"}]");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() so the layouts inflated later resolve AppTheme's
        // attributes.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // Of these arguments, only the last is checked below, as the notice text.
        EventsFragment fragment = EventsFragment.newInstance(events, "yes", "list", "no", "Welcome");
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals("Welcome", fragment.binding.notice.getText().toString());
        assertTrue(fragment.binding.recyclerView.getChildAt(0).requestFocus());

        fragment.filter("CRICKET");
        // "CRICKET" matches both "Cricket" events, so the match ignores case; the original order
        // is kept, which puts Pakistan vs England at index 1.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("Pakistan vs England", fragment.adapter.items.get(1).optString("title"));
        // Filtering resets the selection to -1.
        assertEquals(-1, fragment.adapter.selectedIndex);
    }
}
