/*
 * Acts as the practice menu hub. onCreate makes this activity the click listener for fifteen
 * views, and onClick maps each view id to a screen, starting it and then finishing this one. The
 * topic images (multiply, division, square, square root, time table, add/sub), the tv1–tv6 row,
 * and the home, profile and back controls all share one switch. The system back key instead asks
 * for confirmation before closing.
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

public class AlohaPractiseActivity extends Activity implements View.OnClickListener{

	TextView tvHomeButton, tvProfileButton;
	ImageView ivBackButton, ivQuizUpdate, ivMultiply, ivDivision, ivSquare, ivSquareRoot, ivTimeTable,
	ivAddSub, ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise);
		
		// The ids bound here are the case labels in onClick. Rebinding a view to another id means
		// changing its case too, or the click falls through the switch unhandled.
		tvHomeButton = (TextView)findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView)findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		ivBackButton	= (ImageView)findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);
		ivMultiply = (ImageView)findViewById(R.id.TextView03);
		ivMultiply.setOnClickListener(this);
		ivDivision = (ImageView)findViewById(R.id.ImageView01);
		ivDivision.setOnClickListener(this);
		ivSquare = (ImageView)findViewById(R.id.ImageView03);
		ivSquare.setOnClickListener(this);
		ivSquareRoot = (ImageView)findViewById(R.id.TextView04);
		ivSquareRoot.setOnClickListener(this);
		ivTimeTable = (ImageView)findViewById(R.id.TextView02);
		ivTimeTable.setOnClickListener(this);
		ivAddSub = (ImageView)findViewById(R.id.ImageView02);
		ivAddSub.setOnClickListener(this);
		
		// Second row: tv1 to tv6 open AlohaIntroductionActivity, this same practice screen,
		// AlohaListeningActivity, MainActivity, AlohaFlashCardsActivity and AlohaMatrixActivity.
		ivIntro = (ImageView)findViewById(R.id.tv1);
		ivIntro.setOnClickListener(this);
		ivPractise = (ImageView)findViewById(R.id.tv2);
		ivPractise.setOnClickListener(this);
		ivListening = (ImageView)findViewById(R.id.tv3);
		ivListening.setOnClickListener(this);		
		ivAbacus = (ImageView)findViewById(R.id.tv4);
		ivAbacus.setOnClickListener(this);
		ivFlash = (ImageView)findViewById(R.id.tv5);
		ivFlash.setOnClickListener(this);
		ivMatrix = (ImageView)findViewById(R.id.tv6);
		ivMatrix.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {

		// Yes finishes the activity; No only closes the dialog and keeps the menu open.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	public void onClick(View v) {
		// Every branch builds an explicit Intent, starts it and calls finish(), so this menu does
		// not stay beneath the new screen. An id not listed here is ignored.
		switch(v.getId()){
		case R.id.TextView3:
			Intent nextActivity = new Intent(AlohaPractiseActivity.this,AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView07:
			Intent nextActivity1 = new Intent(AlohaPractiseActivity.this,AlohaProfileActivity.class);
			startActivity(nextActivity1);
			finish();
			break;
		// The back image goes to AlohaHomeActivity, the same target as the home label.
		case R.id.ImageView05:
			Intent nextActivity2 = new Intent(AlohaPractiseActivity.this,AlohaHomeActivity.class);
			startActivity(nextActivity2);
			finish();
			break;
		case R.id.TextView03:
			Intent nextActivity3 = new Intent(AlohaPractiseActivity.this,AlohaPractiseMultiplyActivity.class);
			startActivity(nextActivity3);
			finish();
			break;
		case R.id.ImageView01:
			Intent nextActivity4 = new Intent(AlohaPractiseActivity.this,AlohaPractiseDivisionActivity.class);
			startActivity(nextActivity4);
			finish();
			break;
		case R.id.ImageView03:
			Intent nextActivity5 = new Intent(AlohaPractiseActivity.this,AlohaPractiseSquareActivity.class);
			startActivity(nextActivity5);
			finish();
			break;
		case R.id.TextView04:
			Intent nextActivity6 = new Intent(AlohaPractiseActivity.this,AlohaPractiseSquareRootActivity.class);
			startActivity(nextActivity6);
			finish();
			break;
		case R.id.TextView02:
			Intent nextActivity7 = new Intent(AlohaPractiseActivity.this,AlohaPractiseTimeTableActivity.class);
			startActivity(nextActivity7);
			finish();
			break;
		case R.id.ImageView02:
			Intent nextActivity8 = new Intent(AlohaPractiseActivity.this,AlohaPractiseAddSubActivity.class);
			startActivity(nextActivity8);
			finish();
			break;
		case R.id.tv1:
			Intent nextAcitivity1 = new Intent(AlohaPractiseActivity.this, AlohaIntroductionActivity.class);
			startActivity(nextAcitivity1);
			finish();
			break;
		case R.id.tv2:
			// Relaunches AlohaPractiseActivity itself, so choosing it creates a fresh copy of this
			// menu and finishes the current one.
			Intent nextActivity1v = new Intent(AlohaPractiseActivity.this, AlohaPractiseActivity.class);
			startActivity(nextActivity1v);
			finish();
			break;
		case R.id.tv3:
			Intent nextActivity2v = new Intent(AlohaPractiseActivity.this, AlohaListeningActivity.class);
			startActivity(nextActivity2v);
			finish();
			break;
		case R.id.tv4:
			Intent nextActivity3v = new Intent(AlohaPractiseActivity.this, MainActivity.class);
			startActivity(nextActivity3v);
			finish();
			break;
		case R.id.tv5:
			Intent nextActivity4v = new Intent(AlohaPractiseActivity.this, AlohaFlashCardsActivity.class);
			startActivity(nextActivity4v);
			finish();
			break;
		case R.id.tv6:
			Intent nextActivity5v = new Intent(AlohaPractiseActivity.this, AlohaMatrixActivity.class);
			startActivity(nextActivity5v);
			finish();
			break;
		}
	}
}
