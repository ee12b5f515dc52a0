/*
 * A RecyclerView adapter over a list of PlaylistItem, with one row per item showing its name. A
 * tap on the row and a tap on its delete button both go to the same ItemActionListener, told apart
 * by a flag: false to open, true to delete.
 */
package k5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;

import e3.ItemActionListener;

import java.util.ArrayList;

import q5.PlaylistItem;

/** Lists the saved playlists; a row click opens one, its delete button removes it. */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.Holder> {
    public final Context context;
    /**
     * The list is kept by reference, not copied, so the rows follow whatever list is assigned or
     * changed, after a notify call.
     */
    public ArrayList<PlaylistItem> items;
    public final ItemActionListener listener;

    public PlaylistAdapter(Context context, ArrayList<PlaylistItem> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item is captured by the click listeners, so each click reports the item bound at
        // that moment; a rebind replaces both listeners.
        final PlaylistItem item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false: the row itself was tapped.
                listener.onItemAction(item, false);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true: the delete button was tapped.
                listener.onItemAction(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View delete;

        public Holder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder in item_playlist.
            name = itemView.findViewById(R.id.playlist_name);
            delete = itemView.findViewById(R.id.playlist_delete);
        }
    }
}
