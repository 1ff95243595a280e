/*
 * Notification model carried in a Parcel. writeToParcel writes id, title, description, imageUrl
 * and then buttonType as an int, the protected constructor reads the same sequence, and CREATOR
 * rebuilds instances from it.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification of the user. Type 1 is special to the user, type 2 general; buttonType 2 hides
 * the action buttons.
 */
public class Notification implements Parcelable {
    private long id;
    private String title;
    private String description;
    private String imageUrl;
    private int buttonType;

    /**
     * buttonType is read last because it is written last; moving it in only one method would
     * scramble the strings.
     */
    protected Notification(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        buttonType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeInt(buttonType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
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

    /**
     * Returned as stored, with no check against the values the class comment names.
     */
    public int getButtonType() {
        return buttonType;
    }
}
