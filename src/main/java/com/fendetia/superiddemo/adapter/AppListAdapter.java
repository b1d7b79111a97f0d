/*
 * Supplies rows for a list view from a list of string-keyed maps, one map per authorized app.
 * getView inflates a row layout only when no recycled view is given, keeps its three views in an
 * AppListViewHolder stored as the view's tag, then fills in the icon URL, the name and a labelled,
 * formatted authorization time from the map at that position.
 */
package com.fendetia.superiddemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetia.superiddemo.R;
import com.fendetia.superiddemo.time.BirthDayCalculator;
import com.loopj.android.image.SmartImageView;

import java.util.List;
import java.util.Map;

public class AppListAdapter extends BaseAdapter {
	/**
	 * Kept by reference, not copied; getCount reads its size on every call.
	 */
	private List<Map<String, Object>> apps;
	private LayoutInflater inflater = null;
	
	public AppListAdapter(Context context, List<Map<String, Object>> apps) {
		inflater = LayoutInflater.from(context);
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the position itself, boxed as an Integer, not the map at that position.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppListViewHolder holder;
		// A null convertView means no recycled row exists; the holder is put in the tag so later
		// reuse skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_applist, null);
			holder = new AppListViewHolder(this);
			holder.appIcon = (SmartImageView) convertView.findViewById(R.id.img_app_icon);
			holder.appName = (TextView) convertView.findViewById(R.id.text_app_name);
			holder.authTime = (TextView) convertView.findViewById(R.id.text_auth_time);
			convertView.setTag(holder);
		} else {
			holder = (AppListViewHolder) convertView.getTag();
		}
		
		// Each map must hold non-null values under appicon, appname and authtime, since toString
		// is called on them directly; a missing key throws NullPointerException.
		holder.appIcon.setImageUrl(apps.get(position).get("appicon").toString());
		holder.appName.setText(apps.get(position).get("appname").toString());
		holder.authTime.setText("授权时间："
				+ BirthDayCalculator.formatTime(apps.get(position).get("authtime")
                                                   .toString()));
		
		return convertView;
	}

}
