package app.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.callback.ClickListener;

/**
 * Picture-source chooser: lists the option texts passed as the "First", "Second" and "Third"
 * arguments (those present) and reports the tapped option's text to the listener, then closes.
 * type tells the caller which picture the choice is for.
 */
public class SelectPicDialog extends DialogFragment {
    /**
     * Left null, the dialog still closes on a tap but reports nothing.
     */
    public ClickListener listener;
    public int type;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle, so the dialog then shows no options instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        java.util.List<String> options = new java.util.ArrayList<>();
        // An absent key is skipped, so a row's position does not name its key; the listener
        // therefore gets the option text, not the index.
        for (String key : new String[]{"First", "Second", "Third"}) {
            if (args.getString(key) != null) {
                options.add(args.getString(key));
            }
        }
        final String[] items = options.toArray(new String[0]);
        return new AlertDialog.Builder(requireActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClicked(items[which]);
                        }
                        // Closes whether or not a listener is set.
                        dismiss();
                    }
                })
                .create();
    }
}
