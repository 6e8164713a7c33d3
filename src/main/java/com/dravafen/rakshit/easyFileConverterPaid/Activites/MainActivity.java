/*
 * Shows a pager with a "Convert" page and a "Converted Files" page under a SmartTabLayout strip,
 * and opens on the page the launching intent asks for. When the convert page's fragment attaches,
 * the intent's category is posted on the default EventBus, which is how that fragment receives it.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Activites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dravafen.rakshit.easyFileConverterPaid.Fragments.ConvertedFiles;
import com.dravafen.rakshit.easyFileConverterPaid.Fragments.ConvertingFilesFrag;
import com.dravafen.rakshit.easyFileConverterPaid.Models.EventItems;
import com.dravafen.rakshit.easyFileConverterPaid.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the two tabs. The int extra "position" picks the page shown first, and the int extra
 * "category" (0 for all formats, 1 to 11 for one category) reaches ConvertingFilesFrag as an
 * EventItems.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of the add calls fixes positions 0 and 1, which the "position" extra and the
        // tests refer to.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("Convert", ConvertingFilesFrag.class)
                        .add("Converted Files", ConvertedFiles.class)
                        .create());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(viewPager);
        // A missing extra gives page 0, and ViewPager clamps any other value into the range 0 to
        // 1.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The fragment registers for the event in onAttach and reads it in onActivityCreated.
        if (fragment instanceof ConvertingFilesFrag) {
            // This uses a plain post, not a sticky one, so only a subscriber already registered at
            // this moment receives it. A missing extra posts category 0.
            EventBus.getDefault().post(new EventItems(getIntent().getIntExtra("category", 0)));
        }
    }
}
