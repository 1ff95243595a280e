package tr.com.cyriro.lib.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens links and the dialer; the app's IntentUtils extends it.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Opens the url in a browser; an empty url opens nothing.
     */
    public static void openWebURL(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Opens the dialer with the number filled in; a null number opens it empty.
     */
    public static void dialPhone(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phone == null ? "" : phone, null)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
        }
    }
}
