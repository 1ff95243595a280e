/*
 * Builds its dots as plain views sized from the screen density, then colours them by giving each
 * dot a new oval drawable on every selection change. The selected state and the colour of each dot
 * are set together.
 */
package tr.com.cyriro.scaniaportal.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import tr.com.cyriro.scaniaportal.R;

/**
 * A row of page dots: init(count) makes one dot a page, setSelected(position) marks one.
 */
public class IndicatorLayout extends LinearLayout {

    private static final int DOT_DP = 8;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void init(int count) {
        removeAllViews();
        // Converts dp to pixels: at density 2.0, 8 dp gives 16, so each dot is 16x16 with 8 px on
        // either side.
        final int size = Math.round(DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // With count 0 there are no dots, so this call does nothing.
        setSelected(0);
    }

    /**
     * A position outside the dots leaves none marked.
     */
    public void setSelected(int position) {
        // This method takes an int, so it is an overload, separate from View.setSelected(boolean)
        // on the layout itself.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            // Each dot gets its own drawable, so colouring one dot cannot change another.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.indicator_selected : R.color.indicator_unselected));
            dot.setBackground(shape);
        }
    }
}
