package com.fendetia.facesdk.activity;

class CountrySideBarListener implements com.fendetia.facesdk.view.SideBar.OnTouchingLetterChangedListener {

	final Aty_CountryPage page;

	CountrySideBarListener(Aty_CountryPage aty_CountryPage) {
		page = aty_CountryPage;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int i = page.countryAdapter.getPositionForSection(s);
		// -1 means the adapter has no section for that letter, so the list keeps its position.
		if (i != -1) {
			page.countryListView.setSelection(i);
		}
	}
}
