/*
 * Resolves a Uri to a File using only its scheme and, for content Uris, one content-resolver
 * query.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a picked Uri into a File: a file Uri gives its path, a content Uri the path in its _data
 * column. Anything else, or a content Uri without that column, gives null.
 */
public class FileUtils {
    public static File getFile(Context context, Uri uri) {
        // getScheme can return null and the match is case-sensitive; putting the constant first
        // keeps a null scheme from throwing.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if ("content".equals(uri.getScheme())) {
            // Only the _data column is requested. A null cursor, which ContentResolver returns
            // when no provider serves the authority, falls through to the final null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the column is absent, and moveToFirst is false
                    // on an empty cursor; either way path stays null. The && keeps moveToFirst
                    // from running when there is no column.
                    String path = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
                    if (path != null) {
                        return new File(path);
                    }
                } finally {
                    // Runs on every path, including the early return above.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
