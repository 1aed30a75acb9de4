/*
 * Resolves colour state lists and drawables from resource ids through the AndroidX compat helpers,
 * which work the same way across platform versions.
 */
package app.colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

@SuppressLint({"RestrictedAPI"})
public final class ColorStateListCompat {
    // Passes the context's theme so that theme-dependent colour references in the resource can
    // resolve.
    public static ColorStateList getColorStateList(Context context, int resId) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        return ResourcesCompat.getColorStateList(resources, resId, theme);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
