package model;

/**
 * A width:height ratio of the ratio strips (crop and frame). 10:10 stands for free cropping.
 */
public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // width / height
    public float ratio() {
        return width / (float) height;
    }
}
