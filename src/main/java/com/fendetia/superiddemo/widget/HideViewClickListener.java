/*
 * Click listener that hides the host banner's view field by setting it to GONE.
 */
package com.fendetia.superiddemo.widget;

import android.view.View;

class HideViewClickListener
		implements View.OnClickListener
{
	final ActiveBannerView host;
	
	HideViewClickListener(final ActiveBannerView outer)
	{
		this.host = outer;
	}
	
	@Override
	public void onClick(final View v)
	{
		this.host.view.setVisibility(View.GONE);
	}
}
