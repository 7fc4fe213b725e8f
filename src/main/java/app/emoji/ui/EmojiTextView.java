/*
 * Text view that passes its all-caps setting, input filters and transformation method through an
 * EmojiCompat EmojiTextViewHelper so that emoji are drawn through EmojiCompat. Every constructor
 * chains to the three-argument one, which installs the helper's transformation method.
 */
package app.emoji.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji.widget.EmojiTextViewHelper;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextViewHelper emojiHelper;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Support for EmojiCompat.
        getEmojiTextViewHelper().updateTransformationMethod();
    }

    /**
     * Used by the overridden setters, which may run during the superclass constructor before
     * emojiHelper is assigned, so the helper is created on first use.
     */
    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        // Support for EmojiCompat.
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }
}
