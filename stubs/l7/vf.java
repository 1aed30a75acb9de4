// Stand-in for the Google Mobile Ads client holder (minified l7.vf): the static f holds the client b.
package l7;

public class vf {
    public static final vf f = new vf();

    public final zb0 b = new zb0();
}
