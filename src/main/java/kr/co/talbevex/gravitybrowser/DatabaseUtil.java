/*
 * Wraps one SQLite database for the app. getInstance hands out a lazily created shared object,
 * open builds the helper and gets a writable handle, and rawQuery and execSQL run SQL text on that
 * handle, logging failures instead of throwing them. The nested helper creates the FAVOR table the
 * first time the database file is made. open must run before either query method, since db stays
 * null until then. close clears the shared object, so the next getInstance builds a fresh one that
 * needs open again.
 */
package kr.co.talbevex.gravitybrowser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseUtil
{
	public static final String TAG = "DatabaseUtil";
	private static DatabaseUtil database;

	public static String TABLE_FAVOR = "FAVOR";
	public static int DATABASE_VERSION = 1;
	private Context context = null;
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;

	public DatabaseUtil(Context context)
	{
		this.context = context;
	}

	/**
	 * Only the first caller's context is kept; later calls get the same object whatever context
	 * they pass.
	 */
	public static DatabaseUtil getInstance(Context context)
	{
		if (database == null) 
		{
			database = new DatabaseUtil(context);
		}
		return database;
	}

	public boolean open()
	{
		println("opening database [" + BasicInfo.DATABASE_NAME + "].");

		dbHelper = new DatabaseHelper(context);
		// On a database that does not exist yet, getWritableDatabase runs DatabaseHelper.onCreate
		// before returning.
		db = dbHelper.getWritableDatabase();

		return true;
	}

	public void close() 
	{
		println("closing database [" + BasicInfo.DATABASE_NAME + "].");
		db.close();

		database = null;
	}


	private class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context) 
		{
			super(context, BasicInfo.DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) 
		{


			println("creating database [" + BasicInfo.DATABASE_NAME + "].");
			//Favors Table 생성 
			println("creating table [" + TABLE_FAVOR + "].");

			// drop existing table
			String DROP_SQL = "drop table if exists " + TABLE_FAVOR;
			// A failing drop is only logged, so the create below still runs.
			try
			{
				_db.execSQL(DROP_SQL);
			} 
			catch(Exception ex)
			{
				Log.e(TAG, "Exception in DROP_SQL", ex);
			}
			// create table
			String CREATE_SQL = "create table " + TABLE_FAVOR + "("
				+ "  _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "   INPUT_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
				+ "   TITLE TEXT DEFAULT '',"
				+ "   CONTENT TEXT DEFAULT ''"
				+ ")";
			try 
			{
				_db.execSQL(CREATE_SQL);
			} 
			catch(Exception ex) 
			{
				Log.e(TAG, "Exception in CREATE_SQL", ex);
			}

		}

		@Override
		public void onOpen(SQLiteDatabase _db) 
		{
			println("opened database [" + BasicInfo.DATABASE_NAME + "].");
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) 
		{
			println("Upgrading database from version " + oldVersion + " to " + newVersion + ".");
		}
	}


	public Cursor rawQuery(String _sSql)
	{
		println("\nexecuteQuery called.\n");

		Cursor c1 = null;
		try 
		{
			println("SQL : " + _sSql);
			// Returns null when the query throws, so callers get either a live cursor or null; the
			// caller owns the cursor and must close it.
			c1 = db.rawQuery(_sSql, null);
			println("cursor count : " + c1.getCount());
		} 
		catch (Exception ex)
		{
			Log.e(TAG, "Exception in executeQuery", ex);
		}

		return c1;
	}

	public boolean execSQL(String _sSql)
	{
		println("\nexecute called.\n");

		try 
		{
			println("SQL : " + _sSql);
			db.execSQL(_sSql);
		} 
		catch (Exception ex) 
		{
			Log.e(TAG, "Exception in executeQuery", ex);
			return false;
		}

		return true;
	}

	private void println(String _sMsg)
	{
		Log.d(TAG, _sMsg);
	}
}
