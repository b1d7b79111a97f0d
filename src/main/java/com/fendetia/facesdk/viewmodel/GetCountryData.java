package com.fendetia.facesdk.viewmodel;

import android.content.Context;

import com.fendetia.facesdk.common.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries of the superid_country_group_a .. _z arrays, each item "letter,name,English
 * name,dialing code,MCC".
 */
public class GetCountryData {
	/** The fields of every country, group by group. */
	public static List<String[]> getCountries(Context context) {
		List<String[]> countries = new ArrayList<String[]>();
		for (char c = 'a'; c <= 'z'; c++) {
			int id = MResource.getIdByName(context, "array", "superid_country_group_" + c);
			for (String item : id == 0 ? new String[0] : context.getResources().getStringArray(id)) {
				countries.add(item.split(","));
			}
		}
		return countries;
	}

	/** The fields of the country whose MCC is mcc, or null. */
	public static String[] getCountryByMCC(Context context, String mcc) {
		for (String[] fields : getCountries(context)) {
			if (fields.length > 4 && fields[4].equals(mcc)) {
				return fields;
			}
		}
		return null;
	}
}
