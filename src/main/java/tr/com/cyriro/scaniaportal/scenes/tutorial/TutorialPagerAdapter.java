package tr.com.cyriro.scaniaportal.scenes.tutorial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Empty, see-through pages: swiping them changes the tutorial page, whose texts and arrow the
 * fragment draws above the pager. The pages take the pager's context, so context may be null.
 */
public class TutorialPagerAdapter extends PagerAdapter {

    private final int itemCount;

    public TutorialPagerAdapter(@Nullable Context context, int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = new View(container.getContext());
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
