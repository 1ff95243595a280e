package tr.com.cyriro.scaniaportal.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class IntentUtils extends tr.com.cyriro.lib.common.IntentUtils {

    public static void openOtherApps(Context context, String appPackageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_GOOGLE_PLAY + appPackageName));
        }

        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older releases get
        // CLEAR_WHEN_TASK_RESET in its place.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        // When no activity resolves the intent, for example with no store app installed, the
        // browser link is opened instead.
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            openWebURL(context, URL_GOOGLE_PLAY + appPackageName);
        }
    }

    private static final String URI_GOOGLE_PLAY = "market://details?id=";

    private static final String URL_GOOGLE_PLAY = "http://play.google.com/store/apps/details?id=";

    public static final String SCANIA_SS_PACKAGE_NAME = "tr.com.cyriro.scaniass";

    public static final String DOD_TRUCK_PACKAGE_NAME = "tr.com.cyriro.dodtruck";
}
