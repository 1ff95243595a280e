/*
 * Checks three things: IndicatorLayout.init(n) builds one child per page and marks the first as
 * selected, setSelected(index) moves that mark, and a later init replaces the dots instead of
 * adding to them.
 */
package tr.com.cyriro.scaniaportal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndicatorLayoutTest {

    @Test
    public void oneDotPerPageAndOnlyTheSelectedOneMarked() {
        IndicatorLayout indicator = new IndicatorLayout(RuntimeEnvironment.getApplication(), null);
        indicator.init(3);
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        // With three dots, selecting index 2 must clear index 0, so only one dot is selected at a
        // time.
        indicator.setSelected(2);
        assertFalse(indicator.getChildAt(0).isSelected());
        assertTrue(indicator.getChildAt(2).isSelected());

        indicator.init(2);    // a new page count replaces the dots
        // The count is 2, not 3 + 2 = 5, so the earlier dots are removed before the new ones are
        // built.
        assertEquals(2, indicator.getChildCount());
    }
}
