/*
 * Renders each location of the list as one row of the row_our_countries layout, filling its three
 * text views from the item's country, title and subtitle.
 */
package com.quaravia.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.model.OurCountriesLocations;

import java.util.ArrayList;

/**
 * One row a location: the country, then the place's title and subtitle.
 */
public class OurCountriesListAdapter extends ArrayAdapter<OurCountriesLocations> {

	public OurCountriesListAdapter(Activity activity, ArrayList<OurCountriesLocations> objects) {
		super(activity, R.layout.row_our_countries, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled rather than inflated again, and all three texts are
		// overwritten, so no value from its earlier item is left showing.
		View row = convertView != null ? convertView
				: View.inflate(getContext(), R.layout.row_our_countries, null);
		OurCountriesLocations location = getItem(position);
		((TextView) row.findViewById(R.id.tvCountry)).setText(location.getCountry());
		((TextView) row.findViewById(R.id.tvLocTitle)).setText(location.getLoc_title());
		((TextView) row.findViewById(R.id.tvLocSub)).setText(location.getLoc_sub());
		return row;
	}
}
