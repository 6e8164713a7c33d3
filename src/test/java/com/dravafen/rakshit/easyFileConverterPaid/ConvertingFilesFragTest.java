/*
 * Drives the Convert page end to end against the local ConversionService. Choosing or picking an
 * input format must fill the output spinner from the service, and a picked Uri must fill the file
 * name and the input spinner. Convert must then either restart MainActivity on page 1 with the
 * result saved in the public Converted Files folder, or show a toast naming the step that failed.
 * Replies arrive on the main looper, so each helper idles it, or waits by idling, after acting.
 */
package com.dravafen.rakshit.easyFileConverterPaid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravafen.rakshit.easyFileConverterPaid.Activites.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConvertingFilesFragTest extends AppTest {
    /**
     * Decoded once into the bytes that the tests write as photo.png; the image tests expect the
     * service to read them as an image.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==");

    private MainActivity activity;

    private void open() throws Exception {
        activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tests treat outputSpinner becoming GONE as the page having finished its first
        // service request, whether that request succeeded or failed, as
        // serviceDownOrFailingShowsCheckNetwork relies on.
        idleUntil(() -> activity.findViewById(R.id.outputSpinner).getVisibility() == android.view.View.GONE);
    }

    private Spinner spinner(int id) {
        return (Spinner) activity.findViewById(id);
    }

    /** Picks the format in the input spinner and waits for the service's output formats. */
    private void chooseInput(String format) throws Exception {
        Spinner input = spinner(R.id.spinner);
        // getPosition gives -1 for a format that is not in the list, so callers must pass a listed
        // format.
        input.setSelection(((ArrayAdapter<String>) input.getAdapter()).getPosition(format));
        awaitOutputs();
    }

    /**
     * Waits until the output list has stayed the same for half a second: Robolectric's
     * AbsSpinner.setSelection reports the selection at once and again on layout, so two requests go out.
     */
    private void awaitOutputs() throws Exception {
        // One-element arrays let the lambda change these values between calls, since a lambda can
        // capture only effectively final locals.
        final Object[] last = {null};
        final long[] since = {0};
        idleUntil(() -> {
            Object adapter = spinner(R.id.spinner3).getAdapter();
            // Compared by identity: each reply is expected to install a new adapter, and each new
            // adapter restarts the half-second wait.
            if (adapter != last[0]) {
                last[0] = adapter;
                since[0] = System.currentTimeMillis();
            }
            // Example: adapters arriving at 0 ms and 120 ms let the check pass only after 620 ms,
            // once the second has stood unchanged for 500 ms.
            return adapter != null && System.currentTimeMillis() - since[0] > 500;
        });
    }

    /** Taps Select File and answers the chooser with the Uri. */
    private void pick(Uri uri) throws Exception {
        // The Select File button is expected to start, for a result, a chooser wrapping
        // ACTION_GET_CONTENT.
        activity.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers through the request code recorded for the chooser, so the picked Uri reaches
        // whichever component started it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File file(String name, byte[] data) throws Exception {
        // Written to the app's cache directory, which is also where FilesProvider resolves names.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    /** Taps Convert, waits for MainActivity to be started again on page 1 and returns the result. */
    private byte[] convert(String output) throws Exception {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        activity.findViewById(R.id.button2).performClick();
        // peek leaves the intent queued, so the next line can take and check it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must ask for page 1, the Converted Files page.
        assertEquals(1, restart.getIntExtra("position", 0));
        // The output name is given by the caller. Example: photo.png converted to jpg is expected
        // to be saved as photo.jpg.
        return Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory("Converted Files"), output).toPath());
    }

    @Test
    public void outputFormatsComeFromTheService() throws Exception {
        open();
        chooseInput("png");
        Spinner output = spinner(R.id.spinner3);
        // Traced through ConversionService.mode for png over OUTPUTS: png itself, html and tar
        // give null, and jpg, gif, bmp and zip remain, in that order.
        assertEquals(Arrays.asList("jpg", "gif", "bmp", "zip"),
                Arrays.asList(output.getItemAtPosition(0), output.getItemAtPosition(1), output.getItemAtPosition(2), output.getItemAtPosition(3)));
        // The count rules out entries after the four compared.
        assertEquals(4, output.getCount());
    }

    @Test
    public void serviceDownOrFailingShowsCheckNetwork() throws Exception {
        // Saved so the second half can build a bad path on the live server; AppTest's @Before sets
        // the property again for later tests.
        String service = System.getProperty("api.base.url");
        // Port 1 on localhost normally has no listener, so the first request fails to connect.
        System.setProperty("api.base.url", "https://localhost:1/");
        open();
        assertEquals("Check Network Connection", ShadowToast.getTextOfLatestToast());

        // With the missing/ prefix the first path segment is "missing", so the server finds no job
        // under the second segment and answers 404. A reachable server that returns an error must
        // give the same toast.
        System.setProperty("api.base.url", service + "missing/");
        // Cleared so the assertion below cannot pass on the toast left by the first half.
        ShadowToast.reset();
        open();
        assertEquals("Check Network Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedFileMovesTheInputSpinner() throws Exception {
        open();
        // A file Uri ending in .png is expected to select png and trigger a new request for
        // outputs, hence the wait further down.
        pick(Uri.fromFile(file("photo.png", PNG)));
        assertEquals("photo.png", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals("png", spinner(R.id.spinner).getSelectedItem());
        awaitOutputs();
        // Four outputs, the same png list as in outputFormatsComeFromTheService.
        assertEquals(4, spinner(R.id.spinner3).getCount());
    }

    /** A picker's provider that gives each file's path in the _data column, as MediaStore does. */
    public static class FilesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // _data is the value of MediaStore.MediaColumns.DATA, the column FileUtils looks up.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedContentUriGivesTheFileInItsDataColumn() throws Exception {
        Robolectric.setupContentProvider(FilesProvider.class, "files");
        // The file must exist in the cache directory under the name the Uri carries, or the
        // resolved path would point at nothing.
        file("notes.txt", new byte[]{'x'});
        open();
        pick(Uri.parse("content://files/notes.txt"));
        assertEquals("notes.txt", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals("txt", spinner(R.id.spinner).getSelectedItem());
    }

    @Test
    public void uriWithoutFileShowsDialog() throws Exception {
        open();
        // No provider has the authority "nowhere", so the resolver returns null, FileUtils gives
        // null and the page is expected to show its dialog.
        pick(Uri.parse("content://nowhere/1"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.textView5));
        // A non-null window token shows that the dialog was attached to the activity's window.
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
    }

    @Test
    public void pngToJpgLeavesAJpegInConvertedFiles() throws Exception {
        open();
        pick(Uri.fromFile(file("photo.png", PNG)));
        awaitOutputs();
        // jpg is the first output for png, and nothing here changes the output spinner, so the
        // test relies on the default selection being position 0.
        byte[] jpeg = convert("photo.jpg");
        // Every JPEG file starts with FF D8 FF, so these three bytes show that real JPEG data was
        // saved.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, Arrays.copyOf(jpeg, 3));
    }

    @Test
    public void archiveAndExtractModesGiveRealArchives() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Builds a one-entry zip in memory: a.txt holding "hello".
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("a.txt"));
            zip.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        open();
        pick(Uri.fromFile(file("bundle.zip", zipped.toByteArray())));
        awaitOutputs();
        // For a zip input, mode() allows only tar among OUTPUTS, so tar is the only choice and is
        // already selected.
        byte[] tar = convert("bundle.tar");
        // A ustar header starts with the entry name, and the data follows in the next 512-byte
        // block, so "hello" sits at offset 512.
        assertEquals("a.txt", new String(tar, 0, 5, StandardCharsets.US_ASCII));
        assertEquals("hello", new String(tar, 512, 5, StandardCharsets.US_ASCII));

        // Starting again replaces the activity field, so the helpers below act on the new
        // activity.
        open();
        pick(Uri.fromFile(file("notes.txt", "some notes".getBytes(StandardCharsets.UTF_8))));
        awaitOutputs();
        // For txt, mode() gives html then zip, so position 1 selects zip in extract mode.
        spinner(R.id.spinner3).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(convert("notes.zip")))) {
            // The extract result holds one entry under the uploaded file's full name, extension
            // included.
            assertEquals("notes.txt", zip.getNextEntry().getName());
        }
    }

    @Test
    public void convertWithoutFileAsksForOne() throws Exception {
        open();
        // A format is chosen but no file is picked, so there is nothing to upload.
        chooseInput("png");
        failingConvert("Please Select a File");
    }

    /** Taps Convert and checks that the step's failure is told, the dialog closes and the screen stays. */
    private void failingConvert(String message) throws Exception {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        activity.findViewById(R.id.button2).performClick();
        // The latest dialog is expected to be the one Convert opened; it closing marks the end of
        // the failed chain.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Nothing may be started, so the screen stays on the Convert page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedStepsStopTheChain() throws Exception {
        open();
        // With the default input and no file picked, the expected failure is the network message,
        // unlike convertWithoutFileAsksForOne, where png is chosen first.
        failingConvert("Check Network Connection");

        // Text named .png passes the format checks, but ImageIO.read gives null on it, so the
        // service throws during upload and answers 422.
        pick(Uri.fromFile(file("broken.png", "not an image".getBytes(StandardCharsets.UTF_8))));
        awaitOutputs();
        // The upload's error reply is expected to give this toast.
        failingConvert("File too Big or Check Network Connection");

        pick(Uri.fromFile(file("photo.png", PNG)));
        awaitOutputs();
        // A directory at the path where photo.jpg would be written makes saving fail after the
        // conversion itself succeeded.
        new File(Environment.getExternalStoragePublicDirectory("Converted Files"), "photo.jpg").mkdirs();
        failingConvert("Download failed");
    }
}
