/*
 * Feeds DeleteAppSuccessHandler a table of service replies and checks which codes it reports and
 * whether the cached access_token survives. Both callbacks add to the same list, so the order in
 * which codes are reported shows as well.
 */
package com.fendetia.superiddemo.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteAppSuccessHandlerTest {
	@Test
	public void serviceRepliesMapToCodesAndBadLoginsClearTheToken() {
		Context context = RuntimeEnvironment.getApplication();
		List<Integer> codes = new ArrayList<Integer>();
		DeleteAppSuccessHandler handler = new DeleteAppSuccessHandler(null, codes::add, codes::add, context);
		// A 1002 error naming a field: access_token maps to 116 and clears the token, app_token
		// maps to 115, and app_id maps to 1000.
		String invalid = "{\"error_code\":1002,\"message\":\"invalid \\\"%s\\\"\"}";
		// reply, codes reported, cached access_token afterwards
		String[][] cases = { { "{\"status\":200}", "[200]", "a" },
				{ String.format(invalid, "access_token"), "[116]", "" },
				{ String.format(invalid, "app_token"), "[115]", "a" },
				{ String.format(invalid, "app_id"), "[1000]", "a" },
				{ "{\"error_code\":1006}", "[1006, 1007]", "" },
				{ "{\"error_code\":1007}", "[1007]", "" },
				{ "{\"error_code\":1016}", "[1016]", "a" },
				{ "{\"error_code\":1003}", "[1000]", "a" },
				{ "not json", "[]", "a" } };
		for (String[] c : cases) {
			codes.clear();
			// The token is reset to "a" before each case, so an empty value afterwards means this
			// reply cleared it.
			Cache.saveCached(context, "access_token", "a");
			handler.onSuccess(c[0]);
			// The reply is the assertion message, so a failure names its case; for example error
			// 1006 must report 1006 and then 1007.
			assertEquals(c[0], c[1], codes.toString());
			assertEquals(c[0], c[2], Cache.getCached(context, "access_token"));
		}
	}
}
