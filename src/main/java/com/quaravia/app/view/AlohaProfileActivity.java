package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.control.data.UserDS;
import com.quaravia.app.model.User;

/**
 * Profile screen. It shows the stored user's name, username, email, country and the date the
 * account is valid until, and sends to login when no user is stored.
 */
public class AlohaProfileActivity extends Activity implements View.OnClickListener {

	TextView tvHomeButton, tvProfileButton;
	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a stored user there is nothing to show, so the user has to log in first. The
		// return matters: finish() alone does not leave onCreate.
		User user = new UserDS(this).getCurrentUser();
		if (user == null) {
			Intent act = new Intent(this, LoginActivity.class);
			startActivity(act);
			finish();
			return;
		}

		setContentView(R.layout.activity_aloha_profile);

		((TextView) findViewById(R.id.textViewName)).setText(user.getUSER_FIRSTNAME() + " " + user.getUSER_LASTNAME());
		((TextView) findViewById(R.id.textViewUsername)).setText(user.getUSER_USERNAME());
		((TextView) findViewById(R.id.textViewEmail)).setText(user.getUSER_EMAIL());
		((TextView) findViewById(R.id.textViewCountry)).setText(user.getUSER_COUNTRY());
		((TextView) findViewById(R.id.textViewValidUntil)).setText(user.getUSER_VALID_UNTIL());

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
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
	 * Asks before leaving. Only "Yes" closes the screen.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AlohaProfileActivity.this.finish();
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

	/**
	 * Every target is started and this screen finished, so Back from the target does not return
	 * here.
	 */
	@Override
	public void onClick(View v) {
		Intent nextActivity;
		switch (v.getId()) {
		case R.id.TextView3:
			nextActivity = new Intent(this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		// Profile points at this same class, so it reloads the screen.
		case R.id.TextView07:
			nextActivity = new Intent(this, AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv1:
			nextActivity = new Intent(this, AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv2:
			nextActivity = new Intent(this, AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv3:
			nextActivity = new Intent(this, AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv4:
			nextActivity = new Intent(this, MainActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv5:
			nextActivity = new Intent(this, AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv6:
			nextActivity = new Intent(this, AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		}
	}
}
