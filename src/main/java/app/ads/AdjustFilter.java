package app.ads;

/**
 * One adjustment filter and the slider's setting for it. adjust maps the slider (0-100, 50 leaves
 * the picture as it is) onto the filter's own range and keeps the CGE rule in config.
 */
public class AdjustFilter {
    // Filter name: brightness, contrast, saturation, exposure, hue, sharpen or vignette
    public final String filter;
    // The CGE rule for the current setting, e.g. "@adjust brightness 0.1"
    public String config;

    public AdjustFilter(String filter) {
        this.filter = filter;
        adjust(50);
    }

    public void adjust(int progress) {
        // -1 at the left end, 0 in the middle, 1 at the right end
        float value = (progress - 50) / 50f;
        switch (filter) {
            case "brightness":
                config = "@adjust brightness " + value / 2;
                break;
            case "contrast":
            case "saturation":
                // factor 0 to 2, 1 = unchanged
                config = "@adjust " + filter + " " + (1 + value);
                break;
            case "exposure":
                // -2 to 2 stops
                config = "@adjust exposure " + value * 2;
                break;
            case "hue":
                // half a turn either way, in radians
                config = "@adjust hue " + value * Math.PI;
                break;
            case "sharpen":
                config = "@adjust sharpen " + value * 2;
                break;
            default:
                // vignette: none up to the middle, then darkening from the rim in to a quarter out
                config = value <= 0 ? "" : "@vignette " + (1 - 0.75f * value) + " 1";
        }
    }
}
