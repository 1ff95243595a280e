/*
 * Describes one service offered through the app and carries it between screens as a Parcel. The
 * Parcel constructor reads the six fields back in exactly the order writeToParcel writes them.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service the dealers offer. formType picks the form sent from it ("2" is second-hand);
 * hasDealer shows the dealer picker.
 */
public class Service implements Parcelable {
    private String title;
    private String description;
    private String thumbnail;
    private boolean hasDealer;
    private String interestedText;
    private String formType;

    protected Service(Parcel in) {
        title = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        // hasDealer travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        hasDealer = in.readByte() != 0;
        interestedText = in.readString();
        formType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeByte((byte) (hasDealer ? 1 : 0));
        dest.writeString(interestedText);
        dest.writeString(formType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean hasDealer() {
        return hasDealer;
    }

    public String getInterestedText() {
        return interestedText;
    }

    /**
     * formType is a String, so a check against "2" must use equals rather than ==, which compares
     * references.
     */
    public String getFormType() {
        return formType;
    }
}
