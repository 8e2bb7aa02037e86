/*
 * Finds, creates and deletes entries in the shared images and downloads collections through the
 * app-wide ContentResolver. Each lookup runs a query with a decoded selection, takes column 0 of
 * the first row as the row id and appends it to the collection URI. The get-or-insert methods
 * repeat that lookup and insert a new row only when it finds nothing. deleteDownload chains the
 * download lookup into a delete.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

/**
 * MediaStore.Downloads exists only from API 29, so callers must check the SDK level before using
 * this class.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreHelper {
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

    public static Uri queryImageUri(String displayName) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        Cursor cursor = resolver.query(imagesUri, new String[]{}, selection, selectionArgs, null);
        Uri uri = null;
        // A null cursor and an empty result both leave uri null, which callers see as not found.
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 is read as the row id; for id 42, withAppendedId yields the collection URI
            // with "/42" appended.
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        // Closed whether or not a row matched, so the cursor does not stay open after the lookup.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static Uri queryDownloadUri(String displayName) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        Cursor cursor = resolver.query(downloadsUri, new String[]{}, selection, selectionArgs, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static Uri getOrInsertDownloadUri(String fileName,
                                             String mimeType,
                                             String relativePath,
                                             String filePath) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        Cursor cursor = resolver.query(downloadsUri, new String[]{}, selection, selectionArgs, null);
        Uri uri = null;
        // Same lookup as queryDownloadUri, inlined here; an existing row is returned as is and
        // nothing in it is updated.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        } else {
            // The four values go under decoded column keys, in the order name, MIME type, relative
            // path and file path as passed in.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filePath);
            // insert can return null when the provider rejects the row, so callers must handle a
            // null result here too.
            Uri imageUri = resolver.insert(downloadsUri, values);
            return imageUri;
        }
    }

    /**
     * Same get-or-insert flow as for downloads, but against the images collection and with only
     * three caller values.
     */
    public static Uri getOrInsertImageUri(String fileName,
                                          String mimeType,
                                          String relativePath) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        Cursor cursor = resolver.query(imagesUri, new String[]{}, selection, selectionArgs, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        } else {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
            // The fourth column is filled with a fixed decoded value rather than a caller
            // argument.
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri imageUri = resolver.insert(imagesUri, values);
            return imageUri;
        }
    }

    public static void deleteDownload(String fileName) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        // Deletion targets only the first matching download row; when nothing matches, no delete
        // is issued.
        Uri uri = queryDownloadUri(fileName);
        if (uri != null) {
            // With a null where clause and null args, the delete is limited to the single row that
            // the id URI names.
            resolver.delete(uri, null, null);
        }
    }

}
