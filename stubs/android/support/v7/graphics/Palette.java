/*
 * Stand-in for the support library's Palette: the colours of a bitmap, counted into swatches of
 * colour and population. palette-v7's own Palette is not Serializable, and SerializablePalette
 * writes it with ObjectOutputStream.
 */
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Palette implements Serializable {
    /** The swatches found, the most common colour first. */
    private final List<Swatch> swatches;

    Palette(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    public List<Swatch> getSwatches() {
        return Collections.unmodifiableList(swatches);
    }

    public static final class Swatch implements Serializable {
        private final int rgb;
        private final int population;

        Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() { return rgb; }

        public int getPopulation() { return population; }
    }

    /** Decides whether a colour may make a swatch. */
    public interface Filter {
        boolean isAllowed(int rgb);
    }

    /** Leaves out colours that are close to black or to white. */
    private static final Filter DEFAULT_FILTER = new Filter() {
        @Override
        public boolean isAllowed(int rgb) {
            int max = Math.max(Color.red(rgb), Math.max(Color.green(rgb), Color.blue(rgb)));
            int min = Math.min(Color.red(rgb), Math.min(Color.green(rgb), Color.blue(rgb)));
            float lightness = (max + min) / 510f;
            return lightness > 0.05f && lightness < 0.95f;
        }
    };

    public static final class Builder {
        /** The filters a colour must pass to make a swatch. */
        private final List<Filter> filters = new ArrayList<Filter>();
        private final List<Target> targets = new ArrayList<Target>();
        private final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
            filters.add(DEFAULT_FILTER);
            targets.add(Target.LIGHT_VIBRANT);
            targets.add(Target.VIBRANT);
            targets.add(Target.DARK_VIBRANT);
            targets.add(Target.LIGHT_MUTED);
            targets.add(Target.MUTED);
            targets.add(Target.DARK_MUTED);
        }

        public Builder clearFilters() {
            filters.clear();
            return this;
        }

        public Builder clearTargets() {
            targets.clear();
            return this;
        }

        public Builder addTarget(Target target) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
            return this;
        }

        /**
         * Counts the bitmap's opaque pixels by colour, each channel cut to five bits, and makes a
         * swatch of each colour that the filters allow, with the mean colour of its pixels.
         */
        public Palette generate() {
            // The library shrinks the bitmap and median-cuts it to at most 16 swatches that it
            // scores against the targets. This keeps one swatch per 5-bit colour and never reads
            // the targets.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<Integer, long[]> counts = new LinkedHashMap<Integer, long[]>();
            for (int pixel : pixels) {
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int key = pixel & 0xF8F8F8;
                long[] sums = counts.get(key);
                if (sums == null) {
                    sums = new long[4];
                    counts.put(key, sums);
                }
                sums[0] += Color.red(pixel);
                sums[1] += Color.green(pixel);
                sums[2] += Color.blue(pixel);
                sums[3]++;
            }
            List<Swatch> swatches = new ArrayList<Swatch>();
            for (long[] sums : counts.values()) {
                int n = (int) sums[3];
                int rgb = Color.rgb((int) (sums[0] / n), (int) (sums[1] / n), (int) (sums[2] / n));
                if (isAllowed(rgb)) {
                    swatches.add(new Swatch(rgb, n));
                }
            }
            Collections.sort(swatches, new Comparator<Swatch>() {
                @Override
                public int compare(Swatch x, Swatch y) {
                    return y.population - x.population;
                }
            });
            return new Palette(swatches);
        }

        private boolean isAllowed(int rgb) {
            for (Filter filter : filters) {
                if (!filter.isAllowed(rgb)) {
                    return false;
                }
            }
            return true;
        }
    }
}
