/*
 * Base for lists that show each item as an item_row with a title and an optional second line;
 * subclasses supply only the two strings. Rows are read from the public items list at bind and
 * click time, so replacing or changing that list must be followed by a notify call. Clicks go
 * through the inner RowHolder to the one listener given at construction.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;

import java.util.ArrayList;
import java.util.List;

/** The phone home's lists: one row per item, a title with a line below; a click hands the item on. */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter<T>.RowHolder> {
    public interface OnRowClick<T> {
        void onRowClick(T item);
    }

    /** The items shown. */
    public List<T> items = new ArrayList<>();
    private final OnRowClick<T> listener;

    protected RowAdapter(OnRowClick<T> listener) {
        this.listener = listener;
    }

    protected abstract String title(T item);

    /** The line below the title; empty hides it. */
    protected abstract String subtitle(T item);

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        T item = items.get(position);
        holder.title.setText(title(item));
        // subtitle must not return null, or the isEmpty check below throws.
        String subtitle = subtitle(item);
        holder.subtitle.setText(subtitle);
        // GONE rather than INVISIBLE, so an empty subtitle takes no space and the row shrinks to
        // the title.
        holder.subtitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner rather than static, so onClick can reach the adapter's items and listener.
     */
    public final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView subtitle;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.row_title);
            subtitle = view.findViewById(R.id.row_subtitle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the row is being removed or the data changed before the
            // next layout; the click is then dropped instead of indexing items with -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onRowClick(items.get(position));
            }
        }
    }
}
