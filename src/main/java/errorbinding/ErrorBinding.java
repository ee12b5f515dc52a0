/*
 * Checks that an error layout holds its three buttons and wraps them together with the layout
 * itself. bind looks the buttons up in order and returns only when all three exist.
 */
package errorbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.pro.cricztv.R;

/** Binding of the TV splash's error layout (layout error_view). */
public final class ErrorBinding {
    public final LinearLayout errorLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    private ErrorBinding(LinearLayout errorLayout, Button firstButton, Button secondButton, Button thirdButton) {
        this.errorLayout = errorLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public static ErrorBinding bind(View view) {
        // id is updated before each lookup so that, when one fails, it still holds the missing id.
        // For example, a layout lacking tg_btn reports tg_btn, not retry_btn.
        int id = R.id.retry_btn;
        Button first = ViewBindings.findChildViewById(view, id);
        if (first != null) {
            id = R.id.tg_btn;
            Button second = ViewBindings.findChildViewById(view, id);
            if (second != null) {
                id = R.id.web_btn;
                Button third = ViewBindings.findChildViewById(view, id);
                if (third != null) {
                    // The root is cast to LinearLayout only here, after all three buttons have
                    // been found.
                    return new ErrorBinding((LinearLayout) view, first, second, third);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
