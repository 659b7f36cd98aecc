/*
 * Adds a JPEG to the shared image collection in two steps: a MediaStore row is inserted first,
 * then the bitmap is compressed into the stream opened on that row's URI.
 */
package com.valmetor.support.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves images into the system gallery (MediaStore).
 */
public class ImageUtil {

    /**
     * Stores the bitmap as a JPEG in the gallery, like MediaStore.Images.Media.insertImage.
     *
     * @return the content URI of the stored image
     * @throws IOException when the gallery refuses the image
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, String description) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        // A title of "ticket" gives the file name "ticket.jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title + ".jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Milliseconds since the epoch.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Without a row there is nowhere to write, so the method stops here and no image is
        // stored.
        if (url == null) {
            throw new IOException("MediaStore insert failed");
        }
        OutputStream out = cr.openOutputStream(url);
        try {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closed in finally so the stream is released even when compress throws.
            out.close();
        }
        return url.toString();
    }
}
