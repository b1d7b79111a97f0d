/*
 * Text watcher that trims the name field after each edit by a weighted length limit and puts the
 * placeholder hint back when the field is empty.
 */
package com.fendetia.superiddemo;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthWatcher implements TextWatcher {

    final Aty_EditUserinfo activity;

    NameLengthWatcher(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0)
            activity.nameEdit.setHint(activity.placeholder);
        // Chinese characters count as two; text past a weight of 20 is cut off
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            // Example: ten ideographs weigh 20, so an eleventh at index 10 raises the count to 22
            // and everything from index 10 on is deleted.
            if (s.toString().substring(i, i + 1).matches("[\u4E00-\u9FA5]"))
                count = count + 2;
            else
                count++;
            if (count > 20)
                s.delete(i, s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
