/*
 * News model that can be written to a Parcel and rebuilt by CREATOR; it has the same four fields
 * in the same order as Campaign, with read-only getters.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item.
 */
public class News implements Parcelable {
    private long id;
    private String title;
    private String description;
    private String imageUrl;

    /**
     * Reads id, title, description and imageUrl in writeToParcel's order; the id goes as a long,
     * so both sides must use the long form.
     */
    protected News(Parcel in) {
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
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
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
