// Stand-in for the device's MediaStore audio provider, which doesn't run under Robolectric: lists the audio files under one folder.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class AudioFolderProvider extends ContentProvider {
    /** The folder whose audio files are listed; external storage when not set. */
    public static File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " artist TEXT, album TEXT, duration INTEGER, date_added INTEGER, size INTEGER, is_music INTEGER)");
            // Every query rescans the folder tree and ignores the uri, so all audio rows come back
            // whatever collection or item was asked for.
            add(db, root != null ? root : Environment.getExternalStorageDirectory());
            try (Cursor rows = db.query("audio", projection, selection, selectionArgs, null, null, sortOrder)) {
                MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                    }
                    copy.addRow(row);
                }
                return copy;
            }
        } finally {
            db.close();
        }
    }

    private static void add(SQLiteDatabase db, File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                add(db, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (!ext.matches("wav|mp3|m4a|ogg|flac|aac")) continue;
            String[] tags = {dot < 0 ? name : name.substring(0, dot), null};
            // Only WAV files get a duration, title and artist from the file, and other formats
            // keep 0 and the file name, while MediaStore reads their tags too.
            long duration = ext.equals("wav") ? readWav(file, tags) : 0;
            ContentValues values = new ContentValues();
            // The id is the path's hash with the sign bit cleared, not a MediaStore row number, so
            // two paths can share one id.
            values.put("_id", file.getAbsolutePath().hashCode() & 0x7fffffffL);
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", tags[0]);
            values.put("artist", tags[1]);
            values.put("duration", duration);
            values.put("date_added", file.lastModified() / 1000);
            values.put("size", file.length());
            values.put("is_music", 1);
            db.insert("audio", null, values);
        }
    }

    /** Reads a RIFF/WAVE file's length in ms and its INFO title (INAM) and artist (IART) into tags. */
    private static long readWav(File file, String[] tags) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long byteRate = 0, dataSize = 0;
            in.seek(12);
            while (in.getFilePointer() + 8 <= in.length()) {
                String id = readId(in);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                long next = in.getFilePointer() + size + (size & 1);
                if (id.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                } else if (id.equals("data")) {
                    dataSize = size;
                } else if (id.equals("LIST") && readId(in).equals("INFO")) {
                    while (in.getFilePointer() + 8 <= next) {
                        String tag = readId(in);
                        int length = Integer.reverseBytes(in.readInt());
                        byte[] text = new byte[length];
                        in.readFully(text);
                        if ((length & 1) == 1) in.skipBytes(1);
                        String value = new String(text, StandardCharsets.UTF_8).replace("\0", "");
                        if (tag.equals("INAM")) tags[0] = value;
                        if (tag.equals("IART")) tags[1] = value;
                    }
                }
                in.seek(next);
            }
            return byteRate == 0 ? 0 : dataSize * 1000 / byteRate;
        } catch (IOException e) {
            return 0;
        }
    }

    private static String readId(RandomAccessFile in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        return new String(id, StandardCharsets.US_ASCII);
    }

    @Override
    public String getType(Uri uri) {
        return "audio/*";
    }

    /**
     * Insert gives null, and delete and update change nothing, unlike MediaStore, which stores
     * such writes.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
