/*
 * Builds one ViewPager page per slider entry, inflating item_home_slider, setting its title text
 * and loading its image with Glide. Each page view is itself the key object the pager keeps, which
 * is why isViewFromObject compares by identity and destroyItem casts the key back to a View to
 * remove it.
 */
package tr.com.cyriro.scaniaportal.scenes.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.model.HomeSlider;

/**
 * A page per home slider item: its image and title.
 */
class HomePagerAdapter extends PagerAdapter {

    private final ArrayList<HomeSlider> sliderItems;

    HomePagerAdapter(ArrayList<HomeSlider> sliderItems) {
        this.sliderItems = sliderItems;
    }

    @Override
    public int getCount() {
        return sliderItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HomeSlider item = sliderItems.get(position);
        // Inflated without attaching so the page can be added to the container explicitly below,
        // as instantiateItem requires.
        View page = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_home_slider, container, false);
        ((TextView) page.findViewById(R.id.home_slider_title)).setText(item.getTitle());
        // Glide is bound to the container view, so the load follows that view's lifecycle.
        Glide.with(container).load(item.getImageUrl())
                .into((ImageView) page.findViewById(R.id.home_slider_image));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
