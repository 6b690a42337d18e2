package com.belbemex.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    /** Each row of the page as "label -> link", from the label and button pairs of the scroll panel. */
    static List<String> rows(view activity) {
        ViewGroup panel = activity._scv.getPanel().getObject();
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof Button)
                rows.add(((TextView) panel.getChildAt(i - 1)).getText() + " -> " + v.getTag());
        }
        return rows;
    }

    @Test
    public void opensServedMoviePageAndBuildsItsRows() throws Exception {
        view activity = ViewStart.open(Site.entry("The Keeper", "movie.html"));
        assertEquals(Arrays.asList(
                "(Gdrive)  1080p -> https://drive.google.com/file/d/keeper-1080",
                "(OPload)  720p -> https://openload.co/f/keeper-720",
                "(OPload)  360p -> https://oload.example/f/keeper-360"), rows(activity));
    }
}
