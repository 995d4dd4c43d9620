/*
 * Holds state-set arrays for building Android state lists, plus three independent color helpers: a
 * CIEDE2000 difference between two L*a*b* triples, a darken that scales HSV value, and a dark test
 * on weighted squared RGB.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * A negated attribute id matches when that state is absent, so this set matches a disabled
     * view; STATE_NONE, being empty, matches any state.
     */
    static final int[] STATE_DISABLED                 = { -android.R.attr.state_enabled };
    static final int[] STATE_FOCUSED                  = { android.R.attr.state_focused };
    static final int[] STATE_ACTIVATED                = { android.R.attr.state_activated };
    static final int[] STATE_PRESSED                  = { android.R.attr.state_pressed };
    static final int[] STATE_CHECKED                  = { android.R.attr.state_checked };
    static final int[] STATE_SELECTED                 = { android.R.attr.state_selected };
    static final int[] STATE_NOT_PRESSED_NOT_FOCUSED  = { -android.R.attr.state_pressed,
                                                          -android.R.attr.state_focused };
    static final int[] STATE_NONE = new int[0];

    static final int[] PRESSED_ENABLED        = { android.R.attr.state_pressed,   android.R.attr.state_enabled };
    static final int[] FOCUSED_ENABLED        = { android.R.attr.state_focused,   android.R.attr.state_enabled };
    static final int[] CHECKED_ENABLED        = { android.R.attr.state_checked,   android.R.attr.state_enabled };
    static final int[] SELECTED_ENABLED       = { android.R.attr.state_selected,  android.R.attr.state_enabled };

  /**
   * Calculate the CIEDE2000 color-difference between two CIE L*a*b* colors.
   * @param color1 Array describing L*a*b* coordinates of color #1.
   * @param color2 Array describing L*a*b* coordinates of color #2.
   * @return The calculated color difference.
   */
  public static double colorDifference(double[] color1, double[] color2){
    // Get L*, a*, b* values
    double L1 = color1[0]; double a1 = color1[1]; double b1 = color1[2];
    // Both arrays need at least three entries, or this throws ArrayIndexOutOfBoundsException;
    // extra entries are ignored.
    double L2 = color2[0]; double a2 = color2[1]; double b2 = color2[2];

    double Lbar = (L1 + L2) / 2;
    double Cbar = (Math.sqrt(a1*a1 + b1*b1) + Math.sqrt(a2*a2 + b2*b2)) / 2;

    // The factor is near 1 for grey pairs and falls toward 0 as mean chroma passes 25, so a* is
    // stretched only for neutral colors; for Cbar = 0 it is 1, giving a1Prime = 1.5 * a1.
    double scaleFactor = 1 - Math.sqrt(Math.pow(Cbar, 7) /
      (Math.pow(Cbar, 7) + Math.pow(25, 7)));
    double a1Prime = a1 * (1 + (scaleFactor / 2));
    double a2Prime = a2 * (1 + (scaleFactor / 2));

    double C1Prime = Math.sqrt(a1Prime*a1Prime + b1*b1);
    double C2Prime = Math.sqrt(a2Prime*a2Prime + b2*b2);

    double CbarPrime = (C1Prime + C2Prime) / 2;

    // atan2 returns -pi..pi; adding 2*pi to negative results puts hues in 0..2pi, so -pi/2 becomes
    // 3pi/2.
    double h1Prime = Math.atan2(b1, a1Prime) + (2 * Math.PI * (Math.atan2(b1, a1Prime) < 0 ? 1 : 0));
    double h2Prime = Math.atan2(b2, a2Prime) + (2 * Math.PI * (Math.atan2(b2, a2Prime) < 0 ? 1 : 0));

    double HbarPrime;
    // Mean hue follows the shorter arc: hues 0.1 and 6.1 differ by more than pi and sum under 2pi,
    // so the mean is (6.2 + 2pi)/2, about 6.24, not 3.1.
    if (Math.abs(h1Prime - h2Prime) <= Math.PI) { HbarPrime = (h1Prime + h2Prime) / 2; }
    else if (h1Prime + h2Prime < 2*Math.PI) { HbarPrime = (h1Prime + h2Prime + 2*Math.PI) / 2; }
    else { HbarPrime = (h1Prime + h2Prime - 2*Math.PI) / 2; }

    double T = 1 - (0.17 * Math.cos(HbarPrime - (Math.PI/6))) +
              (0.24 * Math.cos(2 * HbarPrime)) +
              (0.32 * Math.cos((3 * HbarPrime) + (Math.PI/30))) -
              (0.2 * Math.cos((4 * HbarPrime) - ((63 * Math.PI)/180)));

    double deltaHPrime;
    // The hue difference is wrapped the same way so it follows the shorter arc.
    if (Math.abs(h1Prime - h2Prime) <= Math.PI) { deltaHPrime = h2Prime - h1Prime;}
    else if (h2Prime <= h1Prime) { deltaHPrime = h2Prime - h1Prime + 2*Math.PI; }
    else { deltaHPrime = h2Prime - h1Prime - 2*Math.PI; }

    double deltaLPrime = L2 - L1;
    double deltaCPrime = C2Prime - C1Prime;
    double deltaHPrime2 = 2 * Math.sqrt(C1Prime*C2Prime) * Math.sin(deltaHPrime / 2);

    double SL = 1 + (( 0.015 * (Lbar - 50) * (Lbar - 50)) /
      (Math.sqrt(20 + (Lbar - 50)*(Lbar - 50))));
    double SC = 1 + 0.045 * CbarPrime;
    double SH = 1 + 0.015 * CbarPrime * T;

    // Rotation term coupling chroma and hue differences, largest in magnitude near a mean hue of
    // 275 degrees.
    double RT = -(2 * Math.sqrt(Math.pow(CbarPrime, 7) /
      (Math.pow(CbarPrime, 7) + Math.pow(25, 7))) * Math.sin((Math.PI/3) * Math.exp(
      -(((180 * HbarPrime / Math.PI)-275)/25) * ((180 * HbarPrime / Math.PI)-275)/25) ) );

    double deltaE = Math.sqrt(
      ((deltaLPrime/(1*SL))*(deltaLPrime/(1*SL))) +
        ((deltaCPrime/(1*SC))*(deltaCPrime/(1*SC))) +
        ((deltaHPrime2/(1*SH))*(deltaHPrime2/(1*SH))) +
        (RT * (deltaCPrime/(1*SC)) * (deltaHPrime2/(1*SH)))
    );

    return deltaE;
  }

  /**
   * Keeps alpha, hue and saturation and multiplies HSV value by 0.8, so white (value 1.0) becomes
   * grey 204.
   */
  public static int darken(int color) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    hsv[2] *= 0.8f; // value component
    color = Color.HSVToColor(Color.alpha(color), hsv);

    return color;
  }

  public static boolean isDark(int color) {
    int acceptableLuminanceSquared = 130 * 130;
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    // Weighted squared channels give squared brightness: pure blue is about 4421, under 16900, so
    // dark; pure green is about 44932, so light.
    int lumSquared = (int)(0.241 * (red * red) + 0.691 * (green * green) + 0.068 * (blue * blue));

    return lumSquared < acceptableLuminanceSquared;
  }
}
