/*
 * Loads and reads the quiz list through its own DatabaseHelper. insert replaces the whole quiz
 * table with the given list. getAllQuiz returns the rows that match a quiz type, digit count and
 * quiz count. Each method opens the writable database if the field is null or closed, and closes
 * it before returning, so one instance can serve repeated calls without holding a connection open
 * between them.
 */
package com.quaravia.app.control.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quaravia.app.model.Quiz;

import java.util.ArrayList;

public class QuizDS {
	Context context;
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public QuizDS(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(context);
	}

	public void open() throws SQLException {

		// Can trigger schema creation or upgrade on first use; the handle is kept in the field
		// that the other methods close.
		database = dbHelper.getWritableDatabase();

	}

	// Insert Quiz to Database
	public int insert(ArrayList<Quiz> quizList) {

		// The reopen check is needed because every method closes the database at its end, leaving
		// the field set but closed.
		if (database == null) {
			this.open();
		} else {
			if (!database.isOpen()) {
				this.open();
			}
		}

		// Starts at 0 so an empty list returns 0.
		Long lastID = Long.valueOf(0);
		Cursor c = null;
		try {
			// The cursor serves only to count rows before the table is cleared.
			c = database.rawQuery("SELECT * FROM " + dbHelper.TABLE_QUIZ, null);

			if (c.getCount() > 0) {
				// A null where clause deletes every row and returns how many were removed.
				int updated = database.delete(dbHelper.TABLE_QUIZ, null, null);
				Log.v("updated", updated + "");
			}

			for (Quiz quiz : quizList) {

				ContentValues values = new ContentValues();

				values.put(DatabaseHelper.QUIZ_ID, quiz.getQUIZ_ID());
				values.put(DatabaseHelper.QUIZ, quiz.getQUIZ());
				values.put(DatabaseHelper.COR_ANS, quiz.getCOR_ANS());
				values.put(DatabaseHelper.QUIZ_TYPE, quiz.getQUIZ_TYPE());
				values.put(DatabaseHelper.NUM_OF_DIGITS,
						quiz.getNUM_OF_DIGITS());
				values.put(DatabaseHelper.NUM_OF_QUIZ, quiz.getNUM_OF_QUIZ());
				values.put(DatabaseHelper.QUIZ_VERSION,
						quiz.getQUIZ_VERSION());

				// Only the last insert's row id is kept; -1 from an earlier failed insert is
				// overwritten by later successes.
				lastID = database.insert(DatabaseHelper.TABLE_QUIZ, null,
						values);

			}

		} finally {
			if (c != null)
				c.close();
			// Runs even when a query or insert throws, so the next call has to reopen.
			database.close();
		}
		// Unboxes the Long and narrows it to int.
		return (int) (long) lastID;

	}

	public ArrayList<Quiz> getAllQuiz(String quizType, int noOfDigits,
			int noOfQuiz) {

		if (database == null) {
			this.open();
		} else {
			if (!database.isOpen()) {
				this.open();
			}
		}

		ArrayList<Quiz> quizList = new ArrayList<Quiz>();

		// The columns are TEXT, so numbers are compared as strings; noOfDigits 2 matches a stored
		// "2" but not "02".
		String selectQuery = "SELECT * FROM " + dbHelper.TABLE_QUIZ + " WHERE "

				+ dbHelper.QUIZ_TYPE + " = ?" + " AND "

				+ dbHelper.NUM_OF_DIGITS + " = ?" + " AND "

				+ dbHelper.NUM_OF_QUIZ + " = ?";

		// Bound arguments keep quizType out of the SQL text.
		Cursor cursor = database.rawQuery(selectQuery, new String[] {
				String.valueOf(quizType), String.valueOf(noOfDigits),
				String.valueOf(noOfQuiz) });

		while (cursor.moveToNext()) {
			Quiz s = new Quiz();

			s.setQUIZ_ID(cursor.getString(cursor
					.getColumnIndex(dbHelper.QUIZ_ID)));
			s.setQUIZ(cursor.getString(cursor.getColumnIndex(dbHelper.QUIZ)));
			s.setCOR_ANS(cursor.getString(cursor
					.getColumnIndex(dbHelper.COR_ANS)));
			s.setQUIZ_TYPE(cursor.getString(cursor
					.getColumnIndex(dbHelper.QUIZ_TYPE)));
			s.setNUM_OF_DIGITS(cursor.getString(cursor
					.getColumnIndex(dbHelper.NUM_OF_DIGITS)));
			s.setNUM_OF_QUIZ(cursor.getString(cursor
					.getColumnIndex(dbHelper.NUM_OF_QUIZ)));
			s.setQUIZ_VERSION(cursor.getString(cursor
					.getColumnIndex(dbHelper.QUIZ_VERSION)));

			quizList.add(s);
		}

		if (cursor != null) {
			cursor.close();
		}

		// Closed even on an empty result; an exception in the loop would skip both closes.
		if (database != null)
			database.close();

		return quizList;

	}
}
