// Stand-in for CGE's image handler: holds the picture of an image view, its filter (a config or a deform mesh)
// and the filtered result, worked out on Bitmaps by CGENativeLibrary's rules.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.List;

public class CGEImageHandler {
    public Bitmap source;
    public Bitmap result;
    // Rules of the current config, and per rule the value set through setFilterIntensityAtIndex (NaN = as written)
    public List<String[]> rules;
    public float[] ruleValues;
    // Share of the filtered picture in the result (1 = filtered only)
    public float intensity = 1f;
    // The deform filter bound with setFilterWithAddres, or null
    public CGEDeformFilterWrapper deform;

    public synchronized void setBitmap(Bitmap bitmap) {
        source = bitmap;
        processFilters();
    }

    public synchronized void setFilterWithConfig(String config) {
        deform = null;
        rules = CGENativeLibrary.parse(config);
        ruleValues = new float[rules.size()];
        java.util.Arrays.fill(ruleValues, Float.NaN);
        processFilters();
    }

    // address: the value of CGEDeformFilterWrapper.getNativeAddress()
    public synchronized void setFilterWithAddres(long address) {
        rules = null;
        deform = CGEDeformFilterWrapper.ALIVE.get(address);
    }

    public synchronized void setFilterIntensity(float value) {
        intensity = value;
        processFilters();
    }

    // An @adjust rule takes value as its own value; other rules mix their result in by value
    public synchronized void setFilterIntensityAtIndex(float value, int index, boolean process) {
        if (ruleValues != null && index >= 0 && index < ruleValues.length) {
            ruleValues[index] = value;
        }
        if (process) {
            processFilters();
        }
    }

    public synchronized void processFilters() {
        if (source == null) {
            result = null;
            return;
        }
        Bitmap out = source;
        if (deform != null) {
            out = deform.render(source);
        } else if (rules != null) {
            for (int i = 0; i < rules.size(); i++) {
                out = CGENativeLibrary.applyRule(out, rules.get(i), ruleValues[i]);
            }
        }
        result = CGENativeLibrary.mix(source, out, intensity);
    }

    public synchronized Bitmap getResultBitmap() {
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, true);
    }
}
