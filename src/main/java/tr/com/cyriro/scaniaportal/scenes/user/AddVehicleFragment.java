/*
 * Collects a chassis number and an optional licence photo, then posts them with the logged-in
 * user's id as one RequestAddVehicle. The photo comes from a dialog choice of camera or gallery.
 * The permission dispatcher leads to photoFromCamera or photoFromGallery, and those hand off to
 * PhotoUtil. The activity result returns through onActivityResult to PhotoUtil, which calls back
 * onSelectedPhoto. The chosen bitmap is kept until send, when encodePhoto turns it into Base64
 * JPEG. The pending request is cancelled when the view is destroyed.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.PhotoUtil;
import tr.com.cyriro.scaniaportal.databinding.FragmentAddVehicleBinding;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestAddVehicle;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseBoolean;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Sends a vehicle's chassis number and a photo of its licence, taken with the camera or picked
 * from the gallery, to the backend. The chassis number is required; the photo is not.
 */
public class AddVehicleFragment extends BaseFragment implements View.OnClickListener, PhotoUtil.PhotoListener {

    private FragmentAddVehicleBinding binding;
    /**
     * Built in onViewCreated, so a photo can only be requested after the view exists.
     */
    private PhotoUtil photoUtil;
    /**
     * The latest bitmap picked; a new pick replaces it, and it stays null when no photo is chosen.
     */
    private Bitmap photo;
    /**
     * Set when a send starts and cleared in its callback, so onDestroyView cancels only a request
     * that has not yet finished.
     */
    private Call<ResponseBoolean> callAddVehicle;

    public static AddVehicleFragment newInstance() {
        return new AddVehicleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_vehicle, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // PhotoUtil starts its requests from the activity, which hands the results back here.
        this.photoUtil = new PhotoUtil(requireActivity(), this);
        this.binding.addPhoto.setOnClickListener(this);
        this.binding.send.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        if (this.callAddVehicle != null) {
            this.callAddVehicle.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        return this.context.getString(R.string.vehicle_add_u);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_photo) {
            new AlertDialog.Builder(this.context)
                    .setItems(new CharSequence[]{getString(R.string.add_vehicle_camera), getString(R.string.add_vehicle_gallery)},
                            (dialog, which) -> {
                                // which is the index of the tapped item: 0 is the camera entry and
                                // 1 is the gallery entry.
                                if (which == 0) {
                                    AddVehicleFragmentPermissionsDispatcher.photoFromCameraWithPermissionCheck(this);
                                } else {
                                    AddVehicleFragmentPermissionsDispatcher.photoFromGalleryWithPermissionCheck(this);
                                }
                            }).show();
        } else if (view.getId() == R.id.send) {
            sendVehicle();
        }
    }

    private void sendVehicle() {
        // Trimmed, so an input of only spaces counts as empty and is rejected.
        final String chassisNumber = this.binding.chassisNo.getText().toString().trim();
        if (TextUtils.isEmpty(chassisNumber)) {
            // The error shows on the field and no request is sent.
            this.binding.chassisNo.setError(getString(R.string.add_vehicle_chassis_required));
            return;
        }

        this.binding.progressLayout.setVisibility(View.VISIBLE);
        // Assumes a logged-in user, since getUser() is used without a null check.
        RequestAddVehicle request = new RequestAddVehicle(DataManager.getInstance(this.context).getUser().getId(),
                chassisNumber, encodePhoto());
        this.callAddVehicle = RemoteProcedureProxy.getInstance(this.context).addVehicle(request, (result, error) -> {
            this.callAddVehicle = null;
            this.binding.progressLayout.setVisibility(View.GONE);
            // Success needs both no error and a result of exactly TRUE; a false or null result
            // falls through to the else branch.
            if (error == null && Boolean.TRUE.equals(result)) {
                showAlertDialog(getString(R.string.add_vehicle_successful));
            } else {
                showAlertDialog(error != null ? error.getMessage() : null);
            }
        });
    }

    /**
     * The photo as Base64 JPEG, or null when none was chosen.
     */
    private String encodePhoto() {
        if (this.photo == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 on the 0 to 100 scale, encoded on each send from the stored bitmap.
        this.photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP leaves out line breaks, so the string is one unbroken line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public void onSelectedPhoto(Bitmap bitmap) {
        this.photo = bitmap;
        // Previews the chosen photo; this same bitmap is what encodePhoto sends.
        this.binding.truckImage.setImageBitmap(bitmap);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera and library request codes go to PhotoUtil; other results are left to the
        // superclass alone.
        if (requestCode == PhotoUtil.REQUEST_CAMERA || requestCode == PhotoUtil.REQUEST_LIBRARY) {
            this.photoUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher so it can go on with the camera or gallery
        // choice that was waiting.
        AddVehicleFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private with no caller in this class, so the permissions dispatcher in this package
     * can reach it, as with the three methods below.
     */
    void photoFromCamera() {
        this.photoUtil.photoFromCamera();
    }

    void photoFromGallery() {
        this.photoUtil.photoFromGallery();
    }

    void onCameraNeverAskAgain() {
        showAlertDialog(getString(R.string.add_vehicle_camera_never_ask));
    }

    void onGalleryNeverAskAgain() {
        showAlertDialog(getString(R.string.add_vehicle_gallery_never_ask));
    }
}
