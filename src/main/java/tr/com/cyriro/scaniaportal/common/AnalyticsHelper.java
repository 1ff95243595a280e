/*
 * Keeps one shared Tracker built on the application context and turns screen views and user
 * actions into Firebase Analytics events. getTracker replaces the cached Tracker when none exists
 * or when its context differs. Each public sendAction overload resolves the texts and funnels into
 * the private three-argument form, which logs one event carrying a category, an action and an
 * optional label.
 */
package tr.com.cyriro.scaniaportal.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The screen and action tracker; it sends through Firebase Analytics. Arguments given as ids are
 * string resources, sent as their text.
 */
public class AnalyticsHelper {

    /**
     * The event name and the action parameter key are the same string; one names the event, the
     * other names a field inside it.
     */
    static final String EVENT_ACTION = "action";
    static final String PARAM_CATEGORY = "category";
    static final String PARAM_ACTION = "action";
    static final String PARAM_LABEL = "label";

    private static Tracker tracker;

    public static synchronized Tracker getTracker(Context context) {
        // Comparing against the application context means every activity of the app reuses one
        // Tracker rather than building a new one per screen.
        if (tracker == null || tracker.context != context.getApplicationContext()) {
            tracker = new Tracker(context.getApplicationContext());
        }
        return tracker;
    }

    public static class Tracker {

        private final Context context;
        private final FirebaseAnalytics firebaseAnalytics;

        Tracker(Context context) {
            this.context = context;
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        public void sendScreenName(int screenNameRes) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(screenNameRes));
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }

        public void sendAction(int categoryRes, int actionRes) {
            sendAction(categoryRes, context.getString(actionRes));
        }

        public void sendAction(int categoryRes, String action) {
            sendAction(categoryRes, action, null);
        }

        public void sendAction(int categoryRes, int actionRes, String label) {
            sendAction(categoryRes, context.getString(actionRes), label);
        }

        private void sendAction(int categoryRes, String action, String label) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_CATEGORY, context.getString(categoryRes));
            bundle.putString(PARAM_ACTION, action);
            // A null label leaves the key out entirely, so the event carries two parameters
            // instead of three.
            if (label != null) {
                bundle.putString(PARAM_LABEL, label);
            }
            firebaseAnalytics.logEvent(EVENT_ACTION, bundle);
        }
    }
}
