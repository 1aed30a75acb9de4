// Stand-in for the Google Mobile Ads AdListener under the name adcallbacks.AdEventCallback.
package adcallbacks;

import f6.AdListener;

public abstract class AdEventCallback extends AdListener {
}
