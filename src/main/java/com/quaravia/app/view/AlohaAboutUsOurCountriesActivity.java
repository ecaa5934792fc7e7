/*
 * Lists location entries fetched on start and opens a map screen for the entry tapped. It shares
 * the home, profile, back and bottom navigation used by the other about screens. onCreate binds
 * the list and starts GetAllCountriesLocation for NETWORK_COUNTRIES. onTaskCompleted, the
 * DefaultTaskListener callback, parses the reply into OurCountriesLocations, fills the list
 * through OurCountriesListAdapter and attaches the item click handler. The parsed list is kept in
 * a field so that a tap can look up its entry by position. The chosen entry reaches the map screen
 * through that activity's static locations field.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.adapter.OurCountriesListAdapter;
import com.quaravia.app.control.ConnectionDetector;
import com.quaravia.app.control.DefaultTaskListener;
import com.quaravia.app.control.GetAllCountriesLocation;
import com.quaravia.app.control.TaskType;
import com.quaravia.app.control.Toast;
import com.quaravia.app.model.OurCountriesLocations;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlohaAboutUsOurCountriesActivity extends Activity implements View.OnClickListener,
		DefaultTaskListener {

	TextView tvHomeButton, tvProfileButton;
	ImageView ivBackButton;

	ListView listView;
	/**
	 * Set only by onTaskCompleted, and it stays null until a non-empty reply parses. List
	 * positions index straight into it, so it must match the adapter's data.
	 */
	ArrayList<OurCountriesLocations> objects;

	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;
	ImageView ivQuizUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_about_our_countries);

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);

		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);

		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView1);

		// The task starts before the bottom icons are bound. This activity is passed three times
		// along with NETWORK_COUNTRIES, the type that onTaskCompleted switches on.
		new GetAllCountriesLocation(this,
				AlohaAboutUsOurCountriesActivity.this,
				AlohaAboutUsOurCountriesActivity.this,
				TaskType.NETWORK_COUNTRIES).execute();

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
	 * Because super.onBackPressed is not called, Back never closes the screen by itself. Only Yes
	 * calls finish().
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
		// Each navigation case starts its target and finishes this screen. ImageView05 goes back
		// by starting AlohaAboutUsActivity anew rather than by returning to an earlier instance.
		Intent i;
		switch (v.getId()) {
		case R.id.TextView3:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaHomeActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.TextView07:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaProfileActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.ImageView05:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaAboutUsActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv1:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaIntroductionActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv2:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaPractiseActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv3:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaListeningActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv4:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					MainActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv5:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaFlashCardsActivity.class);
			startActivity(i);
			finish();
			break;

		case R.id.tv6:
			i = new Intent(AlohaAboutUsOurCountriesActivity.this,
					AlohaMatrixActivity.class);
			startActivity(i);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Only NETWORK_COUNTRIES is handled. A result equal to "ServerDown" is not parsed and just
	 * shows the generic Error toast.
	 */
	@Override
	public void onTaskCompleted(TaskType taskType, String result) {
		switch (taskType) {
		case NETWORK_COUNTRIES:
			if (!result.equals("ServerDown")) {
				try {
					JSONObject o = new JSONObject(result);
					// Expects {"countries":[...]} with country, lon, lat, loc_title and loc_sub
					// read as strings. A missing key throws, is logged and shown as "Error" below,
					// and no list is shown.
					JSONArray arr = o.getJSONArray("countries");

					// An empty countries array leaves the list blank, attaches no click handler
					// and shows no toast.
					if (arr.length() > 0) {
						// A fresh list replaces the field on each reply. The adapter and the click
						// handler below both read this same instance, so a tap at position 2
						// resolves to the third parsed entry.
						objects = new ArrayList<OurCountriesLocations>();

						for (int i = 0; i < arr.length(); i++) {
							JSONObject jObject = (JSONObject) arr.get(i);

							OurCountriesLocations ourCountriesLocations = new OurCountriesLocations();
							ourCountriesLocations.setCountry(jObject
									.getString("country"));
							ourCountriesLocations.setLon(jObject
									.getString("lon"));
							ourCountriesLocations
									.setLat(jObject.getString("lat"));
							ourCountriesLocations.setLoc_title(jObject
									.getString("loc_title"));
							ourCountriesLocations.setLoc_sub(jObject
									.getString("loc_sub"));

							objects.add(ourCountriesLocations);
						}

						OurCountriesListAdapter adapter = new OurCountriesListAdapter(
								AlohaAboutUsOurCountriesActivity.this, objects);
						listView.setAdapter(adapter);

						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								
								// Connectivity is checked again at tap time, and the map screen
								// opens only while the device is online.
								ConnectionDetector cd = new ConnectionDetector(
										AlohaAboutUsOurCountriesActivity.this);

								if (!cd.isConnectingToInternet()) {
									
									Toast toast = new Toast();
									toast.ErrorToast("No internet connection right now please try again.", AlohaAboutUsOurCountriesActivity.this);
								} else {
									// The entry is handed over through a static field on the map
									// activity, so it must be assigned before startActivity.
									// Unlike the navigation clicks, this does not call finish(),
									// so Back from the map returns to this list.
									AlohaAboutUsOurCountriesMapActivity.locations = objects
											.get(position);
									Intent intent = new Intent(
											AlohaAboutUsOurCountriesActivity.this,
											AlohaAboutUsOurCountriesMapActivity.class);
									startActivity(intent);
								}
							}
						});
					}

				} catch (Exception e) {
					Log.v("Error", e.toString());
					android.widget.Toast.makeText(this, "Error", android.widget.Toast.LENGTH_LONG).show();
				}
			} else {
				android.widget.Toast.makeText(this, "Error", android.widget.Toast.LENGTH_LONG).show();
			}
			break;

		// Results for any other task type are ignored.
		default:
			break;
		}

	}
}
