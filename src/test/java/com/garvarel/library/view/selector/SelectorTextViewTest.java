package com.garvarel.library.view.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.garvarel.library.R;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SelectorTextViewTest extends AppTest {

    /**
     * getCurrent() returns the drawable for the view's present state, a GradientDrawable whose
     * fill colour is read.
     */
    private static int backgroundColor(SelectorTextView view) {
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void xmlColorsGiveDefaultAndPressedStatesAndOneColorAloneIsIgnored() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stateDefaultBackground, "#FF0000FF")
                .addAttribute(R.attr.statePressedBackground, "#FFFF0000")
                .addAttribute(R.attr.stateDefaultTextColor, "#FF111111")
                .addAttribute(R.attr.statePressedTextColor, "#FF222222")
                .addAttribute(R.attr.filletRadius, "8")
                .build();
        // Only when all four colours are given is the background a DrawableStateSelector with an
        // 8-unit corner radius.
        SelectorTextView view = new SelectorTextView(RuntimeEnvironment.getApplication(), attrs);
        assertTrue(view.getBackground() instanceof DrawableStateSelector);
        assertEquals(0xFF0000FF, backgroundColor(view));
        assertEquals(0xFF111111, view.getCurrentTextColor());

        // Pressing changes both the background and the text colour.
        view.setPressed(true);
        assertEquals(0xFFFF0000, backgroundColor(view));
        assertEquals(0xFF222222, view.getCurrentTextColor());

        // With the default background alone, no state selector is built.
        SelectorTextView half = new SelectorTextView(RuntimeEnvironment.getApplication(), Robolectric
                .buildAttributeSet().addAttribute(R.attr.stateDefaultBackground, "#FF0000FF").build());
        assertFalse(half.getBackground() instanceof DrawableStateSelector);
    }
}
