// Stand-in for the Google Mobile Ads wrapper around a native-ad-loaded listener (minified l7.jn). No native ad
// ever loads, so the listener is never called.
package l7;

import s6.b_2;

public class jn {
    public jn(b_2.c_2 listener) {
    }
}
