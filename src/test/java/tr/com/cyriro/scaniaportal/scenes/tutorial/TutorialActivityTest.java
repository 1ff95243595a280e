/*
 * Drives TutorialActivity under Robolectric through its home and my-vehicles tutorials. It
 * switches ViewPager pages and checks each page's header text and which arrow is shown. It checks
 * that the arrow sits on its tile, and which other tiles are dimmed, disabled or hidden. start
 * builds the activity from its intent, and select jumps to a page. Both then drain the main
 * looper, so anything posted there has run before assertPage lays out the root at a fixed 720x1280
 * and reads positions.
 */
package tr.com.cyriro.scaniaportal.scenes.tutorial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tr.com.cyriro.scaniaportal.R;

/**
 * The two tutorials: each page names its tile and points the arrow at it; skip returns OK.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void homeTutorialPointsAtEachTileAndSkipReturnsOk() {
        // The home tutorial opens on the emergency-support page with the left arrow. Tiles that
        // belong to later pages are disabled, and service history is hidden outright.
        TutorialActivity activity = start(TutorialActivity.HOME);
        assertPage(activity, R.string.menu_emergency_support, R.id.direction_left, R.id.emergency_support);
        assertFalse(activity.findViewById(R.id.take_appointment).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.service_history).getVisibility());

        // Pages are visited out of order, 5 then 4, which shows that each page sets its own
        // header, arrow and tile whatever page came before.
        select(activity, 5);
        assertPage(activity, R.string.menu_stopover, R.id.direction_right, R.id.stopover);
        // The tile that was enabled on the first page is disabled again once another page is
        // selected, so only the current page's tile is enabled.
        assertFalse(activity.findViewById(R.id.emergency_support).isEnabled());
        select(activity, 4);
        assertPage(activity, R.string.dealers_find_nearest, R.id.direction, R.id.dealers_map);

        // Skipping must finish the activity with RESULT_OK as its result code.
        activity.findViewById(R.id.skip_tutorial).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void myVehiclesTutorialHighlightsItsRows() {
        // In the my-vehicles tutorial, page 3 is add vehicle. Unlike the home tutorial, other
        // tiles are dimmed to alpha 0.1 rather than hidden, and the highlighted tile stays at 1.
        TutorialActivity activity = start(TutorialActivity.MY_VEHICLES);
        select(activity, 3);
        assertPage(activity, R.string.vehicle_add_u, R.id.direction_left, R.id.add_vehicle);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emergency_support).getVisibility());
        // Alpha is a float, so it is compared within 0.001.
        assertEquals(0.1f, activity.findViewById(R.id.service_history).getAlpha(), 0.001f);
        assertEquals(1f, activity.findViewById(R.id.add_vehicle).getAlpha(), 0.001f);
    }

    private static TutorialActivity start(int page) {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class,
                TutorialActivity.newIntent(RuntimeEnvironment.getApplication(), page)).setup().get();
        // setup() alone may leave posted work pending; idling the looper runs it before the first
        // assertions.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void select(TutorialActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.pager_tutorial)).setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The page's header shows, its arrow alone is visible and, laid out, ends on its tile's top.
     */
    private static void assertPage(TutorialActivity activity, int header, int arrowId, int tileId) {
        assertEquals(activity.getString(header),
                ((TextView) activity.findViewById(R.id.header)).getText().toString());
        View root = activity.findViewById(R.id.tutorial);
        // Measuring and laying out the root with EXACTLY specs gives every view known bounds, so
        // tops and bottoms can be compared.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View tile = activity.findViewById(tileId);
        View arrow = activity.findViewById(arrowId);
        assertTrue(tile.isEnabled());
        // The equality fails both when the expected arrow is hidden and when any other arrow is
        // still visible, so exactly one arrow shows.
        for (int id : new int[]{R.id.direction_left, R.id.direction, R.id.direction_right}) {
            assertEquals(id == arrowId, activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
        // getTop and getBottom are relative to each view's parent, so this holds as a screen match
        // only when the arrow and tile share a parent. For example, a tile top of 400 needs an
        // arrow bottom of 400, and the arrow must also lie within the tile horizontally.
        assertEquals(tile.getTop(), arrow.getBottom());
        assertTrue(arrow.getLeft() >= tile.getLeft() && arrow.getRight() <= tile.getRight());
    }
}
