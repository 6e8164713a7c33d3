/*
 * Launches MainActivity with no extras, waits until the page has had its first reply, and prints
 * the tab titles, the current page, the input formats with their count, first five entries and
 * selection, and up to twenty output formats. Apart from the wait timing out, nothing here can
 * fail.
 */
package com.dravafen.rakshit.easyFileConverterPaid;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;

import com.dravafen.rakshit.easyFileConverterPaid.Activites.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: opens MainActivity as the launcher would, against the conversion stand-in,
 * and prints what the screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        final MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The same readiness wait as ConvertingFilesFragTest.open: outputSpinner becoming GONE.
        idleUntil(() -> activity.findViewById(R.id.outputSpinner).getVisibility() == View.GONE);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        System.out.println("Tabs: " + pager.getAdapter().getPageTitle(0) + " | " + pager.getAdapter().getPageTitle(1)
                + ", showing " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        Spinner input = (Spinner) activity.findViewById(R.id.spinner);
        System.out.println("Input formats: " + input.getCount() + ", first " + items(input.getAdapter(), 5)
                + ", selected " + input.getSelectedItem());
        Spinner output = (Spinner) activity.findViewById(R.id.spinner3);
        System.out.println("Output formats: " + items(output.getAdapter(), 20));
    }

    private static List<Object> items(Adapter adapter, int max) {
        List<Object> items = new ArrayList<>();
        // A null adapter, which the output spinner has if no reply set one, gives an empty list.
        // max caps the count; for example, 5 of 210 inputs are printed.
        for (int i = 0; adapter != null && i < Math.min(max, adapter.getCount()); i++) items.add(adapter.getItem(i));
        return items;
    }
}
