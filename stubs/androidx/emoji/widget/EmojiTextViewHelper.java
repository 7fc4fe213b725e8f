// Stand-in for androidx.emoji's androidx.emoji.widget.EmojiTextViewHelper (androidx.emoji is not on
// the registries reached here). Without EmojiCompat the text view draws emoji with the system font,
// so the helper passes everything through unchanged.
package androidx.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public EmojiTextViewHelper(TextView textView) {
    }

    public void updateTransformationMethod() {
    }

    public void setAllCaps(boolean allCaps) {
    }

    /**
     * Returns filters unchanged, whereas androidx.emoji adds its emoji input filter.
     */
    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }
}
