/*
 * Carries one video's title and URL through a Parcel, title first, in the same order in
 * writeToParcel and the Parcel constructor.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a guide category.
 */
public class ScaniaGuideVideo implements Parcelable {
    private String title;
    private String videoUrl;

    /**
     * This is also what VideoData's parcel read runs, through CREATOR, for each entry of its video
     * list.
     */
    protected ScaniaGuideVideo(Parcel in) {
        title = in.readString();
        videoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by its exact name, and VideoData passes it to
     * createTypedArrayList.
     */
    public static final Creator<ScaniaGuideVideo> CREATOR = new Creator<ScaniaGuideVideo>() {
        @Override
        public ScaniaGuideVideo createFromParcel(Parcel in) {
            return new ScaniaGuideVideo(in);
        }

        @Override
        public ScaniaGuideVideo[] newArray(int size) {
            return new ScaniaGuideVideo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
