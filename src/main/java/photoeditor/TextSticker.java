/*
 * Turns a TextStyle into a fixed text picture for the sticker canvas. The constructor does the
 * work once: it sets up textPaint from the style, sizes a StaticLayout to the longest line and
 * converts the padding and corner radius to pixels. getWidth and getHeight add the padding on both
 * sides, and drawContent paints the optional box over that rect before the text inset by the
 * padding.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import app.editor.TextStyle;
import stickerview.Sticker;
import utils.DensityUtils;

/**
 * A sticker that shows styled text: font, size, colour and opacity, alignment, the optional box
 * behind it and a shadow.
 */
public class TextSticker extends Sticker {
    public final TextStyle textStyle;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final StaticLayout layout;
    // Space around the text and box corner radius, px
    public final int paddingX;
    public final int paddingY;
    public final float cornerRadius;

    public TextSticker(Context context, TextStyle textStyle) {
        this.textStyle = textStyle;
        String text = textStyle.getText() == null ? "" : textStyle.getText();
        // The style size is in sp, so a size of 20 becomes 20 times the display's scaled density
        // in pixels.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textStyle.getSize(),
                context.getResources().getDisplayMetrics()));
        int color = textStyle.getColor();
        // The style's opacity replaces the colour's own alpha.
        textPaint.setColor(Color.argb(textStyle.getOpacity(), Color.red(color), Color.green(color), Color.blue(color)));
        if (textStyle.getFont() != null) {
            try {
                textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + textStyle.getFont()));
            } catch (RuntimeException e) {
                // An unknown font keeps the default typeface
            }
        }
        if (textStyle.getShader() != null) {
            textPaint.setShader(textStyle.getShader());
        }
        // Shadow 0, and any index past the end of the defaults list, leave the text without a
        // shadow.
        if (textStyle.getShadow() > 0 && textStyle.getShadow() < TextStyle.defaults().size()) {
            TextStyle.Shadow shadow = TextStyle.defaults().get(textStyle.getShadow());
            textPaint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }
        // Any align value other than text start or text end centres the lines.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (textStyle.getAlign() == View.TEXT_ALIGNMENT_TEXT_START) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (textStyle.getAlign() == View.TEXT_ALIGNMENT_TEXT_END) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        // As wide as the longest line
        float textWidth = 1;
        // Starting at 1 keeps the width positive: an empty text gives one line of width 0, so the
        // layout is 1 px wide; lines of 20 and 47.3 px give ceil(47.3) = 48.
        for (String line : text.split("\n")) {
            textWidth = Math.max(textWidth, textPaint.measureText(line));
        }
        layout = new StaticLayout(text, textPaint, (int) Math.ceil(textWidth), alignment, 1f, 0f, false);
        paddingX = DensityUtils.toPixels(context, textStyle.getBorderWidth());
        paddingY = DensityUtils.toPixels(context, textStyle.getBorderHeight());
        cornerRadius = DensityUtils.toPixels(context, textStyle.getBackgroundRadius());
        int background = textStyle.getBackgroundColor();
        backgroundPaint.setColor(Color.argb(textStyle.getBackgroundOpacity(), Color.red(background),
                Color.green(background), Color.blue(background)));
    }

    @Override
    public int getWidth() {
        // With a 48 px layout and paddingX 10, the sticker is 68 px wide.
        return layout.getWidth() + 2 * paddingX;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * paddingY;
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The flag is read at each draw, and the box covers the whole padded rect.
        if (textStyle.isShadowLayout()) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, backgroundPaint);
        }
        // Save and restore keep the padding shift from reaching what the caller draws next.
        canvas.save();
        canvas.translate(paddingX, paddingY);
        layout.draw(canvas);
        canvas.restore();
    }
}
