package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A country is chosen: its name and dialing code go back to the screen that opened the list.
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
	final Aty_CountryPage page;

	CountryItemClickListener(Aty_CountryPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] country = page.countryAdapter.countries.get(position);
		page.setResult(Aty_CountryPage.RESULT_OK, new Intent().putExtra("name", country[1]).putExtra("code", country[3]));
		page.finish();
	}
}
