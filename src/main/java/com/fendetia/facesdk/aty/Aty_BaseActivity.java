/*
 * Base activity that, after the platform onCreate, fetches the shared ExperientialAnalytics
 * instance into eAnalytics for its subclasses.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.os.Bundle;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;

/**
 * SDK 页面的基类：持有体验统计。
 */
public class Aty_BaseActivity extends Activity {
    protected ExperientialAnalytics eAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eAnalytics = ExperientialAnalytics.getAnalyticsInstance(getApplicationContext());
    }
}
