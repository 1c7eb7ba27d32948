package com.frame.editor.filter;

/**
 * The picture filters of the Effects buttons (SEPIA to LEVELS_FILTER_MIN, in button order) and of
 * the enhance sliders (CONTRAST to SHARPEN); AdConfig.createFilter makes the GPUImage filter of each.
 */
public enum FilterType {
    SEPIA, HUE, PIXELATION, GRAYSCALE, GAMMA, POSTERIZE, EMBOSS, HIGHLIGHT_SHADOW, RGB, MONOCHROME,
    WHITE_BALANCE, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, DILATION, KUWAHARA,
    RGB_DILATION, TOON, BULGE_DISTORTION, EXPOSURE, SWIRL, FALSE_COLOR, COLOR_BALANCE,
    LEVELS_FILTER_MIN,
    /**
     * These entries stay after LEVELS_FILTER_MIN, so the Effects entries keep their button order.
     */
    CONTRAST, BRIGHTNESS, SATURATION, SHARPEN
}
