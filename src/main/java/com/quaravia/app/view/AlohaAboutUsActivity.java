/*
 * Serves as the about menu, leading to the app description or, when online, to the countries list,
 * alongside home, profile and six bottom icons. onCreate registers every clickable view with this
 * activity, and onClick picks the action by view id. Each case starts the next screen and finishes
 * this one. The two countries entries first check connectivity; when offline they stay on this
 * screen and show an error toast. Back asks for confirmation before closing.
 */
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
import com.quaravia.app.control.ConnectionDetector;
import com.quaravia.app.control.Toast;

public class AlohaAboutUsActivity extends Activity implements View.OnClickListener {

	/**
	 * Each pair is an image and its arrow, and both views in a pair lead to the same screen.
	 */
	ImageView ivAboutAppImage, ivAboutAppArrow;
	ImageView ivOurCountriesImage, ivOurCountriesArrow;
	TextView tvHomeButton, tvProfileButton;

	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;
	ImageView ivQuizUpdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_about);

		ivAboutAppImage = (ImageView) findViewById(R.id.ImageView02);
		ivAboutAppImage.setOnClickListener(this);

		ivAboutAppArrow = (ImageView) findViewById(R.id.ImageView03);
		ivAboutAppArrow.setOnClickListener(this);

		ivOurCountriesImage = (ImageView) findViewById(R.id.imageView2);
		ivOurCountriesImage.setOnClickListener(this);

		ivOurCountriesArrow = (ImageView) findViewById(R.id.ImageView04);
		ivOurCountriesArrow.setOnClickListener(this);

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
	 * super.onBackPressed is not called, so only the Yes button closes the screen. No just
	 * dismisses the dialog and leaves the user where they were.
	 */
	@Override
	public void onBackPressed() {
		
		//Asking user if he/she want to exit or not.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Exit");
				builder.setMessage("Are you sure you want to exit?");

				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
								finish();
							}
						});
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();

				alert.show();
	}
	
	//Click Listeners for every clickable object on this page.
	@Override
	public void onClick(View v) {
		// Navigation cases call finish() after startActivity, so this menu is not kept on the back
		// stack. Unlisted ids fall to default and are ignored.
		Intent i;
		switch (v.getId()) {
		// ImageView02 and ImageView03 both open AlohaAboutAppActivity.
		case R.id.ImageView02:
			i = new Intent(AlohaAboutUsActivity.this,
					AlohaAboutAppActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.ImageView03:
			i = new Intent(AlohaAboutUsActivity.this,
					AlohaAboutAppActivity.class);
			startActivity(i);
			finish();
			break;

		// The countries screen starts loading its list as soon as it is created, so the connection
		// is checked here first. When offline, neither startActivity nor finish() runs, and the
		// user stays on this menu.
		case R.id.imageView2:
			ConnectionDetector cd = new ConnectionDetector(
					AlohaAboutUsActivity.this);

			if (!cd.isConnectingToInternet()) {
				Toast toast = new Toast();
				toast.ErrorToast("No internet connection right now.", AlohaAboutUsActivity.this);
			} else {
				i = new Intent(AlohaAboutUsActivity.this,
						AlohaAboutUsOurCountriesActivity.class);
				startActivity(i);
				finish();
			}

			break;

		// This case repeats the imageView2 case for the arrow view, so any change to one should
		// also be made to the other.
		case R.id.ImageView04:
			ConnectionDetector cd1 = new ConnectionDetector(
					AlohaAboutUsActivity.this);
			

			if (!cd1.isConnectingToInternet()) {
				Toast toast1 = new Toast();
				toast1.ErrorToast("No internet connection right now.", AlohaAboutUsActivity.this);
			} else {
				i = new Intent(AlohaAboutUsActivity.this,
						AlohaAboutUsOurCountriesActivity.class);
				startActivity(i);
				finish();
			}

			break;

		// Home and profile are reached the same way from every about screen: start the target,
		// then finish this one.
		case R.id.TextView3:
			i = new Intent(AlohaAboutUsActivity.this, AlohaHomeActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.TextView07:
			i = new Intent(AlohaAboutUsActivity.this,
					AlohaProfileActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv1: i = new Intent(AlohaAboutUsActivity.this, AlohaIntroductionActivity.class);
		startActivity(i);
		finish();
		break;
		
	case R.id.tv2: i = new Intent(AlohaAboutUsActivity.this, AlohaPractiseActivity.class);
		startActivity(i);
		finish();
		break;
		
	case R.id.tv3: i = new Intent(AlohaAboutUsActivity.this, AlohaListeningActivity.class);
		startActivity(i);
		finish();
		break;
		
	case R.id.tv4: i = new Intent(AlohaAboutUsActivity.this, MainActivity.class);
		startActivity(i);
		finish();
		break;
		
	case R.id.tv5: i = new Intent(AlohaAboutUsActivity.this, AlohaFlashCardsActivity.class);
		startActivity(i);
		finish();
		break;
		
	case R.id.tv6: i = new Intent(AlohaAboutUsActivity.this, AlohaMatrixActivity.class);
		startActivity(i);
		finish();
		break;

		default:
			break;
		}
	}
}
