package tr.com.cyriro.scaniaportal.model;

/**
 * One page of the home slider.
 */
public class HomeSlider {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
