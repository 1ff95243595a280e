/*
 * Builds a JSON user-agent string from the SDK level, the device name, the device id kept in
 * SharedPref, a fixed build number and a fixed bundle name.
 */
package tr.com.cyriro.scaniaportal.common;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tr.com.cyriro.scaniaportal.datamanager.SharedPref;

public class DeviceUtils extends tr.com.cyriro.lib.common.DeviceUtils {

  public static String getUserAgentJson(Context context) {

    Map<String, String> androidMap = new HashMap<>();
    androidMap.put("OS", String.valueOf(android.os.Build.VERSION.SDK_INT));
    androidMap.put("Device", android.os.Build.DEVICE);
    androidMap.put("UUID", SharedPref.getInstance(context).getDeviceId());
    androidMap.put("Build", String.valueOf(1967));
    androidMap.put("Bundle", "tr.com.cyriro.scaniaportal");

    Map<String, String> map = new HashMap<>();
    // The inner map goes in as text, so the outer JSON holds it as one escaped string value under
    // "Android", not as a nested object.
    map.put("Android", new JSONObject(androidMap).toString());

    return new JSONObject(map).toString();
  }
}
