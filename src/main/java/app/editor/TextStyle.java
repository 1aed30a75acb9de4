package app.editor;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.Arrays;
import java.util.List;

/**
 * How a text sticker looks: its text, font, size and colour, the box behind it and its shadow.
 */
public class TextStyle {

    /**
     * A text shadow: blur radius, offset and colour.
     */
    public static class Shadow {
        public final float radius;
        public final float dx;
        public final float dy;
        public final int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    public String text;
    // Font file name in assets/fonts
    public String font;
    // Text size in sp
    public int size;
    public int color = Color.WHITE;
    // Text alpha, 0-255
    public int opacity = 255;
    // View.TEXT_ALIGNMENT_CENTER, TEXT_START or TEXT_END
    public int align;
    // Box behind the text (drawn only with shadowLayout): colour, alpha 0-255, corner radius in dp
    public int backgroundColor;
    public int backgroundOpacity = 255;
    public int backgroundRadius;
    public boolean shadowLayout;
    // Space around the text: left and right in dp, top and bottom in px
    public int borderWidth;
    public int borderHeight;
    // Index into defaults(); 0 = no shadow
    public int shadow;
    // Fill of the text instead of its colour, or null
    public Shader shader;
    // Size of the text as last measured in the editor, px
    public int width;
    public int height;

    /**
     * The shadows to choose from; item 0 is none.
     */
    public static List<Shadow> defaults() {
        return Arrays.asList(
                new Shadow(0, 0, 0, Color.TRANSPARENT),
                new Shadow(4, 2, 2, Color.BLACK),
                new Shadow(8, 0, 0, Color.BLACK),
                new Shadow(6, 4, 4, Color.GRAY),
                new Shadow(10, 0, 0, Color.rgb(255, 64, 129)));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public void setBackgroundOpacity(int backgroundOpacity) {
        this.backgroundOpacity = backgroundOpacity;
    }

    public int getBackgroundRadius() {
        return backgroundRadius;
    }

    public void setBackgroundRadius(int backgroundRadius) {
        this.backgroundRadius = backgroundRadius;
    }

    public boolean isShadowLayout() {
        return shadowLayout;
    }

    public void setShadowLayout(boolean shadowLayout) {
        this.shadowLayout = shadowLayout;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderHeight() {
        return borderHeight;
    }

    public void setBorderHeight(int borderHeight) {
        this.borderHeight = borderHeight;
    }

    public int getShadow() {
        return shadow;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public Shader getShader() {
        return shader;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
