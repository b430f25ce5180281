/*
 * Stand-in for the phone's media store (authority "media"), used by the launcher and the tests
 * under Robolectric. Rows are inserted as a media scanner would; the app's own projection and
 * selection run as real SQL on an in-memory SQLite table per media type. Artist and album default
 * to <unknown>, as on a phone. It holds no album art: opening a file finds none. Any other query
 * (Glide asks for thumbnails) gets an empty cursor.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class MediaStoreStub extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " artist TEXT DEFAULT '<unknown>', album TEXT DEFAULT '<unknown>', album_id INTEGER)");
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT)");
        return true;
    }

    /** "audio" or "video" for content://media/external/{audio,video}/media, else null. */
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        boolean media = s.size() == 3 && s.get(2).equals("media");
        return media && (s.get(1).equals("audio") || s.get(1).equals("video")) ? s.get(1) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * This stub removes nothing and returns 0, unlike the phone's media store, which deletes the
     * matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
