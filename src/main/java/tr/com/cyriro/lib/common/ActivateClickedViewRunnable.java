package tr.com.cyriro.lib.common;

import android.view.View;

/**
 * Guards against double taps: the constructor disables the clicked view and posts this runnable
 * on it, which enables the view again shortly after. A null view is ignored.
 */
public class ActivateClickedViewRunnable implements Runnable {

    static final long DELAY_MILLIS = 500;

    private final View view;

    public ActivateClickedViewRunnable(View view) {
        this.view = view;
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(this, DELAY_MILLIS);
        }
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
