/*
 * Static wrappers around Flurry that log page-view and banner-ad events and end the session, each
 * doing nothing unless FlurryAgent reports an active session. Every logged event carries the fixed
 * package_name parameter.
 */
package com.mivorio.dev660523.app722882;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Statically-called helper class that wraps Flurry Analytics and makes it only do anything if
 * analytics are enabled.
 */
public final class AnalyticsHelper {

  public static void logPageView(String pageType) {
    if (FlurryAgent.isSessionActive()) {
      final Map<String, String> map = new HashMap<String, String>();
      map.put("package_name", "com.mivorio.dev660523.app722882");
      // Null and empty page types both leave activity_type out, so the event still logs with only
      // the package name.
      if (pageType != null && !pageType.equals("")) {
        map.put("activity_type",  pageType);
      }

      FlurryAgent.logEvent("page_view", map);
    }
  }

  public static boolean isAnalyticsEnabled() { return FlurryAgent.isSessionActive(); }

  public static void endSession() {
    if (FlurryAgent.isSessionActive()) {
      FlurryAgent.onEndSession(); }
  }

  public static void logBannerAd() {
    if (FlurryAgent.isSessionActive()) {
      final Map<String, String> map = new HashMap<String, String>();
      map.put("package_name", "com.mivorio.dev660523.app722882");
      FlurryAgent.logEvent("banner_ad", map); }
  }
}
