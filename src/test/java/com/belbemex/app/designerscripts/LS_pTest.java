/*
 * Checks the designer script for layout p on a 600 by 1000 dip mdpi screen. The player view fills
 * the 480 by 800 area given to the script, while other views are scaled by a factor derived from
 * the screen size. Both views start at left 10, top 20, width 100, height 50, and the wrapped
 * views are handed over by name as the layout loader does.
 */
package com.belbemex.app.designerscripts;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp-mdpi")
public class LS_pTest {
    private static ConcreteViewWrapper placed(BALayout parent, View view) {
        // Arguments are left, top, width and height. Scaled by 1.3 they become 13, 26, 130 and 65,
        // the values expected for the label.
        parent.addView(view, new BALayout.LayoutParams(10, 20, 100, 50));
        ConcreteViewWrapper wrapper = new ConcreteViewWrapper();
        wrapper.setObject(view);
        return wrapper;
    }

    private static int[] place(ConcreteViewWrapper v) {
        return new int[]{v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()};
    }

    /** The loader's part: the layout's views, wrapped, under their names, then the script. */
    @Test
    public void playerFillsTheParentAndOtherViewsGrowWithTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BALayout parent = new BALayout(activity);
        ConcreteViewWrapper player = placed(parent, new View(activity));
        ConcreteViewWrapper label = placed(parent, new TextView(activity));
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        // Keys are the lower-case view names that the script looks up.
        views.put("simpleexoplayerview1", new LayoutBuilder.ViewWrapperAndAnchor(player));
        views.put("label1", new LayoutBuilder.ViewWrapperAndAnchor(label));
        // The script gets a 480 by 800 area and a scale of 1.
        LS_p.LS_general(views, 480, 800, 1);
        assertArrayEquals(new int[]{0, 0, 480, 800}, place(player));
        // 600 + 1000 dip is twice 320 + 480: the factor is 1 + 0.3 * (2 - 1)
        assertArrayEquals(new int[]{13, 26, 130, 65}, place(label));
    }
}
