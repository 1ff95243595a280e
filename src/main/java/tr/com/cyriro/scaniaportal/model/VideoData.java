/*
 * Groups one guide category's title with its list of videos and carries both through a Parcel,
 * with the list written and read as typed entries.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A guide category: its title and its videos.
 */
public class VideoData implements Parcelable {
    private String title;
    private List<ScaniaGuideVideo> videos;

    protected VideoData(Parcel in) {
        title = in.readString();
        // createTypedArrayList rebuilds each entry with the video CREATOR. If a null list was
        // written, this reads back null rather than an empty list.
        videos = in.createTypedArrayList(ScaniaGuideVideo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<ScaniaGuideVideo> getVideos() {
        return videos;
    }
}
