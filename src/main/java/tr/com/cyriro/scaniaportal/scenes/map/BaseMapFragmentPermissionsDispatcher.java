/*
 * Runs BaseMapFragment.requestLocationUpdates only when fine location permission is held, and asks
 * for it first when it is missing. On the result, a grant continues the request. A denial the
 * system will no longer ask about again shows the never-ask dialog, and a plain denial does
 * nothing.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class BaseMapFragmentPermissionsDispatcher {
  private static final int REQUEST_REQUESTLOCATIONUPDATES = 2;

  private static final String[] PERMISSION_REQUESTLOCATIONUPDATES = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private BaseMapFragmentPermissionsDispatcher() {
  }

  static void requestLocationUpdatesWithPermissionCheck(BaseMapFragment target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQUESTLOCATIONUPDATES)) {
      target.requestLocationUpdates();
    } else {
      target.requestPermissions(PERMISSION_REQUESTLOCATIONUPDATES, REQUEST_REQUESTLOCATIONUPDATES);
    }
  }

  static void onRequestPermissionsResult(BaseMapFragment target, int requestCode,
                                          int[] grantResults) {
    switch (requestCode) {
      // Request code 2 ties this result to the permission request above; other codes are ignored.
      case REQUEST_REQUESTLOCATIONUPDATES:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestLocationUpdates();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONUPDATES)) {
            target.showNeverAskLocation();
          }
        }
        break;
      default:
        break;
    }
  }
}
