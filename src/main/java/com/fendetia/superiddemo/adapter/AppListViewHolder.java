/*
 * Holds one row's icon, name and authorization-time views so AppListAdapter can reuse them from
 * the row's tag instead of searching the layout again.
 */
package com.fendetia.superiddemo.adapter;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

public final class AppListViewHolder {
	final AppListAdapter adapter;

	public SmartImageView appIcon;

	public TextView appName;
	/**
	 * 授权时间
	 */
	public TextView authTime;

	public AppListViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}

}
