/*
 * Checks MainActivity's pager: two titled pages in order, with the requested page current, and the
 * input spinner's list chosen by the "category" extra.
 */
package com.dravafen.rakshit.easyFileConverterPaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.dravafen.rakshit.easyFileConverterPaid.Activites.MainActivity;
import com.dravafen.rakshit.easyFileConverterPaid.Fragments.ConvertedFiles;
import com.dravafen.rakshit.easyFileConverterPaid.Fragments.ConvertingFilesFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    @Test
    public void opensBothTabsAndThePageItIsAskedFor() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Convert", pager.getAdapter().getPageTitle(0));
        assertEquals("Converted Files", pager.getAdapter().getPageTitle(1));
        // The "position" extra of 1 must become the current item.
        assertEquals(1, pager.getCurrentItem());
        // page() instantiates the fragment at each adapter position, so this checks which fragment
        // class sits at which position.
        assertTrue(page(activity, 0) instanceof ConvertingFilesFrag);
        assertTrue(page(activity, 1) instanceof ConvertedFiles);
    }

    @Test
    public void categoryPicksTheInputFormats() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Without the extra the category is 0, and the full list of 210 input formats is expected.
        Spinner all = (Spinner) start(intent).findViewById(R.id.spinner);
        assertEquals(210, all.getAdapter().getCount());
        assertEquals("7z", all.getAdapter().getItem(0));

        // putExtra changes the same Intent after the first start, so only this second activity
        // sees category 7.
        Spinner images = (Spinner) start(intent.putExtra("category", 7)).findViewById(R.id.spinner);
        assertEquals(35, images.getAdapter().getCount());
        assertEquals("3fr", images.getAdapter().getItem(0));
        assertEquals("xps", images.getAdapter().getItem(34));
    }
}
