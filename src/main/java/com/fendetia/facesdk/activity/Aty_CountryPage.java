package com.fendetia.facesdk.activity;

import android.widget.ListView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.SideBar;
import com.fendetia.facesdk.viewmodel.GetCountryData;

/**
 * The country list of the register popup, with the letters down its side; the chosen country's
 * "name" and "code" are the result.
 */
public class Aty_CountryPage extends BaseActivity {
	ListView countryListView;
	CountryAdapter countryAdapter;
	SideBar sideBar;

	@Override
	protected int getContentLayoutId() {
		return MResource.getIdByName(this, "layout", "superid_aty_countrypage");
	}

	@Override
	protected void initView() {
		countryListView = (ListView) findViewById(MResource.getIdByName(this, "id", "countrylist"));
		sideBar = (SideBar) findViewById(MResource.getIdByName(this, "id", "sidebar"));
	}

	@Override
	protected void initData() {
		countryAdapter = new CountryAdapter(this, GetCountryData.getCountries(this));
		countryListView.setAdapter(countryAdapter);
	}

	@Override
	protected void initActions() {
		countryListView.setOnItemClickListener(new CountryItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(this));
	}
}
