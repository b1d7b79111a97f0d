/*
 * Moves the country list of Aty_CountryPage to the position its adapter reports for the letter
 * touched on the SideBar.
 */
package com.fendetia.facesdk.activity;

class CountrySideBarListener implements com.fendetia.facesdk.view.SideBar.OnTouchingLetterChangedListener {

	final Aty_CountryPage page;

	CountrySideBarListener(Aty_CountryPage aty_CountryPage) {
		page = aty_CountryPage;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		int position = page.countryAdapter.getPositionForSection(letter);
		// A position of -1 means the adapter has no section for that letter, so the list stays
		// put.
		if (position != -1) {
			page.countryListView.setSelection(position);
		}
	}
}
