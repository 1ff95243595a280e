/*
 * Routes the add-vehicle screen's camera and gallery actions through Android runtime permission
 * checks. Each action either runs at once on the fragment, when its permission is already held, or
 * asks for that permission under its own request code. The fragment must forward its permission
 * result to onRequestPermissionsResult, which uses that code to resume the matching action or
 * report a permanent denial.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class AddVehicleFragmentPermissionsDispatcher {
    
    private static final String[] PERMISSION_PHOTOFROMCAMERA = new String[] {"android.permission.CAMERA"};
    /**
     * Request codes tell the two flows apart in onRequestPermissionsResult, so each permission set
     * needs its own value.
     */
    private static final int REQUEST_PHOTOFROMCAMERA = 0;

    private static final String[] PERMISSION_PHOTOFROMGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_PHOTOFROMGALLERY = 1;

    private AddVehicleFragmentPermissionsDispatcher() { }

    static void photoFromCameraWithPermissionCheck(AddVehicleFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_PHOTOFROMCAMERA)) {
            target.photoFromCamera();
        } else {
            // Asking through the fragment rather than the activity sends the result back to the
            // fragment's own onRequestPermissionsResult, which is expected to call the dispatcher
            // below.
            target.requestPermissions(PERMISSION_PHOTOFROMCAMERA, REQUEST_PHOTOFROMCAMERA);
        }
    }

    static void photoFromGalleryWithPermissionCheck(AddVehicleFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_PHOTOFROMGALLERY)) {
            target.photoFromGallery();
        } else {
            target.requestPermissions(PERMISSION_PHOTOFROMGALLERY, REQUEST_PHOTOFROMGALLERY);
        }
    }

    /**
     * Unknown request codes fall to the default case and are ignored.
     */
    static void onRequestPermissionsResult(AddVehicleFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHOTOFROMCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.photoFromCamera();
                } else {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the prompt, so the fragment is told to handle it (for example by sending the
                    // user to settings); otherwise a plain denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTOFROMCAMERA)) {
                        target.onCameraNeverAskAgain();
                    }
                }
                break;
            case REQUEST_PHOTOFROMGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.photoFromGallery();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTOFROMGALLERY)) {
                        target.onGalleryNeverAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }
}
