/*
 * Builds and shows a single-choice AlertDialog from a list of labeled items, a title and up to
 * three button actions gathered through chained setters. The selected row index lives in a field:
 * showDialog sets it, each row tap updates it, and each button handler reads it at click time to
 * look up the item and pass both to its ButtonAction.
 */
package app.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog {
    public List<ChoiceItem> items = new ArrayList<ChoiceItem>();
    public String title;
    public ButtonAction positiveAction;
    public ButtonAction negativeAction;
    public ButtonAction neutralAction;
    public Context context;
    /**
     * Shared with the click handlers; it starts at 0 and then holds the last tapped row.
     */
    public int selectedIndex = 0;
    public ChoiceDialog(Context context) {
        this.context = context;
    }

    public static ChoiceDialog create(Context context) {
        return new ChoiceDialog(context);
    }

    public ChoiceDialog setTitleRes(int resId) {
        // Resolves the string resource through the stored context, then behaves like setTitle.
        return setTitle(context.getResources().getString(resId));
    }

    public ChoiceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChoiceDialog setPositiveAction(ButtonAction positiveAction) {
        this.positiveAction = positiveAction;
        return this;
    }

    public ChoiceDialog addItem(ChoiceItem item) {
        this.items.add(item);
        return this;
    }

    public ChoiceDialog setNegativeAction(ButtonAction negativeAction) {
        this.negativeAction = negativeAction;
        return this;
    }

    public void show() {
        // Preselects the first row.
        showDialog(0);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside items, so a button pressed when no
     * items were added fails here.
     */
    public final ChoiceItem getItem(int index) {
        return this.items.get(index);
    }

    public void showDialog(int selectedIndex2) {
        this.selectedIndex = selectedIndex2;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title);
        // A button is added only when its action is set; its caption comes from getText when the
        // dialog is built.
        if (null != positiveAction) {
            builder = builder.setPositiveButton(positiveAction.getText(context), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Reads the field rather than the index passed to showDialog, so a row tapped
                    // after opening is the one reported.
                    ChoiceItem item = getItem(selectedIndex);
                    positiveAction.performAction(dialog, item, selectedIndex);
                }
            });
        }
        if (null != negativeAction) {
            builder = builder.setNegativeButton(negativeAction.getText(context), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ChoiceItem item = getItem(selectedIndex);
                    negativeAction.performAction(dialog, item, selectedIndex);
                }
            });
        }
        if (null != neutralAction) {
            builder = builder.setNeutralButton(neutralAction.getText(context), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ChoiceItem item = getItem(selectedIndex);
                    neutralAction.performAction(dialog, item, selectedIndex);
                }
            });
        }
        // Labels keep the order of items, so row i stands for items.get(i).
        CharSequence[] sequences = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i ++) {
            sequences[i] = items.get(i).getLabel();
        }
        builder.setSingleChoiceItems(sequences,
                selectedIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A row tap only records the index; the dialog stays open until a button
                        // is pressed.
                        selectedIndex = which;
                    }
                }).create().show();
    }

    public static class ChoiceItem {
        public String label;
        public ChoiceItem(Context context, int labelRes, Object value) {
            // The label is resolved once, when the item is built.
            label = context.getResources().getString(labelRes);
        }

        public String getLabel() {
            return this.label;
        }
    }

    public interface ButtonAction {
        String getText(Context context);
        void performAction(DialogInterface dialog, ChoiceItem item, int selectedIndex);
    }
}
