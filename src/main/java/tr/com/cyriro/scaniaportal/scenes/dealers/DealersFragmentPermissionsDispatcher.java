/*
 * Gates requestLocationUpdates on the fine location permission: if the permission is already held
 * it calls straight through, otherwise it asks the fragment to request it with code 3. The
 * fragment forwards its permission result to onRequestPermissionsResult, which resumes the call
 * only for that code and only when the results verify as granted; a denial does nothing.
 */
package tr.com.cyriro.scaniaportal.scenes.dealers;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class DealersFragmentPermissionsDispatcher {

    private static final int REQUEST_REQUESTLOCATIONUPDATES = 3;

    private static final String[] PERMISSION_REQUESTLOCATIONUPDATES = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private DealersFragmentPermissionsDispatcher() {
    }

    static void requestLocationUpdatesWithPermissionCheck(DealersFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQUESTLOCATIONUPDATES)) {
            target.requestLocationUpdates();
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATIONUPDATES, REQUEST_REQUESTLOCATIONUPDATES);
        }
    }

    static void onRequestPermissionsResult(DealersFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATIONUPDATES:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationUpdates();
                }
                break;
            default:
                break;
        }
    }
}
