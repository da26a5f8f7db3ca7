/*
 * Gives the activities a SQLite database that ships in the app's assets and turns its rows into
 * Status objects. initDatabase copies the asset into the app's databases folder when no file is
 * there yet, and openDatabase then opens that file into the shared db field. The query methods
 * read db directly, so both steps must run first, in that order. Titles, image names and status
 * texts are stored Base64-encoded and are decoded as UTF-8 when read.
 */
package maruti.marathistatus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * onUpgrade runs only when this number is higher than the version recorded in an existing
	 * database file.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "main";

	Context context;
	SQLiteDatabase db;
	ArrayList<Status> statusArrayList;
	String databaseDir = "";
	String databaseFilePath = "";


	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		// The app's databases folder, e.g. "/data/data/<package>/databases/" on a device.
		databaseDir = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		databaseFilePath = databaseDir + DATABASE_NAME;
	}



	/**
	 * Left empty because the tables come from the copied asset file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		// On a version increase, the old file is deleted and copied again from assets; any
		// exception from the copy is ignored here.
		if (oldVersion < newVersion) {
			final File databaseFile = new File(databaseFilePath);
			if (databaseFile.exists()) {
				databaseFile.delete();
				try {
					initDatabase();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Writes the asset with the database's name over the target path, replacing any file already
	 * there, in chunks the size of the buffer, until read reports no more bytes.
	 */
	public void copyDatabaseFromAssets() throws Exception {
		InputStream myInput = context.getResources().getAssets().open(DATABASE_NAME);
		OutputStream myOutput = new FileOutputStream(databaseFilePath);

		// Transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1048];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}


	public boolean databaseExists(){
		File dbFile = new File(databaseFilePath);
		return dbFile.exists();
	}


	// Copies the bundled database from assets when it is not there yet
	public void initDatabase() {
		boolean dbExist = databaseExists();
		if (!dbExist) {
			// Opening and closing through SQLiteOpenHelper first creates the databases folder and
			// a file at the path, so FileOutputStream has a directory to write into; the copy then
			// overwrites that file.
			this.getReadableDatabase();
			this.close();
			try {
				copyDatabaseFromAssets();
			} catch (Exception e) {
			}
		}
	}

	public void openDatabase() {

		// If access is not allowed, db is left unset and the query methods below fail on it.
		// CREATE_IF_NECESSARY creates an empty database if the file is missing.
		if (BaseActivity.isAccessAllowed() == true) {
			db = SQLiteDatabase.openDatabase(databaseFilePath, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		}

	}

    /**
     * Columns are read by position in the order of the select list: 0 is the title, 1 is the image
     * name, 2 is the id. Each call replaces statusArrayList with a new list.
     */
    public ArrayList<Status> loadCategories() throws Exception {
        statusArrayList = new ArrayList<Status>();
        String query = ("select title, img, id from category");

        Cursor cursor = db.rawQuery(query, new String[]{});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Status status = new Status();
                status.setTitle(decodeBase64(cursor.getString(0)));
                status.setImage(decodeBase64(cursor.getString(1)));
                status.setId(cursor.getInt(2));
                statusArrayList.add(status);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return statusArrayList;
    }

	public ArrayList<Status> getData(int category) throws Exception {
		statusArrayList = new ArrayList<Status>();
		// The category id is joined into the SQL; as an int, it can only contribute digits and a
		// minus sign.
		String query = ("select id, text from status where cat_id = " + category);

		Cursor cursor = db.rawQuery(query, new String[] {});
		if (cursor != null && cursor.moveToFirst()) {
			do {
				Status status = new Status();

				status.setText(decodeBase64(cursor.getString(1)));
				status.setId(cursor.getInt(0));
				statusArrayList.add(status);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return statusArrayList;
	}

	/**
	 * Turns stored text back into a string, for example "SGk=" into "Hi". Base64.decode throws
	 * IllegalArgumentException on malformed input, and callers let it propagate as Exception.
	 */
	public String decodeBase64(String encoded) throws Exception {
		byte[] data = Base64.decode(encoded, Base64.DEFAULT);
		return new String(data, "UTF-8");
	}
	/**
	 * Returns s with a fixed piece of text appended.
	 */
	public static String appendTag(String s) {
		return s.concat("arat");
	}
}
