// Stand-in for the ImageSelector library (not served by the registry): the MediaStore content Uri of an
// image file (found, else inserted), or a file Uri when MediaStore has none to give.
package com.donkingliang.imageselector.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {
    public static Uri getImageContentUri(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) return ContentUris.withAppendedId(images, c.getLong(0));
        } catch (RuntimeException ignored) {
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                Uri uri = resolver.insert(images, values);
                if (uri != null) return uri;
            } catch (RuntimeException ignored) {
            }
        }
        return Uri.fromFile(file);
    }
}
