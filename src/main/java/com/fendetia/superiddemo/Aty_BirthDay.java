/*
 * Shows a date picker seeded from the caller's "birthday" extra, or from its "age" extra when no
 * birthday is given, with the derived age and constellation shown beside it. onCreate finds the
 * views first. initValues then fills year, month, day and both text views. Only after that is the
 * picker initialized with those values and a BirthDayChangeListener. Leaving by the back button or
 * the back key both go through finishWithResult, which hands the birthday field back with
 * RESULT_OK.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.superiddemo.time.BirthDayCalculator;

/** 选择生日页面 */
public class Aty_BirthDay extends Activity {
	private TextView titleView;
	private DatePicker datePicker;
	TextView ageView, constellationView;
	private String age;
	String birthday;

	/**
	 * These are the defaults when no birthday is given; month is 1-based here, so the default is
	 * January 1, 1990.
	 */
	private int year = 1990, month = 1, day = 1;

	private void initValues() {
		// getExtras() must not be null; absent keys read as the empty string.
		age = getIntent().getExtras().getString("age", "");
		birthday = getIntent().getExtras().getString("birthday", "");
		if (!birthday.equals("")) {
			year = BirthDayCalculator.parseDate(birthday)[0];
			month = BirthDayCalculator.parseDate(birthday)[1];
			day = BirthDayCalculator.parseDate(birthday)[2];
			ageView.setText(String.valueOf(BirthDayCalculator
					.calculateAge(year, month, day)));
			constellationView.setText(BirthDayCalculator.getConstellation(
					month, day));
		} else {
			// Without a birthday only the year comes from age, so month and day stay at 1; age
			// must then parse as an integer.
			year = BirthDayCalculator.yearOfBirth(Integer.valueOf(age));
			ageView.setText(age);
			constellationView.setText("未填写");
		}
	}

	/** 回调返回结果 */
	private void finishWithResult() {
		Intent result = new Intent();
		result.putExtra("birthday", birthday);
		// RESULT_OK is what the editor's onActivityResult checks before reading
		// "birthday".
		setResult(RESULT_OK, result);
		finish();
	}

	// ===========================系统与View事件================================

	public void btnBack(View v) {
		finishWithResult();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_birthday);
		titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id","bar_title"));
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		ageView = (TextView) findViewById(R.id.age);
		constellationView = (TextView) findViewById(R.id.constellation);
		titleView.setText("选择出生日期");
		initValues();
		// datePicker: 设置为仅限查询已经的日期
		datePicker.setMaxDate(System.currentTimeMillis());
		// DatePicker months are 0-based, so the 1-based month is passed as month - 1.
		datePicker.init(year, month - 1, day, new BirthDayChangeListener(this));
	}
}
