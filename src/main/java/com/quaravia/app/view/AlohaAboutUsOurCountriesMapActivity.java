/*
 * Shows one location from the static locations field on a map, with a red marker and a red title,
 * and links to the app's other screens. The caller must set locations before starting the
 * activity, because onCreate reads its title, latitude and longitude. onCreate hands its saved
 * state to the MapView, parses the coordinates and calls setMarkerOnMap. The lifecycle overrides
 * pass resume, pause, destroy and low-memory calls on to the same MapView. onPause finishes the
 * activity and clears locations, so each visit needs locations set again.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.model.OurCountriesLocations;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class AlohaAboutUsOurCountriesMapActivity extends Activity implements View.OnClickListener {
	TextView tvHomeButton;
	TextView tvProfileButton;
	ImageView ivBackButton;
	ImageView ivIntro;
	ImageView ivPractise;
	ImageView ivListening;
	ImageView ivAbacus;
	ImageView ivFlash;
	ImageView ivMatrix;
	ImageView ivQuizUpdate;

	/**
	 * The caller sets this before launch. onCreate throws a NullPointerException at the title line
	 * if it is still null, and onPause sets it back to null.
	 */
	public static OurCountriesLocations locations;
	MapView mapView;
	GoogleMap map;
	Marker myLocation;
	/**
	 * Camera zoom level, used both for the first jump and for the animated zoom in setMarkerOnMap.
	 */
	private float zoom = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_about_our_countries_map);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/coopbl.ttf");
		final TextView tvTitle = (TextView) findViewById(R.id.ImageView02);
		
		tvTitle.setText( locations.getLoc_title());
		tvTitle.setTypeface(tf);
		tvTitle.setTextColor(Color.parseColor("#FF0000"));
		
		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		
		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);
		
		mapView = (MapView) findViewById(R.id.map);
		// MapView needs the activity lifecycle forwarded to it. onCreate has to come first,
		// and the later onResume, onPause, onDestroy and onLowMemory calls keep it in step.
		mapView.onCreate(savedInstanceState);

		// A latitude or longitude that does not parse as a double throws here. The exception is
		// only printed, and the map is left without a marker.
		try {
			double latitude = Double.parseDouble(locations.getLat());
			double longitude = Double.parseDouble(locations.getLon());

			// Gets to GoogleMap from the MapView and does initialization stuff
			map = mapView.getMap();

			MapsInitializer.initialize(this);

			LatLng point = new LatLng(latitude, longitude);

			// This runs inside the try, so a failure while drawing the marker or moving the camera
			// is printed the same way as a bad coordinate.
			setMarkerOnMap(point);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		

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
	 * Asks before leaving. Yes dismisses the dialog and finishes the activity; No only dismisses
	 * the dialog and the screen stays.
	 */
	public void onBackPressed() {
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
	 /**
	  * Clears any earlier markers through the map fetched in onCreate, then fetches the map again
	  * and adds one red marker at the point. The camera jumps there at the zoom level, then
	  * animates a zoom to that same level over 2000 ms. With zoom 16, the camera ends centred on
	  * the point at level 16.
	  */
	 private void setMarkerOnMap(LatLng point) {
        	map.clear();
        	
     		map = mapView.getMap();
     		MarkerOptions markerOptions = new MarkerOptions();
     		markerOptions.position(point);
     		markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

     		map.addMarker(markerOptions);

     		map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoom));

     		// Zoom in, animating the camera.
     		map.animateCamera(CameraUpdateFactory.zoomTo(zoom), 2000, null);

     	}
	 @Override
	    public void onResume() {
	        // The MapView resumes before the activity's own onResume runs.
	        mapView.onResume();
	        super.onResume();
	    }

	    @Override
	    public void onDestroy() {
	        // The activity is torn down first, then the MapView is told to release its resources.
	        super.onDestroy();
	        mapView.onDestroy();
	    }

	    @Override
	    public void onLowMemory() {
	        super.onLowMemory();
	        mapView.onLowMemory();
	    }
	
	@Override
	public void onClick(View v) {
		Intent nextActivity;
		// Each navigation target starts its activity and then finishes this one, so this screen
		// does not stay on the back stack. The back icon only finishes. The tv4 icon opens
		// MainActivity.
		switch (v.getId()) {
		case R.id.TextView3:
		
			nextActivity = new Intent(this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();

			break;
		case R.id.ImageView05:
			this.finish();
			break;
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
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Finishing on every pause closes the screen whenever it leaves the foreground. Clearing
		// locations afterwards drops the shared static reference, so the next launch must set it
		// again.
		this.finish();
		locations = null;
	}
}
