/*
 * Flurry session listener that, on each session start, attaches package_name as a session property
 * and logs an app_launch event carrying the same value.
 */
package com.mivorio.dev660523.app722882;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements FlurryAgentListener {
  @Override
  public void onSessionStarted() {
    FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev660523.app722882");

    final Map<String, String> map = new HashMap<String, String>();
    map.put("package_name", "com.mivorio.dev660523.app722882");
    FlurryAgent.logEvent("app_launch", map); }
}
