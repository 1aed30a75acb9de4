/*
 * Logs failed Volley requests, and reads the app's minSdkVersion as a string when the device
 * allows it.
 */
package sticker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import version.LibraryVersion;

public final class MinSdkProvider implements Response.ErrorListener,
		LibraryVersion.Extractor {
	
	public static final MinSdkProvider FIRST = new MinSdkProvider(0);
	public static final MinSdkProvider SECOND = new MinSdkProvider(1);
	
	public MinSdkProvider(int kind) {}
	
	// A failed sticker-category request: only logged
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
	
	@Override
	public String extract(Object context) {
		ApplicationInfo info = ((Context) context).getApplicationInfo();
		// The minSdkVersion field is read only on API 24 and up. Older devices, or a missing
		// ApplicationInfo, get an empty string.
		if (info != null && Build.VERSION.SDK_INT >= 24) {
			return String.valueOf(info.minSdkVersion);
		}
		return "";
	}
}
