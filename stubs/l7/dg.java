// Stand-in for the built Google Mobile Ads AdRequest data (minified l7.dg).
package l7;

public class dg {
    public dg(cg builder) {
    }
}
