/*
 * Campaign model that travels in a Parcel. writeToParcel writes id, title, description and
 * imageUrl in that order, the protected Parcel constructor reads them back in the same order, and
 * CREATOR builds instances through it.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A campaign or an equipment package; both lists hold this type.
 */
public class Campaign implements Parcelable {
    private long id;
    private String title;
    private String description;
    private String imageUrl;

    /**
     * Must mirror writeToParcel exactly; reordering or skipping a read shifts every later field.
     */
    protected Campaign(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            // Only allocates; the slots stay null until filled.
            return new Campaign[size];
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

    public String getImageUrl() {
        return imageUrl;
    }
}
