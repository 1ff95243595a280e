/*
 * Accessory model that travels in a Parcel. writeToParcel writes id, title, description, price and
 * imageUrl in that order, the protected Parcel constructor reads them back in the same order, and
 * CREATOR calls that constructor. The getters only read, and no method here sets a field outside
 * the Parcel constructor.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An accessory of the catalogue. The price is text and may be null or empty.
 */
public class Accessory implements Parcelable {
    private long id;
    private String title;
    private String description;
    private String price;
    private String imageUrl;

    /**
     * Reads must match writeToParcel's order; a new field must go to the same position in both, or
     * every later value shifts.
     */
    protected Accessory(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        price = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Accessory> CREATOR = new Creator<Accessory>() {
        @Override
        public Accessory createFromParcel(Parcel in) {
            return new Accessory(in);
        }

        @Override
        public Accessory[] newArray(int size) {
            return new Accessory[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
