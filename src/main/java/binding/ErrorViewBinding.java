package binding;

import android.widget.Button;
import android.widget.LinearLayout;

/** Binding of the splash's error view. */
public final class ErrorViewBinding {
    public final LinearLayout root;
    public final Button retryBtn;
    public final Button tgBtn;
    public final Button webBtn;

    /** kind: the caller's tag for this binding; it sets nothing. */
    public ErrorViewBinding(LinearLayout root, Button retryBtn, Button tgBtn, Button webBtn, int kind) {
        this.root = root;
        this.retryBtn = retryBtn;
        this.tgBtn = tgBtn;
        this.webBtn = webBtn;
    }
}
