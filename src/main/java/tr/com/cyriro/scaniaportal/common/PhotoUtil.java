/*
 * Gets a user photo from the camera or the gallery and hands it to a PhotoListener as a Bitmap.
 * photoFromCamera or photoFromGallery starts an activity for result, and the host must pass that
 * result to onActivityResult with the same request code. The camera writes into DataManager's user
 * photo file through a FileProvider URI cached in photoUri, while a gallery result carries its own
 * URI. On API 19 and below each camera app is granted URI access explicitly, and that access is
 * revoked when the result comes back.
 */
package tr.com.cyriro.scaniaportal.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import timber.log.Timber;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;

public class PhotoUtil {

    /**
     * These request codes go to startActivityForResult, and onActivityResult uses them to tell the
     * two sources apart.
     */
    public static final int REQUEST_CAMERA = 1888;

    public static final int REQUEST_LIBRARY = 1889;

    @IntDef({REQUEST_CAMERA, REQUEST_LIBRARY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestOption {
    }

    private final Context context;

    private final DataManager dataManager;

    private final PhotoListener photoListener;

    public interface PhotoListener {
        void onSelectedPhoto(Bitmap bitmap);
    }

    /**
     * Built lazily from DataManager's photo file. It stays null while no file is returned, so each
     * call tries again.
     */
    private Uri photoUri;

    private Uri getPhotoUri() {
        if (photoUri == null) {
            File selectedImage = dataManager.getUserPhotoFile();
            if (selectedImage != null) {
                photoUri = FileProvider.getUriForFile(context,
                        "tr.com.cyriro.scaniaportal.provider", selectedImage);
            }
        }
        return photoUri;
    }

    public PhotoUtil(Context context, PhotoListener photoListener) {
        this.context = context;
        this.photoListener = photoListener;
        dataManager = DataManager.getInstance(context);
    }

    public void onActivityResult(@RequestOption int requestCode, int resultCode, Intent data) {

        // Revocation runs for every camera result, cancelled ones included, before the result code
        // is checked.
        if (requestCode == REQUEST_CAMERA) {
            // Revoke apps permission to the photo URI.
            revokeFileReadPermission();
        }

        if (resultCode == Activity.RESULT_OK) {
            // Camera results are read from the URI the camera wrote to, while a gallery result
            // replaces it with the URI in the returned intent.
            Uri selectedImage = getPhotoUri();
            if (requestCode == REQUEST_LIBRARY) {
                selectedImage = data.getData();
            }

            if (selectedImage != null) {

                ContentResolver contentResolver = context.getContentResolver();
                contentResolver.notifyChange(selectedImage, null);

                try {
                    // The bitmap is decoded only when a user photo file exists, even for gallery
                    // picks whose URI points elsewhere.
                    File targetPhoto = dataManager.getUserPhotoFile();
                    if (targetPhoto != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage);
                        if (photoListener != null) {
                            photoListener.onSelectedPhoto(bitmap);
                        }
                    }
                } catch (IOException e) {
                    // A read failure is only logged, and the listener is not called.
                    Timber.e(e);
                }
            }
        }
    }

    public void photoFromCamera() {
        // Without a camera feature the user gets a short toast and nothing is launched.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.no_camera_warning),
                    Toast.LENGTH_SHORT).show();
            return;
        }


        File photoFile = dataManager.getUserPhotoFile();
        if (photoFile != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image to this URI instead of
            // returning a thumbnail.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri());
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                    .FLAG_GRANT_WRITE_URI_PERMISSION);

            // Running on 4.4 or lower, make sure to grant permission.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // Each activity that can handle the capture intent is given read and write access
                // to the URI by package name, matching the revocation in revokeFileReadPermission.
                List<ResolveInfo> resInfoList = context.getPackageManager()
                        .queryIntentActivities(takePictureIntent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, getPhotoUri(),
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent
                                    .FLAG_GRANT_READ_URI_PERMISSION);
                }
            }

            // The capture starts only when some activity resolves the intent, and the context must
            // be an Activity for the cast to hold.
            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                ((Activity) context).startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    public void photoFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        ((Activity) context).startActivityForResult(photoPickerIntent, REQUEST_LIBRARY);
    }

    /**
     * Acts only on API 19 and below, where photoFromCamera granted access. It rebuilds the URI
     * from the file rather than reading photoUri.
     */
    public void revokeFileReadPermission() {
        // Running on 4.4 or lower, make sure to revoke permission.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            File selectedImage = dataManager.getUserPhotoFile();
            if (selectedImage != null) {
                Uri uriToImage = FileProvider.getUriForFile(context,
                        "tr.com.cyriro.scaniaportal.provider", selectedImage);
                context.revokeUriPermission(uriToImage,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent
                                .FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }
}
