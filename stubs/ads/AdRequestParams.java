// Stand-in for the built Google Mobile Ads AdRequest data under the name ads.AdRequestParams (l7.dg elsewhere).
package ads;

public class AdRequestParams {
    public AdRequestParams(AdRequestBuilder builder) {
    }
}
