package app.colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.r0_2;

import compat.ContextHelper;

import res.ColorStateListInflater;
import res.ResourceCache;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class ColorStateListCompat {
    // Returns a theme-aware ColorStateList. Inflated lists are cached per resources/theme pair and
    // resource id.
    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList = null;
        Object contextLock = ContextHelper.lock;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourceCache.Key key = new ResourceCache.Key(resources, theme);
        Object lock = ResourceCache.cacheLock;
        synchronized (lock) {
            SparseArray<ResourceCache.Entry> sparseArray = ResourceCache.colorStateCache.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                ResourceCache.Entry entry = sparseArray.get(resId);
                if (entry != null) {
                    // A cached entry is valid only for the configuration it was built under. A
                    // stale one is removed so the code below inflates it again.
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        colorStateList = entry.value;
                    } else {
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (colorStateList == null) {
            // Each thread reuses one TypedValue. The cache lock is released while resolving and
            // inflating.
            ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValueHolder;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // Passing true resolves references through to the final value.
            resources.getValue(resId, typedValue, true);
            int type = typedValue.type;
            // Plain color values are left to the framework; everything else is inflated from XML.
            if (type < 28 || type > 31) {
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    colorStateList = ColorStateListInflater.inflate(resources, xml, theme);
                } catch (Exception e) {
                    // On a parse failure colorStateList stays null, so the framework call below
                    // handles the resource.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (colorStateList != null) {
                // The lock is taken again because another thread may have changed the cache during
                // inflation. The entry records the configuration current at insertion.
                synchronized (lock) {
                    WeakHashMap<ResourceCache.Key, SparseArray<ResourceCache.Entry>> weakHashMap = ResourceCache.colorStateCache;
                    SparseArray<ResourceCache.Entry> sparseArray2 = weakHashMap.get(key);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray<>();
                        weakHashMap.put(key, sparseArray2);
                    }
                    sparseArray2.append(resId, new ResourceCache.Entry(colorStateList, key.resources.getConfiguration()));
                }
            } else {
                // Lists from the framework are not cached here.
                colorStateList = resources.getColorStateList(resId, theme);
            }
        }
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return r0_2.d().f(context, resId);
    }
}
