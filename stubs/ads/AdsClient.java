// Stand-in for the Google Mobile Ads client API broker under the name ads.AdsClient (l7.zb0 elsewhere).
package ads;

public class AdsClient extends l7.zb0 {
}
