// Stand-in for the Google Mobile Ads client API broker (minified l7.zb0). Type only: it is handed to l7.uf.
package l7;

public class zb0 {
}
