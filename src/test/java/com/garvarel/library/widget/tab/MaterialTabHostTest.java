package com.garvarel.library.widget.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvarel.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class MaterialTabHostTest extends AppTest {

    @Test
    public void tapSelectsATabAndTwoQuickTapsOnTheCurrentOneReportADoubleTap() {
        Context context = RuntimeEnvironment.getApplication();
        MaterialTabHost host = new MaterialTabHost(context);
        for (int i = 0; i < 3; i++) {
            host.addTab(host.newTab().setText("页" + i));
        }
        host.onFinishInflate(); // as after inflation from XML, which wires the taps
        List<String> events = new ArrayList<>();
        host.setMaterialTabListener(new MaterialTabHost.MaterialTabListener() {
            @Override
            public void onTabSelected(MaterialTab materialTab, int position) {
                events.add("selected " + position);
            }

            @Override
            public void onTabDoubleClick(int position) {
                events.add("double " + position);
            }
        });

        // The first tap on a tab that is not current selects it and reports onTabSelected.
        host.getChildAt(2).performClick();
        assertSame(host.getChildAt(2), host.getCurrentTab());
        assertTrue(host.getChildAt(2).isSelected());
        assertFalse(host.getChildAt(0).isSelected());

        // Two quick taps on the current tab give a single double-tap report and no second
        // selection event.
        host.getChildAt(2).performClick();
        host.getChildAt(2).performClick();
        assertEquals(Arrays.asList("selected 2", "double 2"), events);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aTabFromXmlTakesItsTextSizeOnceAndNeedsNoTextColour() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tabText, "首页")
                .addAttribute(R.attr.tabTextSize, "10sp")
                .build();
        // No text colour attribute is given, and construction must still succeed.
        MaterialTab tab = new MaterialTab(RuntimeEnvironment.getApplication(), attrs);
        TextView text = tab.findViewById(R.id.xi_main_tab_text);
        assertEquals("首页", text.getText().toString());
        assertEquals(20f, text.getTextSize(), 0.01f);
    }
}
