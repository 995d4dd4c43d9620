/*
 * Stand-in for the support library's palette Target (palette-v7 is not served here): the values
 * that describe one kind of swatch, by saturation and lightness.
 */
package android.support.v7.graphics;

public final class Target {
    /** Light vibrant. */
    public static final Target a = new Target(vibrant(), light(), weights(), true);
    /** Vibrant. */
    public static final Target b = new Target(vibrant(), normal(), weights(), true);
    /** Dark vibrant. */
    public static final Target c = new Target(vibrant(), dark(), weights(), true);
    /** Light muted. */
    public static final Target d = new Target(muted(), light(), weights(), true);
    /** Muted. */
    public static final Target e = new Target(muted(), normal(), weights(), true);
    /** Dark muted. */
    public static final Target f = new Target(muted(), dark(), weights(), true);

    /** Saturation: minimum, target, maximum. */
    public final float[] g;
    /** Lightness: minimum, target, maximum. */
    public final float[] h;
    /** Weights of saturation, lightness and population. */
    public final float[] i;
    /** Whether a swatch picked for this target is kept from the others. */
    public final boolean j;

    public Target(float[] saturation, float[] lightness, float[] weights, boolean exclusive) {
        this.g = saturation.clone();
        this.h = lightness.clone();
        this.i = weights.clone();
        this.j = exclusive;
    }

    private static float[] vibrant() { return new float[] { 0.35f, 1f, 1f }; }
    private static float[] muted() { return new float[] { 0f, 0.3f, 0.4f }; }
    private static float[] light() { return new float[] { 0.55f, 0.75f, 1f }; }
    private static float[] normal() { return new float[] { 0.3f, 0.5f, 0.7f }; }
    private static float[] dark() { return new float[] { 0f, 0.25f, 0.45f }; }
    private static float[] weights() { return new float[] { 0.25f, 0.5f, 0.25f }; }
}
