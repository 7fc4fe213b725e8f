/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on every global layout. keyboardOpen records the last state, so listeners
 * hear only changes, not each layout pass.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are notified in insertion order. Null entries are skipped, and a listener added
     * twice is called twice.
     */
    public final List<SoftKeyboardListener> listeners = new LinkedList<>();
    public final View rootView;
    public boolean keyboardOpen;

    public SoftKeyboardWatcher(View rootView) {
        this(rootView, false);
    }

    public void addListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = rootView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible frame from 60 to 1200 give 860, so the
        // keyboard counts as open with 860 px. A gap under 100, such as a status bar alone, counts
        // as closed, and exactly 100 changes nothing.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        if (!keyboardOpen && keypadHeight > 100) {
            keyboardOpen = true;
            notifyOpened(keypadHeight);
        } else if (keyboardOpen && keypadHeight < 100) {
            keyboardOpen = false;
            notifyClosed();
        }
    }

    public SoftKeyboardWatcher(View rootView, boolean keyboardOpen) {
        this.rootView = rootView;
        this.keyboardOpen = keyboardOpen;
        // Registration happens in the constructor, so reporting starts as soon as the watcher
        // exists. The second argument sets the state assumed before the first layout.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final void notifyOpened(int keyboardHeightInPx) {
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    public final void notifyClosed() {
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
