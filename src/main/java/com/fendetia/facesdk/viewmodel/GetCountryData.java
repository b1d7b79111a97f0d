package com.fendetia.facesdk.viewmodel;

import android.content.Context;

import com.fendetia.facesdk.common.MResource;

/**
 * The countries of the superid_country_group_a .. _z arrays, each item "letter,name,English
 * name,dialing code,MCC".
 */
public class GetCountryData {
	/** The fields of the country whose MCC is mcc, or null. */
	public static String[] getCountryByMCC(Context context, String mcc) {
		for (char c = 'a'; c <= 'z'; c++) {
			int id = MResource.getIdByName(context, "array", "superid_country_group_" + c);
			for (String item : id == 0 ? new String[0] : context.getResources().getStringArray(id)) {
				String[] fields = item.split(",");
				if (fields.length > 4 && fields[4].equals(mcc)) {
					return fields;
				}
			}
		}
		return null;
	}
}
