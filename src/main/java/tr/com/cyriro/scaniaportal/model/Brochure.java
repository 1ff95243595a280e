package tr.com.cyriro.scaniaportal.model;

/**
 * A brochure: its cover image and the URL of its PDF file.
 */
public class Brochure {
    private String title;
    private String imageUrl;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFile() {
        return file;
    }
}
