/*
 * Saves quiz results to score_tbl and reads back the ones not yet marked synced. insert stores a
 * Score with IsSync set to "0", getAllScore returns every row whose IsSync is "0", and delete
 * removes one row by its integer id. Like QuizDS, each method reopens the writable database if it
 * is null or closed and closes it before returning.
 */
package com.quaravia.app.control.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quaravia.app.model.Score;

import java.util.ArrayList;

public class ScoreDS {
	Context context;
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public ScoreDS(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(context);
	}

	public void open() throws SQLException {

		database = dbHelper.getWritableDatabase();

	}

	// Insert Score to Database
	public int insert(Score score) {

		if (database == null) {
			this.open();
		} else {
			if (!database.isOpen()) {
				this.open();
			}
		}

		// Left unassigned if building the values throws; the finally block still closes the
		// database and the exception propagates.
		Long lastID;
		try {

			ContentValues values = new ContentValues();

			values.put(DatabaseHelper.UID, score.getUID());
			values.put(DatabaseHelper.PDATE, score.getPDATE());
			values.put(DatabaseHelper.QTYPE, score.getQTYPE());
			values.put(DatabaseHelper.NOQUIX, score.getNOQUIX());
			values.put(DatabaseHelper.QSPEED, score.getQSPEED());
			values.put(DatabaseHelper.DIG1, score.getDIG1());
			values.put(DatabaseHelper.DIG2, score.getDIG2());
			values.put(DatabaseHelper.CORRECTANZ, score.getCORRECTANZ());
			values.put(DatabaseHelper.STARTDATE, score.getSTARTDATE());
			values.put(DatabaseHelper.ENDTIME, score.getENDTIME());
			values.put(DatabaseHelper.NUM1, score.getNUM1());
			values.put(DatabaseHelper.NUM2, score.getNUM2());
			// Every new row starts as unsynced, which is what makes it visible to getAllScore.
			values.put(DatabaseHelper.IS_SYNC, "0");

			lastID = database.insert(DatabaseHelper.TABLE_SCORE, null, values);

		} finally {
			if (database != null)
				database.close();
		}

		// Either the new autoincrement id or -1 when SQLite rejected the insert.
		return (int) (long) lastID;

	}

	public ArrayList<Score> getAllScore() {

		if (database == null) {
			this.open();
		} else {
			if (!database.isOpen()) {
				this.open();
			}
		}

		ArrayList<Score> scoreList = new ArrayList<Score>();

		// Only rows with IsSync exactly '0' are returned; rows holding any other value are
		// skipped.
		String selectQuery = "SELECT * FROM " + DatabaseHelper.TABLE_SCORE
				+ " WHERE " + DatabaseHelper.IS_SYNC + " ='0'";

		Cursor cursor = database.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			Score s = new Score();

			// The integer id is read as text, so id 5 becomes "5", which delete can take back as
			// sID.
			s.setID(cursor.getString(cursor.getColumnIndex(dbHelper.ID)));
			s.setUID(cursor.getString(cursor.getColumnIndex(dbHelper.UID)));
			s.setPDATE(cursor.getString(cursor.getColumnIndex(dbHelper.PDATE)));
			s.setQTYPE(cursor.getString(cursor.getColumnIndex(dbHelper.QTYPE)));
			s.setNOQUIX(cursor
					.getString(cursor.getColumnIndex(dbHelper.NOQUIX)));
			s.setQSPEED(cursor
					.getString(cursor.getColumnIndex(dbHelper.QSPEED)));
			// DatabaseHelper.DIG1 and dbHelper.DIG1 are the same static constant.
			s.setDIG1(cursor.getString(cursor.getColumnIndex(DatabaseHelper.DIG1)));
			s.setDIG2(cursor.getString(cursor.getColumnIndex(DatabaseHelper.DIG2)));
			s.setCORRECTANZ(cursor.getString(cursor
					.getColumnIndex(dbHelper.CORRECTANZ)));
			s.setSTARTDATE(cursor.getString(cursor
					.getColumnIndex(dbHelper.STARTDATE)));
			s.setENDTIME(cursor
					.getString(cursor.getColumnIndex(dbHelper.ENDTIME)));
			s.setNUM1(cursor.getString(cursor.getColumnIndex(dbHelper.NUM1)));
			s.setNUM2(cursor.getString(cursor.getColumnIndex(dbHelper.NUM2)));

			scoreList.add(s);

		}

		if (cursor != null) {
			cursor.close();
		}

		if (database != null)
			database.close();

		return scoreList;

	}
	
	
	/**
	 * Delete the score with the given id
	 * 
	 * @param sID
	 * @return number of deleted rows
	 */
	public int delete(String sID) {
		if (database == null) {
			this.open();
		} else {
			if (!database.isOpen()) {
				this.open();
			}
		}
		String selectQuery;
		Cursor cursor = null;
		int numDeleted = 0;
		try {

			// The row is looked up first so that the delete runs only when a matching id exists.
			selectQuery = "SELECT * FROM " + DatabaseHelper.TABLE_SCORE
					+ " WHERE " + DatabaseHelper.ID + " = ?";

			cursor = database.rawQuery(selectQuery,
					new String[] { String.valueOf(sID) });

			int cn = cursor.getCount();

			if (cn > 0) {

				// The same id condition as the lookup, so numDeleted is 0 or 1 because id is the
				// primary key.
				numDeleted = database.delete(DatabaseHelper.TABLE_SCORE,
						DatabaseHelper.ID + " = ?",
						new String[] { String.valueOf(sID) });

				Log.v("Success Stauts", numDeleted + "");
			}

		} catch (Exception e) {
			// Any failure is logged and swallowed, and the method then returns whatever numDeleted
			// held, 0 if the delete never ran.
			Log.v("ScoreDS Exception", e.toString());
		} finally {

			if (cursor != null)
				cursor.close();

			// Closed on every path, so the next call on this instance reopens.
			database.close();
		}
		return numDeleted;
	}
}
