/*
 * Date-picker listener that, on every change, updates the constellation and age labels and stores
 * the date as a year-month-day string on the birthday screen.
 */
package com.fendetia.superiddemo;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

import com.fendetia.superiddemo.time.BirthDayCalculator;

class BirthDayChangeListener implements OnDateChangedListener {

    final Aty_BirthDay activity;

    BirthDayChangeListener(Aty_BirthDay activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
        // DatePicker months run 0 to 11, so 1 is added and the calculator receives months 1 to 12.
        activity.constellationView.setText(BirthDayCalculator
                .getConstellation(monthOfYear + 1,
                        dayOfMonth));
        activity.ageView.setText(String.valueOf(BirthDayCalculator
                .calculateAge(year,
                        monthOfYear + 1, dayOfMonth)));
        // Month and day are zero-padded: year 1990, monthOfYear 2, day 5 gives "1990-03-05".
        activity.birthday = year + "-" + String.format("%02d", monthOfYear + 1)
                + "-" + String.format("%02d", dayOfMonth);
    }

}
