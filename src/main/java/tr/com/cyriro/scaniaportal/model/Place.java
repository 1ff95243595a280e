/*
 * Holds one dealer entry, which reaches screens as an element of the dealer list or the dealer
 * detail reply, and carries it between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must handle the same seven fields in the same order.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dealer or service point. toString() is its display text, so spinners show the title; Place(String)
 * makes the spinner's placeholder row.
 */
public class Place implements Parcelable {
    private long id;
    private String title;
    private String city;
    private String address;
    private String phone;
    private double latitude;
    private double longitude;

    /**
     * Only the title is set. id stays 0, both coordinates stay 0.0 and the other strings stay
     * null, so a placeholder row has no usable location or contact data.
     */
    public Place(String title) {
        this.title = title;
    }

    protected Place(Parcel in) {
        id = in.readLong();
        title = in.readString();
        city = in.readString();
        address = in.readString();
        phone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, city, address, phone, latitude, longitude. A new field
        // must be added at the same position in the Parcel constructor, or every later value is
        // read into the wrong field.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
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

    @Override
    public String toString() {
        return title;
    }
}
