/*
 * Pairs one stopover's backend data with its map state. Only the six data fields cross a Parcel. A
 * Stopover rebuilt from a Parcel, or freshly parsed from JSON, starts with a null pin, a null
 * marker and isAdded false, and has none until the map code sets them again.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A stopover on the stopovers map. profession picks the pin; the pin, the marker and isAdded belong
 * to the map (MarkerManager) and are neither sent nor parcelled.
 */
public class Stopover implements Parcelable {
    private String title;
    private String profession;
    private String address;
    private String phone;
    private double latitude;
    private double longitude;
    private transient BitmapDescriptor markerPin;
    private transient Marker marker;
    /** Whether MarkerManager shows this stopover's marker now. */
    public transient boolean isAdded;

    protected Stopover(Parcel in) {
        title = in.readString();
        profession = in.readString();
        address = in.readString();
        phone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(profession);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stopover> CREATOR = new Creator<Stopover>() {
        @Override
        public Stopover createFromParcel(Parcel in) {
            return new Stopover(in);
        }

        @Override
        public Stopover[] newArray(int size) {
            return new Stopover[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getProfession() {
        return profession;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Builds a new LatLng on each call from latitude and longitude, so two calls return equal but
     * distinct objects.
     */
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    public BitmapDescriptor getMarkerPin() {
        return markerPin;
    }

    /**
     * The pin is kept only in memory. It is null until set, and null again after a parcel round
     * trip.
     */
    public void setMarkerPin(BitmapDescriptor markerPin) {
        this.markerPin = markerPin;
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * This setter only stores the reference. It does not touch the map or isAdded, so keeping
     * those consistent is left to the caller.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
