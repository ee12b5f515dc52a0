package adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pro.cricztv.R;

import org.json.JSONObject;

/** One card of layout tv_item_card: a logo, a name and an optional detail line. */
public class CardHolder extends RecyclerView.ViewHolder {
    /** The card; clicking it opens the item. */
    public final MaterialCardView clickTarget;
    public final TextView name;
    public final TextView detail;

    public CardHolder(View view) {
        super(view);
        clickTarget = (MaterialCardView) view;
        name = view.findViewById(R.id.tv_card_name);
        detail = view.findViewById(R.id.tv_card_detail);
    }

    public void bind(JSONObject item) {
        name.setText(item.optString("name"));
    }

    /** The selected card is outlined in sandstrom. */
    public void outline(boolean selected) {
        clickTarget.setStrokeColor(selected ? clickTarget.getContext().getColor(R.color.sandstrom) : Color.TRANSPARENT);
    }
}
