/*
 * Inflates the update layout and sends each of its two buttons to a link from the fragment's
 * arguments, opening it with a view intent.
 */
package update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pro.cricztv.R;

/** Asks for an update: its buttons open the "updateUrl" and "webUrl" arguments. */
public class UpdateDialog extends DialogFragment implements View.OnClickListener {
    public final String dialogTag = "UpdateDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        view.findViewById(R.id.update_btn).setOnClickListener(this);
        view.findViewById(R.id.update_web_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than the update button reads webUrl; requireArguments throws if
        // the dialog has no arguments.
        String url = requireArguments().getString(view.getId() == R.id.update_btn ? "updateUrl" : "webUrl");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
