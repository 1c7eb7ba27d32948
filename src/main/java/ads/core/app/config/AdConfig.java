/*
 * Holds four mutable static ad unit id strings and a factory that turns a FilterType into a ready
 * GPUImage filter. createFilter chooses the filter class in one switch, loads the extra input that
 * the tone-curve and lookup filters need through the Context's resources, then runs the result
 * through a FilterAdjuster at 50 before returning it. Each call constructs a new filter, so
 * callers never share one instance.
 */
package ads.core.app.config;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.frame.editor.filter.FilterAdjuster;
import com.frame.editor.filter.FilterType;
import com.selmerex.newbornbabyphotoframe.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The app's ad settings: the unit ids that the splash screen sets and every ad screen reads.
 */
public final class AdConfig
{
    /**
     * All four start null, Java's default for a static reference, and stay null until some code
     * assigns them; being static and non-final they are shared by the whole process, so a read
     * made before the assignment sees null.
     */
    public static String bannerAdUnitId;
    public static String interstitialAdUnitId;
    public static String nativeAdUnitId;
    public static String appOpenAdUnitId;

    /**
     * Private and empty, so the class is never instantiated and is used only through its static
     * members.
     */
    private AdConfig()
    {
    }

    /**
     * The GPUImage filter of an Effects button or an enhance slider, set to the middle of its
     * adjuster's range, where the slider starts; for the enhance sliders that is the neutral value.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type)
    {
        // Definitely assigned on every path, because the default branch catches each type without
        // its own case.
        GPUImageFilter filter;
        // A null type throws NullPointerException at this switch, before any filter is built or
        // any resource is read.
        switch (type)
        {
            case SEPIA: filter = new GPUImageSepiaToneFilter(); break;
            case HUE: filter = new GPUImageHueFilter(); break;
            case PIXELATION: filter = new GPUImagePixelationFilter(); break;
            case GRAYSCALE: filter = new GPUImageGrayscaleFilter(); break;
            case GAMMA: filter = new GPUImageGammaFilter(); break;
            case POSTERIZE: filter = new GPUImagePosterizeFilter(); break;
            case EMBOSS: filter = new GPUImageEmbossFilter(); break;
            case HIGHLIGHT_SHADOW: filter = new GPUImageHighlightShadowFilter(); break;
            case RGB: filter = new GPUImageRGBFilter(); break;
            case MONOCHROME: filter = new GPUImageMonochromeFilter(); break;
            case WHITE_BALANCE: filter = new GPUImageWhiteBalanceFilter(); break;
            case VIGNETTE: filter = new GPUImageVignetteFilter(); break;
            // One of the two branches that need the Context: the curve points are parsed from the
            // raw resource tone_cuver_sample.
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                toneCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
                filter = toneCurve;
                break;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The lookup table image is decoded from a drawable on every call, so each lookup
                // filter gets its own bitmap.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                filter = lookup;
                break;
            case GAUSSIAN_BLUR: filter = new GPUImageGaussianBlurFilter(); break;
            case DILATION: filter = new GPUImageDilationFilter(); break;
            case KUWAHARA: filter = new GPUImageKuwaharaFilter(); break;
            case RGB_DILATION: filter = new GPUImageRGBDilationFilter(); break;
            case TOON: filter = new GPUImageToonFilter(); break;
            case BULGE_DISTORTION: filter = new GPUImageBulgeDistortionFilter(); break;
            case EXPOSURE: filter = new GPUImageExposureFilter(); break;
            case SWIRL: filter = new GPUImageSwirlFilter(); break;
            case FALSE_COLOR: filter = new GPUImageFalseColorFilter(); break;
            case COLOR_BALANCE: filter = new GPUImageColorBalanceFilter(); break;
            case LEVELS_FILTER_MIN: filter = new GPUImageLevelsFilter(); break;
            case CONTRAST: filter = new GPUImageContrastFilter(); break;
            case BRIGHTNESS: filter = new GPUImageBrightnessFilter(); break;
            case SATURATION: filter = new GPUImageSaturationFilter(); break;
            // Every FilterType without a case above lands here, so a new enum constant quietly
            // yields a sharpen filter until it is given its own branch.
            default: filter = new GPUImageSharpenFilter(); break;
        }
        // Done once after the switch so each branch, including the two that load resources, starts
        // from the same slider position; the FilterAdjuster itself is not kept, only the value it
        // sets on the filter.
        new FilterAdjuster(filter).adjust(50);
        return filter;
    }
}
