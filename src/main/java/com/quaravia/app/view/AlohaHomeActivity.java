/*
 * Serves as the home menu. It sends users with an empty UDID to the login screen, links eight
 * labels to the app's other screens, and schedules a recurring background upload job. Each menu
 * choice starts its screen and finishes this one. The job is scheduled with the same tag on every
 * onCreate.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.control.UploadScheduller;
import com.quaravia.app.control.data.UserDS;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

public class AlohaHomeActivity extends Activity implements View.OnClickListener {
	TextView tvProfile;
	TextView tvIntroduction;
	TextView tvPractise;
	TextView tvAboutUs;
	TextView tvListening;
	TextView tvAbacus;
	TextView tvMatrix;
	TextView tvFlashCards;

	private int STORAGE_PERMISSION_CODE = 1;
	private int MAPS_RECEIVE_PERMISSION_CODE = 2;

	private boolean exit = false;



	/**
	 * Also used as the job's tag, which identifies the upload job to the dispatcher.
	 */
	private static final String TAG = "ALOHA HOME ACTIVITY";

	private FirebaseJobDispatcher jobDispatcher;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_home);

		// Without a stored UDID the user has to log in first
		UserDS userDS = new UserDS(AlohaHomeActivity.this);
		// finish() does not return from onCreate. The views are still wired and the job is still
		// scheduled before the activity closes.
		if (userDS.getUDID().toString().equals("")) {
			Intent act = new Intent(this, LoginActivity.class);
			startActivity(act);
			finish();
		}


		tvProfile = (TextView) findViewById(R.id.TextView07);
		tvProfile.setOnClickListener(this);

		tvIntroduction = (TextView) findViewById(R.id.textView3);
		tvIntroduction.setOnClickListener(this);

		tvPractise = (TextView) findViewById(R.id.TextView01);
		tvPractise.setOnClickListener(this);

		tvAboutUs = (TextView) findViewById(R.id.TextView06);
		tvAboutUs.setOnClickListener(this);

		tvFlashCards = (TextView) findViewById(R.id.TextView04);
		tvFlashCards.setOnClickListener(this);

		tvListening = (TextView) findViewById(R.id.TextView02);
		tvListening.setOnClickListener(this);

		tvMatrix = (TextView) findViewById(R.id.TextView05);
		tvMatrix.setOnClickListener(this);

		tvAbacus = (TextView) findViewById(R.id.TextView03);
		tvAbacus.setOnClickListener(this);


		// The job recurs, lasts across reboots, runs only with a network connection, first starts
		// within 10 to 15 seconds, and backs off exponentially on retry. With
		// setReplaceCurrent(false), a job already scheduled under the same tag is kept rather than
		// replaced, so repeated visits here do not restart its timer.
		jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
		Job job = jobDispatcher.newJobBuilder()
				.setService(UploadScheduller.class) // the JobService that will be called
				.setLifetime(Lifetime.FOREVER)
				.setRecurring(true)
				.setTag(TAG)
				.setTrigger(Trigger.executionWindow(10, 15)) // start between 10 and 15 seconds from now
				.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
				.setReplaceCurrent(false)
				.setConstraints(Constraint.ON_ANY_NETWORK)
				.build();
		// mustSchedule throws instead of returning an error code if the dispatcher cannot schedule
		// the job, and nothing here catches it.
		jobDispatcher.mustSchedule(job);

	}


	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// Yes dismisses the dialog and finishes the activity; No only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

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


	public void onClick(View v) {
		Intent nextActivity;
		// Matrix opens its settings screen rather than the matrix itself, and Abacus opens
		// MainActivity.
		switch (v.getId()) {

		case R.id.TextView07:

			nextActivity = new Intent(this, AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();

			break;
		case R.id.textView3:
			nextActivity = new Intent(this, AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;

		case R.id.TextView01:

			nextActivity = new Intent(this, AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();

			break;
		case R.id.TextView02:
			nextActivity = new Intent(this, AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView03:
			nextActivity = new Intent(this, MainActivity.class);
			startActivity(nextActivity);
			finish();

			break;
		case R.id.TextView04:
			nextActivity = new Intent(this, AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();

			break;
		case R.id.TextView05:

			nextActivity = new Intent(this, AlohaMatrixSettingsActivity.class);
			startActivity(nextActivity);
			finish();

			break;

		case R.id.TextView06:
			nextActivity = new Intent(this, AlohaAboutUsActivity.class);
			startActivity(nextActivity);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Returns true when the package manager finds a package with the given name, and false when
	 * the lookup throws NameNotFoundException.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager packageManager = getPackageManager();
		try {
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


}
