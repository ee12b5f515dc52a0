package adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cards for a JSON list, one of them selected (outlined) for the D-pad. A click opens the item's url;
 * subclasses name the selected holder as their screen reads it.
 */
public abstract class CardAdapter<H extends CardHolder> extends RecyclerView.Adapter<H> implements View.OnClickListener {
    public final ArrayList<JSONObject> items = new ArrayList<>();
    public int selectedIndex;
    private RecyclerView recyclerView;

    protected CardAdapter(JSONArray json) {
        load(json, "");
    }

    protected abstract H newHolder(View view);

    /** The selected item's holder while it is laid out, else null. */
    protected abstract H held();

    protected abstract void hold(H holder);

    /** Keeps the items whose title, name or category holds the query (any case). */
    public void load(JSONArray json, String query) {
        items.clear();
        String q = query.toLowerCase(Locale.ROOT);
        for (int i = 0; json != null && i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null && (item.optString("title") + "\n" + item.optString("name") + "\n"
                    + item.optString("category")).toLowerCase(Locale.ROOT).contains(q)) {
                items.add(item);
            }
        }
    }

    /** Selects position; holder is its holder, or null when it is not laid out (then it is scrolled to). */
    public void select(H holder, int position) {
        H old = held();
        if (old != null) {
            old.outline(false);
        }
        selectedIndex = position;
        hold(holder);
        if (holder != null) {
            holder.outline(true);
        } else if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** After a layout or smooth scroll: selects position once its holder is laid out or the list is at rest. */
    @SuppressWarnings("unchecked")
    public void follow(int position) {
        if (position == selectedIndex || recyclerView == null) {
            return;
        }
        H holder = (H) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            select(holder, position);
        }
    }

    protected void open(Context context, JSONObject item) {
        // There is no player in the app: the url goes to whatever app views it.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.optString("url"))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int position = ((CardHolder) v.getTag()).getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            open(v.getContext(), items.get(position));
        }
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        H holder = newHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_item_card, parent, false));
        holder.clickTarget.setTag(holder);
        holder.clickTarget.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bind(items.get(position));
        holder.outline(position == selectedIndex);
        if (position == selectedIndex) {
            hold(holder);
        } else if (held() == holder) {
            hold(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
