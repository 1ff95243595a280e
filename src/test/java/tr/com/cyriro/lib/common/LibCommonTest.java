/*
 * Robolectric tests for three helpers: how CollectionUtils handles null, when
 * ResourceUtil.getBitmap returns null, and how ActivateClickedViewRunnable disables a clicked view
 * and later enables it again.
 */
package tr.com.cyriro.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tr.com.cyriro.scaniaportal.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibCommonTest {

    @Test
    public void collectionUtilsTreatNullAsEmpty() {
        // A null collection counts as empty in all three helpers, so it is not non-empty and its
        // size is 0.
        assertTrue(CollectionUtils.isEmpty(null));
        assertFalse(CollectionUtils.isNotEmpty(null));
        assertEquals(0, CollectionUtils.size(null));
        assertTrue(CollectionUtils.isNotEmpty(Arrays.asList(1, 2)));
        assertEquals(2, CollectionUtils.size(Arrays.asList(1, 2)));
    }

    @Test
    public void resourceUtilGivesNullWhenThereIsNoBitmap() {
        Context context = RuntimeEnvironment.getApplication();
        // Resource id 0 and a colour resource both give null; only the drawable yields a bitmap.
        assertNull(ResourceUtil.getBitmap(context, 0));
        assertNull(ResourceUtil.getBitmap(context, R.color.black));    // a colour has no size
        assertNotNull(ResourceUtil.getBitmap(context, R.drawable.ic_stopover));
    }

    @Test
    public void clickedViewIsDisabledThenEnabledAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        // Creating the runnable disables the view at once. The main looper must then be moved
        // forward by DELAY_MILLIS before the view is enabled again.
        new ActivateClickedViewRunnable(view);
        assertFalse(view.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ActivateClickedViewRunnable.DELAY_MILLIS));
        assertTrue(view.isEnabled());

        // Passing a null view must not throw from the constructor.
        new ActivateClickedViewRunnable(null);
    }
}
