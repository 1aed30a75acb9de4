// Stand-in for the Google Mobile Ads client holder under the name ads.AdsManager (l7.vf elsewhere).
package ads;

public class AdsManager {
    public static final AdsManager instance = new AdsManager();

    public final AdsClient client = new AdsClient();
}
