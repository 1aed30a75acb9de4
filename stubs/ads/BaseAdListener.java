// Stand-in for the Google Mobile Ads AdListener under the name ads.BaseAdListener.
package ads;

import f6.AdListener;

public abstract class BaseAdListener extends AdListener {
}
