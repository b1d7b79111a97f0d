/*
 * Process-wide singleton that collects analytics for the face flow: an ordered list of event
 * strings, the last resource id, and two phone-source flags. Each setter overwrites its field, and
 * the Context given to getAnalyticsInstance is not used.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验统计：记录刷脸流程中的事件。
 */
public class ExperientialAnalytics {
	private static ExperientialAnalytics instance;
	/**
	 * Events are appended in call order and nothing here clears them.
	 */
	public final List<String> events = new ArrayList<String>();
	public String resourceId = "";
	public int isPhoneFromToken;
	public int isPhoneFromSim;

	public static synchronized ExperientialAnalytics getAnalyticsInstance(Context context) {
		if (instance == null)
			instance = new ExperientialAnalytics();
		return instance;
	}

	public void addEvent(String event) {
		events.add(event);
	}

	public void addResourceid(String resourceId) {
		this.resourceId = resourceId;
	}

	public void addIsPhoneFromToken(int isPhoneFromToken) {
		this.isPhoneFromToken = isPhoneFromToken;
	}

	public void addIsPhoneFromSim(int isPhoneFromSim) {
		this.isPhoneFromSim = isPhoneFromSim;
	}
}
