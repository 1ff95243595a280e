/*
 * Builds a ViewPager page for each vehicle in the given list, showing its plate, brand definition
 * and chassis. Each page's previous and next arrows pass their direction and that page's own
 * position to OnArrowClickListener. The listener then decides which page to show.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import tr.com.cyriro.lib.common.CollectionUtils;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazVehicle;

/**
 * A page per vehicle with its plate, model and chassis. The arrows on a page report their
 * direction and that page's position to the listener.
 */
public class MyVehiclePagerAdapter extends PagerAdapter {

    public interface OnArrowClickListener {
        /**
         * isPrevious is true for the previous arrow and false for the next arrow; position is the
         * index of the page whose arrow was tapped.
         */
        void onArrowClick(boolean isPrevious, int position);
    }

    private final Context context;
    /**
     * The adapter reads this list as it is given; getCount reflects its size each time it is
     * called.
     */
    private final ArrayList<TurkuazVehicle> vehicles;
    private final OnArrowClickListener arrowClickListener;

    MyVehiclePagerAdapter(Context context, ArrayList<TurkuazVehicle> vehicles,
                          OnArrowClickListener arrowClickListener) {
        this.context = context;
        this.vehicles = vehicles;
        this.arrowClickListener = arrowClickListener;
    }

    /**
     * Returns null for a position outside the list.
     */
    TurkuazVehicle getCurrentItem(int position) {
        // The bounds check makes stray positions safe: with 3 vehicles, positions 3 and -1 both
        // return null, while 0 to 2 return a vehicle.
        return position >= 0 && position < getCount() ? vehicles.get(position) : null;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(vehicles);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because a PagerAdapter must add the page to the container
        // itself, as done below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_my_vehicle, container, false);
        TurkuazVehicle vehicle = vehicles.get(position);
        ((TextView) page.findViewById(R.id.vehicle_plate)).setText(vehicle.licensePlate);
        ((TextView) page.findViewById(R.id.vehicle_model)).setText(vehicle.getBrandDefinition());
        ((TextView) page.findViewById(R.id.vehicle_chassis)).setText(vehicle.chassis);
        // position is captured when the page is built, so the arrows report this page's index and
        // not the pager's current item.
        page.findViewById(R.id.vehicle_previous).setOnClickListener(v -> arrowClickListener.onArrowClick(true, position));
        page.findViewById(R.id.vehicle_next).setOnClickListener(v -> arrowClickListener.onArrowClick(false, position));
        container.addView(page);
        // The page view is itself the key object, which is why isViewFromObject compares by
        // identity and destroyItem removes the object.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
