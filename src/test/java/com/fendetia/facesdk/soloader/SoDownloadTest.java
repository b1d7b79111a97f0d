/*
 * Runs the native library update end to end against a local StandInService. A zip holding one
 * library file is served as the update, an app token is fetched with it, and the update answer's
 * url, sha1 and folder name are cached. checkSoAndDownload is then run with the service intent it
 * started, and a progress value of 100 marks the end of the download. The second round caches a
 * different SHA-1 and expects nothing to be unpacked.
 */
package com.fendetia.facesdk.soloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkSoUpdate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class SoDownloadTest {
	@Test
	public void downloadedZipIsCheckedAndUnpacked() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		// The zip is built in memory so the service serves exactly these bytes; the entry name and
		// the three bytes are what the unpacked file is compared with.
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zip);
		out.putNextEntry(new ZipEntry("libface-jni.so"));
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		StandInService service = StandInService.start();
		try {
			service.serveUpdate(zip.toByteArray());
			// One list collects the token, the update JSON and the progress values in arrival
			// order, so each wait is on its size: index 0 is the token and index 1 is the update
			// answer.
			final List<Object> results = new ArrayList<Object>();
			SuperID.requestApptoken(context, token -> results.add(token), () -> results.add("fail"));
			Await.until(() -> results.size() == 1);
			new MsdkSoUpdate(context, (String) results.get(0), json -> results.add(json), () -> results.add("fail"));
			Await.until(() -> results.size() == 2);
			// what an app caches from the update answer before asking for the download
			JSONObject data = ((JSONObject) results.get(1)).getJSONObject("data");
			Cache.saveCached(context, "sourl", data.getString("url"), "sosha1", data.getString("sha1"), "sofoldername",
					data.getString("folder_name"));

			SoDownloadManager.checkSoAndDownload(context, progress -> results.add(progress));
			// Robolectric records a started service without running it, so the test takes the
			// recorded intent and calls onHandleIntent itself on the test thread.
			Intent intent = shadowOf(context).getNextStartedService();
			Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);
			Await.until(() -> results.contains(100));
			File so = new File(context.getFilesDir(), data.getString("folder_name") + "/libface-jni.so");
			assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(so.toPath()));

			// a zip whose SHA-1 differs from the cached one is not unpacked
			so.delete();
			// Only the SHA-1 entry is overwritten, so url and folder name still point at the same
			// zip, which is downloaded again but no longer matches.
			Cache.saveCached(context, "sosha1", "0");
			// Clearing the list keeps the first round's 100 from ending the next wait at once.
			results.clear();
			SoDownloadManager.checkSoAndDownload(context, progress -> results.add(progress));
			intent = shadowOf(context).getNextStartedService();
			Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);
			Await.until(() -> results.contains(100));
			assertEquals(false, so.exists());
		} finally {
			// The service is stopped in finally so a failed assertion does not leave it running.
			service.stop();
		}
	}
}
