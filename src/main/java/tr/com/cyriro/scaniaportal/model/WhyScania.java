/*
 * Holds one why-video entry: a numeric id, a title, a video URL and an image URL. It carries them
 * through a Parcel in a fixed field order.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A why-video: its title, the video URL and a still image.
 */
public class WhyScania implements Parcelable {
    private long id;
    private String title;
    private String videoUrl;
    private String imageUrl;

    /**
     * id is read as a long first, then the three strings, matching writeToParcel. Any other order
     * would shift the strings into the wrong fields.
     */
    protected WhyScania(Parcel in) {
        id = in.readLong();
        title = in.readString();
        videoUrl = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WhyScania> CREATOR = new Creator<WhyScania>() {
        @Override
        public WhyScania createFromParcel(Parcel in) {
            return new WhyScania(in);
        }

        @Override
        public WhyScania[] newArray(int size) {
            return new WhyScania[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
