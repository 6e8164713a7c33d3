/*
 * Base class for the Robolectric tests. Before each test it points RestClient at a local HTTPS
 * ConversionService through "api.base.url" and makes the external storage folder match the public
 * one; after each test it drains the main looper. Its static helpers launch MainActivity, wait for
 * asynchronous results by idling the looper, and fetch the fragment at a pager position.
 */
package com.dravafen.rakshit.easyFileConverterPaid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravafen.rakshit.easyFileConverterPaid.Activites.MainActivity;

import conversion.ConversionService;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs MainActivity under Robolectric with the conversion stand-in as the API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the server is started lazily once and shared by every test instance and class in
     * the run.
     */
    private static ConversionService service;

    @Before
    public void pointAtService() throws Exception {
        if (service == null) service = new ConversionService();
        // Set before any activity starts, because RestClient reads the property only when it is
        // constructed.
        System.setProperty("api.base.url", service.baseUrl());
        // On a device the public "Converted Files" folder lies in the external storage directory;
        // Robolectric gives the two different folders unless told.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    @After
    public void settle() {
        // Runs main-thread work that is still queued, such as late Retrofit callbacks, before the
        // next test's setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity start(Intent intent) {
        // setup() drives create, start, post-create, resume and visible, so the views and pager
        // fragments exist when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Each round runs the queued main-looper tasks, where Retrofit callbacks land, then sleeps
        // 10 ms so the server threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Fragment page(MainActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // For a FragmentPagerAdapter this returns the fragment already added for that position,
        // creating it only if none exists.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }
}
