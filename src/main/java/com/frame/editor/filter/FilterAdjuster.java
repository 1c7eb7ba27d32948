/*
 * Wraps one GPUImage filter with a single slider hook. The constructor tests the filter's class
 * branch by branch and, for the first match, builds an Adjuster that turns a 0 to 100 position
 * into that filter's setting through range and pushes it to the filter. The same Adjuster is
 * stored in both fields, so adjust and onValueChanged end in the same setter. A filter class with
 * no branch leaves both fields null, and adjust then does nothing.
 */
package com.frame.editor.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Maps a slider position (0 to 100, starting at 50) linearly onto the main setting of a filter.
 * adjuster and listener are the same object (Effects calls adjust, the enhance sliders
 * onValueChanged); both are null for a filter with nothing to tune.
 */
public class FilterAdjuster {

    public final Adjuster adjuster;
    public final Adjuster listener;

    public FilterAdjuster(final GPUImageFilter filter) {
        Adjuster a = null;
        if (filter instanceof GPUImageSepiaToneFilter) {
            // Worked example that holds for every branch: range maps 0 to start, 100 to end and 50
            // to the midpoint, so sepia at 50 gets an intensity of 0 + 2 × 50 / 100 = 1.0.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageSepiaToneFilter) filter).setIntensity(range(p, 0f, 2f)); } };
        } else if (filter instanceof GPUImageHueFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageHueFilter) filter).setHue(range(p, 0f, 360f)); } };
        } else if (filter instanceof GPUImagePixelationFilter) {
            // The pixel size never drops below 1: position 0 gives 1 and position 100 gives 40.
            a = new Adjuster() { public void adjust(int p) { ((GPUImagePixelationFilter) filter).setPixel(range(p, 1f, 40f)); } };
        } else if (filter instanceof GPUImageGammaFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageGammaFilter) filter).setGamma(range(p, 0f, 3f)); } };
        } else if (filter instanceof GPUImagePosterizeFilter) {
            // The cast truncates. At 50 the range gives 1 + 19 × 0.5 = 10.5, so 10 colour levels
            // are set, and only position 100 reaches 20.
            a = new Adjuster() { public void adjust(int p) { ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(p, 1f, 20f)); } };
        } else if (filter instanceof GPUImageEmbossFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageEmbossFilter) filter).setIntensity(range(p, 0f, 4f)); } };
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            // Only the shadows value follows the slider; highlights keep whatever the filter
            // already holds.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageHighlightShadowFilter) filter).setShadows(range(p, 0f, 1f)); } };
        } else if (filter instanceof GPUImageRGBFilter) {
            // Only the red channel moves; green and blue stay as the filter holds them.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageRGBFilter) filter).setRed(range(p, 0f, 1f)); } };
        } else if (filter instanceof GPUImageMonochromeFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageMonochromeFilter) filter).setIntensity(range(p, 0f, 1f)); } };
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            // Temperature spans 4000 to 8000: position 25 gives 4000 + 4000 × 0.25 = 5000.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(p, 4000f, 8000f)); } };
        } else if (filter instanceof GPUImageVignetteFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageVignetteFilter) filter).setVignetteStart(range(p, 0f, 0.75f)); } };
        } else if (filter instanceof GPUImageLookupFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageLookupFilter) filter).setIntensity(range(p, 0f, 1f)); } };
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(p, 0f, 2f)); } };
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageBulgeDistortionFilter) filter).setScale(range(p, 0f, 1f)); } };
        } else if (filter instanceof GPUImageExposureFilter) {
            // This range is not centred on zero, so position 50 gives −1 + 4 × 0.5 = 1.0, not 0.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageExposureFilter) filter).setExposure(range(p, -1f, 3f)); } };
        } else if (filter instanceof GPUImageSwirlFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageSwirlFilter) filter).setAngle(range(p, 0f, 2f)); } };
        } else if (filter instanceof GPUImageColorBalanceFilter) {
            // Each call builds a fresh three-element midtones array, with the slider value in the
            // first slot and 0 in the other two.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{range(p, 0f, 1f), 0f, 0f}); } };
        } else if (filter instanceof GPUImageLevelsFilter) {
            // Only the first minimum argument moves, from 0 up to 0.5; the other two arguments are
            // fixed at 1.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageLevelsFilter) filter).setMin(range(p, 0f, 0.5f), 1f, 1f); } };
        } else if (filter instanceof GPUImageContrastFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageContrastFilter) filter).setContrast(range(p, 0f, 2f)); } };
        } else if (filter instanceof GPUImageBrightnessFilter) {
            // The range is symmetric, so position 50 gives a brightness of 0.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1f, 1f)); } };
        } else if (filter instanceof GPUImageSaturationFilter) {
            a = new Adjuster() { public void adjust(int p) { ((GPUImageSaturationFilter) filter).setSaturation(range(p, 0f, 2f)); } };
        } else if (filter instanceof GPUImageSharpenFilter) {
            // Also symmetric: 50 gives a sharpness of 0, position 0 gives −4 and position 100
            // gives 4.
            a = new Adjuster() { public void adjust(int p) { ((GPUImageSharpenFilter) filter).setSharpness(range(p, -4f, 4f)); } };
        }
        // Both final fields are assigned from the one local on every path, including the no-match
        // path where a is still null.
        adjuster = a;
        listener = a;
    }

    // Does nothing for a filter with nothing to tune.
    public void adjust(int percent) {
        // The null test lets filters with nothing to tune share this call, so callers never need
        // to check first.
        if (adjuster != null) {
            adjuster.adjust(percent);
        }
    }

    static float range(int percent, float start, float end) {
        // The float difference is multiplied by the integer percent before the division by 100f.
        // Values outside 0 to 100 run past start or end rather than being clamped, e.g. 120 on
        // 0..2 gives 2.4.
        return start + (end - start) * percent / 100f;
    }

    public abstract static class Adjuster {
        public abstract void adjust(int percent);

        /**
         * Entry point for the slider listener; it routes to adjust, so each subclass implements
         * only one method.
         */
        public void onValueChanged(int percent) {
            adjust(percent);
        }
    }
}
