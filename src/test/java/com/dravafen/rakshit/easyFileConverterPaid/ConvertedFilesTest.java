/*
 * Tests the "Converted Files" page. Its list must show the names of the files in the public
 * Converted Files folder, and tapping a row opens a two-item dialog whose choices start a viewer
 * or a folder browser. Each test creates its files before calling list(), because list() is what
 * starts the activity. The last test checks the toast shown on resume when offline.
 */
package com.dravafen.rakshit.easyFileConverterPaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravafen.rakshit.easyFileConverterPaid.Activites.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConvertedFilesTest extends AppTest {
    private MainActivity activity;
    private File folder;

    @Before
    public void makeFolder() {
        // Same place as getExternalStoragePublicDirectory("Converted Files"), because AppTest made
        // the external storage directory equal the public one. The folder is not created here, so
        // noFolderOpensAnEmptyList sees no folder.
        folder = new File(Environment.getExternalStorageDirectory(), "Converted Files");
    }

    private ListView list() {
        // The extra opens the pager on page 1, so the converted-files fragment is created and has
        // a view to search.
        activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1));
        return (ListView) page(activity, 1).getView().findViewById(R.id.listview);
    }

    /** Taps the row and picks the item of the dialog it shows. */
    private void open(ListView list, int row, int item) {
        // Calls the list's item click listener as if the row were tapped; the idle then runs
        // whatever that posted, such as showing the dialog.
        list.performItemClick(null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        // These checks fix which label each index means, so the index picked below maps to Open
        // File (0) or Open Location (1).
        assertEquals("Open File", items.getItem(0).toString());
        assertEquals("Open Location", items.getItem(1).toString());
        dialog.getListView().performItemClick(null, item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheConvertedFiles() throws Exception {
        folder.mkdirs();
        new File(folder, "photo.jpg").createNewFile();
        new File(folder, "notes.zip").createNewFile();
        ListAdapter adapter = list().getAdapter();
        // Compared as sets, so the test does not depend on the order in which the page lists the
        // folder.
        assertEquals(new HashSet<>(Arrays.asList("photo.jpg", "notes.zip")),
                new HashSet<>(Arrays.asList(adapter.getItem(0), adapter.getItem(1))));
        // The count catches extra rows, such as duplicates, that the set comparison would hide.
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void noFolderOpensAnEmptyList() {
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void openFileViewsItWithItsType() throws Exception {
        folder.mkdirs();
        File photo = new File(folder, "photo.jpg");
        photo.createNewFile();
        open(list(), 0, 0);
        // The page is expected to wrap its ACTION_VIEW in a chooser; the inner intent is read back
        // from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(photo), view.getData());
        // The MIME type is expected to follow from the ".jpg" extension.
        assertEquals("image/jpeg", view.getType());
    }

    @Test
    public void openLocationOpensTheFileManagerOrSaysThereIsNone() throws Exception {
        folder.mkdirs();
        new File(folder, "photo.jpg").createNewFile();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no registered activity handles, so the first Open Location finds no handler and the page
        // must answer with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ListView list = list();
        open(list, 0, 1);
        assertEquals("Their is no file manager", ShadowToast.getTextOfLatestToast());

        // Registers an activity under an arbitrary package that handles ACTION_VIEW for
        // resource/folder, so the second attempt resolves and is recorded.
        ComponentName manager = new ComponentName("files.manager", "files.manager.Browse");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("resource/folder");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(manager);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(manager, filter);
        open(list, 0, 1);
        // The failed first attempt must have recorded nothing, and the second must have recorded
        // exactly one intent, typed resource/folder.
        assertEquals("resource/folder", shadowOf(activity).getNextStartedActivity().getType());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resumingOfflineSaysCheckNetwork() {
        // Started without extras, so the pager opens on page 0. The network is removed only after
        // setup, so the offline state is first seen by the resume below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports that there is no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Pausing and resuming runs onResume again with no network; the toast is expected to come
        // from that resume.
        controller.pause().resume();
        assertEquals("Check Network Connection", ShadowToast.getTextOfLatestToast());
    }
}
