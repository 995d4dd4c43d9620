/*
 * Stand-in for the support library's palette Target: the values that describe one kind of swatch,
 * by saturation and lightness. palette-v7's own Palette is not Serializable, which
 * SerializablePalette needs, so the palette and its targets are stood in for together.
 */
package android.support.v7.graphics;

public final class Target {
    public static final Target LIGHT_VIBRANT = new Target(vibrant(), light(), weights(), true);
    public static final Target VIBRANT = new Target(vibrant(), normal(), weights(), true);
    public static final Target DARK_VIBRANT = new Target(vibrant(), dark(), weights(), true);
    public static final Target LIGHT_MUTED = new Target(muted(), light(), weights(), true);
    public static final Target MUTED = new Target(muted(), normal(), weights(), true);
    public static final Target DARK_MUTED = new Target(muted(), dark(), weights(), true);

    /** Saturation: minimum, target, maximum. */
    private final float[] saturation;
    /** Lightness: minimum, target, maximum. */
    private final float[] lightness;
    /** Weights of saturation, lightness and population. */
    private final float[] weights;
    /** Whether a swatch picked for this target is kept from the others. */
    private final boolean exclusive;

    public Target(float[] saturation, float[] lightness, float[] weights, boolean exclusive) {
        this.saturation = saturation.clone();
        this.lightness = lightness.clone();
        this.weights = weights.clone();
        this.exclusive = exclusive;
    }

    public float getMinimumSaturation() { return saturation[0]; }
    public float getTargetSaturation() { return saturation[1]; }
    public float getMaximumSaturation() { return saturation[2]; }
    public float getMinimumLightness() { return lightness[0]; }
    public float getTargetLightness() { return lightness[1]; }
    public float getMaximumLightness() { return lightness[2]; }
    public float getSaturationWeight() { return weights[0]; }
    public float getLightnessWeight() { return weights[1]; }
    public float getPopulationWeight() { return weights[2]; }
    public boolean isExclusive() { return exclusive; }

    private static float[] vibrant() { return new float[] { 0.35f, 1f, 1f }; }
    private static float[] muted() { return new float[] { 0f, 0.3f, 0.4f }; }
    /**
     * The library aims at lightness 0.74 for light and 0.26 for dark, with weights 0.24, 0.52 and
     * 0.24. These values round those off.
     */
    private static float[] light() { return new float[] { 0.55f, 0.75f, 1f }; }
    private static float[] normal() { return new float[] { 0.3f, 0.5f, 0.7f }; }
    private static float[] dark() { return new float[] { 0f, 0.25f, 0.45f }; }
    private static float[] weights() { return new float[] { 0.25f, 0.5f, 0.25f }; }
}
