package com.evvalio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrodex.tracking.AppLogger;

/**
 * Data manager class. DO NO ADD ANY BUSINESS LOGIC.
 * 
 */
public class CacheDataManager {

	public final static String DB_NAME = "db_cache";

	public final static String TABLE_CACHE = "t_cache";

	public final static int DB_VERSION = 1;

	private final static String CREATE_CACHE_TABLE = "create table " + TABLE_CACHE
			+ "( _id integer primary key autoincrement, hashcode integer not null, result text not null, cachekey text not null)";

	private final static String DROP_CACHE_TABLE = "drop table " + TABLE_CACHE;

	private final static String[] CACHEDATA_COLUMNS = new String[] { "cachekey", "hashcode", "result" };

	private SQLiteDatabase mDatabase = null;
	private DatabaseHelper mOpenHelper = null;
	private Context mContext = null;

	/**
	 * The database opens at construction. After closeDB every method here finds mDatabase null, so
	 * an instance cannot be reused.
	 */
	public CacheDataManager(Context activity) {
		mContext = activity;
		// create/open db
		mOpenHelper = new DatabaseHelper(mContext);
		mDatabase = mOpenHelper.getWritableDatabase();
	}

	/**
	 * Get a value of a certain key.
	 * 
	 * @param url
	 * @return
	 */
	public int getCacheCode(String url) {
		// Null or empty input returns 0, the same value as a miss. A stored hashcode of 0
		// therefore cannot be told apart from no entry.
		if (url == null || "".equals(url))
			return 0;

		Cursor cursor = null;

		// Exact match on the key, the same as the "=?" in getCacheData.
		cursor = mDatabase.query(TABLE_CACHE, CACHEDATA_COLUMNS, CACHEDATA_COLUMNS[0] + "=?",
				new String[] { (url) }, null, null, null);
		int hashcode = 0;
		if (cursor.getCount() == 0) {
			cursor.close();
			return hashcode;
		} else {
			// If several keys match, only the first row is read.
			cursor.moveToFirst();
			hashcode = cursor.getInt(cursor.getColumnIndexOrThrow(CACHEDATA_COLUMNS[1]));
			cursor.close();
		}
		return hashcode;
	}

	/**
	 * Get a result of a certain key.
	 * 
	 * @param url
	 * @return
	 */
	public String getCacheData(String url) {
		// String.valueOf turns a null url into the literal key "null".
		Cursor cursor = mDatabase.query(TABLE_CACHE, CACHEDATA_COLUMNS, CACHEDATA_COLUMNS[0] + "=?",
				new String[] { String.valueOf(url) }, null, null, null);
		String result = null;
		if (cursor.getCount() == 0) {
			cursor.close();
			return result;
		} else {
			cursor.moveToFirst();
			result = cursor.getString(cursor.getColumnIndexOrThrow(CACHEDATA_COLUMNS[2]));
			cursor.close();
		}
		return result;
	}

	/**
	 * Add a new value.
	 * 
	 * @param url
	 * @param hashcode
	 * @param result
	 * @return
	 */
	public int saveCacheData(String url, int hashcode, String result) {
		int index = 0;
		try {
			// The existence check and the write share one transaction, so no other writer can add
			// the same key between them.
			mDatabase.beginTransaction();
			if (isCacheUrlExist(url)) {
				index = updateCacheData(url, hashcode, result);
				mDatabase.setTransactionSuccessful();
				// The finally block still runs and commits the update.
				return index;
			}
			ContentValues contentValues = new ContentValues();
			contentValues.put(CACHEDATA_COLUMNS[0], url);
			contentValues.put(CACHEDATA_COLUMNS[1], hashcode);
			contentValues.put(CACHEDATA_COLUMNS[2], result);

			// New keys leave index at 0; only the update path returns a row count.
			mDatabase.insert(TABLE_CACHE, null, contentValues);
			mDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			// Failures are logged and swallowed. Without setTransactionSuccessful, endTransaction
			// rolls the write back.
			AppLogger.logException(e);
		} finally {
			mDatabase.endTransaction();
		}
		return index;
	}

	/**
	 * Update a cache data.
	 * 
	 * @param url
	 * @param hashcode
	 * @param result
	 * @return
	 */
	public int updateCacheData(String url, int hashcode, String result) {
		int count = 0;
		ContentValues contentValues = new ContentValues();
		// A null result keeps the stored text, since the column is not null.
		if (result != null)
			contentValues.put(CACHEDATA_COLUMNS[2], result);
		contentValues.put(CACHEDATA_COLUMNS[1], hashcode);
		count = mDatabase.update(TABLE_CACHE, contentValues, CACHEDATA_COLUMNS[0] + "=?", new String[] { (url) });
		return count;
	}

	/**
	 * Is already in cache.
	 * 
	 * @param url
	 * @return
	 */
	public boolean isCacheUrlExist(String url) {
		boolean isExist = false;
		Cursor cursor = mDatabase.query(TABLE_CACHE, null, CACHEDATA_COLUMNS[0] + "=?", new String[] { (url) },
				null, null, null);
		isExist = cursor.getCount() != 0;
		cursor.close();
		return isExist;
	}

	/**
	 * Close the database.
	 */
	public void closeDB() {
		if (mDatabase != null) {
			mDatabase.close();
			mDatabase = null;
		}
	}

	class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		/**
		 * Called when no database exists in disk and the helper class needs to
		 * create a new one.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_CACHE_TABLE);
		}

		/**
		 * Called when there is a database version mismatch meaning that the version
		 * of the database on disk needs to be upgraded to the current version.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			if (oldVersion <= 0) {
				try {
					// A missing table makes the drop throw; that is logged and the table is
					// created anyway.
					db.execSQL(DROP_CACHE_TABLE);
				} catch (SQLException e) {
					AppLogger.log("Failed to remove table!!");
					AppLogger.logException(e);
				}

				db.execSQL(CREATE_CACHE_TABLE);
			}
		}
	}
}
