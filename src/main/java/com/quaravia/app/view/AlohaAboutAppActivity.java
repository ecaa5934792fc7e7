/*
 * Shows the about-app text with a bottom navigation bar, and lets the user pull fresh quiz data
 * from the server into local storage. onCreate registers each clickable view with this activity,
 * so onClick picks the action by view id, and each navigation case starts another screen and
 * finishes this one. The quiz-update icon checks connectivity, then calls SyncData.downloadQuiz
 * with this activity, which implements VolleyCallback. onSuccess parses a DOWNLOAD_QUIZ reply into
 * Quiz objects and saves them through QuizDS. Back presses ask for confirmation before closing.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.control.ConnectionDetector;
import com.quaravia.app.control.SyncData;
import com.quaravia.app.control.TaskType;
import com.quaravia.app.control.Toast;
import com.quaravia.app.control.VolleyCallback;
import com.quaravia.app.control.data.QuizDS;
import com.quaravia.app.model.Quiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlohaAboutAppActivity extends Activity implements View.OnClickListener, VolleyCallback {

	TextView tvHomeButton, tvProfileButton;
	ImageView ivBackButton, ivQuizUpdate;
	String sAboutusApp;
	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;

	/**
	 * A view is reached by onClick only if it is registered here. If a layout lacks one of these
	 * ids, findViewById returns null and the following setOnClickListener call throws
	 * NullPointerException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_about_app);

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);

		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);

		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);

		ivQuizUpdate = (ImageView) findViewById(R.id.ImageView01);
		ivQuizUpdate.setOnClickListener(this);

		TextView tvAboutApp = (TextView) findViewById(R.id.textView2);

		// The about text from resources is followed by two contact lines, each set off by a blank
		// line. The same string is both displayed and written to the verbose log.
		sAboutusApp = getResources().getString(R.string.about_app_text) + "\n\nhttp://www.mental-maths.example\n\ninfo@mental-maths.example";
		tvAboutApp.setText(sAboutusApp);
		Log.v("About App", sAboutusApp);

		ivIntro = (ImageView) findViewById(R.id.tv1);
		ivIntro.setOnClickListener(this);

		ivPractise = (ImageView) findViewById(R.id.tv2);
		ivPractise.setOnClickListener(this);

		ivListening = (ImageView) findViewById(R.id.tv3);
		ivListening.setOnClickListener(this);

		ivAbacus = (ImageView) findViewById(R.id.tv4);
		ivAbacus.setOnClickListener(this);

		ivFlash = (ImageView) findViewById(R.id.tv5);
		ivFlash.setOnClickListener(this);

		ivMatrix = (ImageView) findViewById(R.id.tv6);
		ivMatrix.setOnClickListener(this);
	}

	/**
	 * super.onBackPressed is not called, so Back alone never closes this screen. Only Yes calls
	 * finish(), and No just dismisses the dialog and stays here.
	 */
	@Override
	public void onBackPressed() {

		// Asking user if he/she want to exit or not.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						finish();
					}
				});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	// Click Listeners for every clickable object on this page.
	@Override
	public void onClick(View v) {
		// Each navigation case starts its target and then calls finish(), so this screen is not
		// left beneath the new one and Back there will not return here. Ids not listed fall to
		// default and do nothing.
		Intent i;
		switch (v.getId()) {
		case R.id.TextView3:
			i = new Intent(AlohaAboutAppActivity.this, AlohaHomeActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.TextView07:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaProfileActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.ImageView05:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaAboutUsActivity.class);
			startActivity(i);
			finish();
			break;

		// When there is no connection, an error toast is shown and no request is made. Otherwise
		// this activity is passed to downloadQuiz together with DOWNLOAD_QUIZ, the same type that
		// onSuccess switches on.
		case R.id.ImageView01:
			ConnectionDetector cd = new ConnectionDetector(
					AlohaAboutAppActivity.this);
			Toast toast = new Toast();

			if (!cd.isConnectingToInternet()) {
				toast.ErrorToast("No internet connection right now please try again.",
						AlohaAboutAppActivity.this);
			} else {
				new SyncData(AlohaAboutAppActivity.this).downloadQuiz(AlohaAboutAppActivity.this, TaskType.DOWNLOAD_QUIZ);
			}
			break;

		case R.id.tv1:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaIntroductionActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv2:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaPractiseActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv3:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaListeningActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv4:
			i = new Intent(AlohaAboutAppActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv5:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaFlashCardsActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv6:
			i = new Intent(AlohaAboutAppActivity.this,
					AlohaMatrixActivity.class);
			startActivity(i);
			finish();
			break;

		default:
			break;
		}
	}


	/**
	 * The reply must be a JSON object holding a data array. Every element needs quiz_ID, quiz,
	 * cor_Ans, quiz_Type, num_of_Digits, num_of_Quiz and quiz_version, all read as strings. A
	 * parse error or a missing key jumps to the catch and shows ERROR!!!. Nothing is inserted in
	 * that case, because insert runs only after every element has been parsed.
	 */
	@Override
	public void onSuccess(String result, TaskType taskType) {
		// Only DOWNLOAD_QUIZ is handled; results tagged with any other task type are ignored.
		switch (taskType) {
			case DOWNLOAD_QUIZ:
				try {
					JSONObject o = new JSONObject(result);
					JSONArray arr = o.getJSONArray("data");

					// An empty data array inserts nothing and shows no toast at all.
					if (arr.length() > 0) {
						ArrayList<Quiz> objects = new ArrayList<Quiz>();

						for (int i = 0; i < arr.length(); i++) {
							JSONObject jObject = (JSONObject) arr.get(i);

							Quiz quiz = new Quiz();
							quiz.setQUIZ_ID(jObject.getString("quiz_ID"));
							quiz.setQUIZ(jObject.getString("quiz"));
							quiz.setCOR_ANS(jObject.getString("cor_Ans"));
							quiz.setQUIZ_TYPE(jObject.getString("quiz_Type"));
							quiz.setNUM_OF_DIGITS(jObject.getString("num_of_Digits"));
							quiz.setNUM_OF_QUIZ(jObject.getString("num_of_Quiz"));
							quiz.setQUIZ_VERSION(jObject.getString("quiz_version"));
							objects.add(quiz);
						}

						// A positive return from insert is shown with its count, so 5 shows "DONE
						// 5". Zero or less shows ERROR!!! instead.
						int success = new QuizDS(AlohaAboutAppActivity.this).insert(objects);
						if (success > 0) {
							android.widget.Toast.makeText(AlohaAboutAppActivity.this, "DONE " + success, android.widget.Toast.LENGTH_LONG).show();
						} else {
							android.widget.Toast.makeText(AlohaAboutAppActivity.this, "ERROR!!!", android.widget.Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					android.widget.Toast.makeText(AlohaAboutAppActivity.this, "ERROR!!!", android.widget.Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	public void onError(String result, TaskType taskType) {

	}
}
