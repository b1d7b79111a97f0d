package com.fendetia.facesdk.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The country list: "name +code" per row, in the order of the letter groups.
 */
class CountryAdapter extends ArrayAdapter<String> {
	final List<String[]> countries;

	CountryAdapter(Context context, List<String[]> countries) {
		super(context, android.R.layout.simple_list_item_1);
		this.countries = countries;
		for (String[] country : countries) {
			add(country[1] + "  +" + country[3]);
		}
	}

	/** The first row of the letter's group, or -1. */
	int getPositionForSection(String letter) {
		for (int i = 0; i < countries.size(); i++) {
			if (countries.get(i)[0].equalsIgnoreCase(letter)) {
				return i;
			}
		}
		return -1;
	}
}
