package com.quiz.panneaucodedelaroutelafrance.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives access to the prebuilt database shipped in the app's assets. It is copied once into the
 * app's database folder, then opened and closed around each screen's queries.
 */
public class ExternalDatabaseHelper {

    /**
     * The asset and the copied file share this name. The tests open "quiz.db" by that path.
     */
    private static final String DATABASE_NAME = "quiz.db";

    private final Context context;
    private SQLiteDatabase database;

    public ExternalDatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the bundled database into the database folder, unless an earlier call already did.
     */
    public void createDataBase() throws IOException {
        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        // An existing file is never replaced, even when the bundled asset differs. DataTest shows
        // an overwritten 4-byte file surviving a second call.
        if (databaseFile.exists()) {
            return;
        }
        // The database folder may not exist yet on a fresh install. The result of mkdirs is not
        // checked.
        databaseFile.getParentFile().mkdirs();

        InputStream input = context.getAssets().open(DATABASE_NAME);
        OutputStream output = new FileOutputStream(databaseFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream. It never returns 0 here, because the
            // buffer is never empty.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            input.close();
            output.close();
        }
    }

    public SQLiteDatabase openDataBase() {
        // Opened read-only. Each call replaces the stored handle, so close() acts on the most
        // recent one.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void close() {
        // Does nothing if openDataBase was never called.
        if (database != null) {
            database.close();
        }
    }
}
