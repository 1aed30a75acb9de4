package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * The text fonts: file names in assets/fonts (the same files as R.array.fonts_sticker).
 */
public final class FontManager {
    public static final List<String> FONTS = Arrays.asList("36.ttf");

    public static List<String> getFonts() {
        return FONTS;
    }

    // Loads assets/fonts/<font> into the view; a missing file leaves the view's typeface as it is
    public static void applyFont(Context context, TextView textView, String font) {
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
