package com.mivorio.dev660523.app722882;

import java.util.HashMap;
import java.util.Map;

/**
 * Statically-called helper class that wraps Flurry Analytics and makes it only do anything if
 * analytics are enabled.
 */
public final class AnalyticsHelper {

  /**
   * Logs a page view only when analytics are enabled; a null or empty page type leaves out the
   * activity_type entry.
   */
  public static void logPageView(String pageType) {
    if (com.flurry.android.a.a()) {
      final Map<String, String> map = new HashMap<String, String>();
      map.put("package_name", "com.mivorio.dev660523.app722882");
      if (pageType != null && !pageType.equals("")) {
        map.put("activity_type",  pageType);
      }

      com.flurry.android.a.a("page_view", map);
    }
  }

  public static boolean isAnalyticsEnabled() { return com.flurry.android.a.a(); }

  public static void endSession() {
    if (com.flurry.android.a.a()) {
      // Ends the session only when analytics are enabled.
      com.flurry.android.a.b(); }
  }

  public static void logBannerAd() {
    if (com.flurry.android.a.a()) {
      final Map<String, String> map = new HashMap<String, String>();
      map.put("package_name", "com.mivorio.dev660523.app722882");
      com.flurry.android.a.a("banner_ad", map); }
  }
}
