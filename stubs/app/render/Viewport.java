// Stand-in for CGE's render viewport (the area of an image view the picture is drawn in), as
// org.wysaid.view.a_2.getRenderViewport() returns it.
package app.render;

public class Viewport {
    // Left and top of the area in the view, in pixels
    public int a;
    public int b;
    // Width and height of the area, in pixels
    public int c;
    public int d;

    public Viewport(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
