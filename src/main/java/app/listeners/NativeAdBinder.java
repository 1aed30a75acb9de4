/*
 * Takes a newly loaded native ad and shows it on one of five screens, picked by the constructor
 * that built the listener. Each constructor fixes kind (0 exit, 1 main, 2 save-and-share, 3
 * background change, 4 photo picker) and stores the activity as an untyped target, which
 * onNativeAdLoaded casts back. Every branch first stores the ad in the activity's nativeAd field,
 * then inflates an ad layout. Branches 0, 2 and 4 register and fill the views here, put the result
 * in the activity's container and hide a placeholder view. Branches 1 and 3 pass the view to the
 * activity's own populate method.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.Exit_Activity;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import l7.NativeAdData;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Set once by the constructor. It must match the runtime type of target, because each case
     * casts target without checking.
     */
    public final int kind;
    /**
     * Typed as Object so that one class can serve five unrelated activity types.
     */
    public final Object target;

    public NativeAdBinder(Exit_Activity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public NativeAdBinder(MainActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public NativeAdBinder(SaveAndShareActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public NativeAdBinder(BgChange_new_Activity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public NativeAdBinder(PhotoPickerActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (this.kind) {
            case 0: {
                Exit_Activity activity = (Exit_Activity) this.target;
                activity.nativeAd = nativeAd;
                // Inflated with a null parent, so the root's layout_ attributes are not applied.
                // The view takes the frame's default params when it is added below.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, (ViewGroup) null);

                // These calls tell the NativeAdView which child shows which ad asset. setNativeAd
                // below then binds the ad to the views registered here.
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                // A missing body or call-to-action is hidden with INVISIBLE, which keeps its space
                // in the layout. A missing icon uses GONE, which collapses it.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                // The icon is read from the concrete NativeAdData fields, not the NativeAd API. A
                // loaded ad of any other class throws ClassCastException here.
                NativeAdData nativeAdData = (NativeAdData) nativeAd;
                if (nativeAdData.icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAdData.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Called after every view is registered and filled. removeAllViews then clears any
                // earlier ad, so the frame holds only this one.
                adView.setNativeAd(nativeAd);
                activity.frameLayout.removeAllViews();
                activity.frameLayout.addView(adView);
                // bannerImage is the view ExitAdListener shows when a load fails; a successful
                // load hides it again.
                activity.bannerImage.setVisibility(View.GONE);
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                Objects.requireNonNull(activity);
                // Any exception from inflating, populating or attaching is only printed. A bad ad
                // can leave adPlaceholder unchanged or half updated, but the callback returns
                // normally.
                try {
                    activity.nativeAd = nativeAd;

                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, (ViewGroup) null);
                    // MainActivity's populateNativeAdView does the view registration and filling
                    // that cases 0, 2 and 4 write out inline.
                    activity.populateNativeAdView(nativeAd, adView);

                    activity.adPlaceholder.removeAllViews();
                    activity.adPlaceholder.addView(adView);
                    activity.adBanner.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                SaveAndShareActivity activity = (SaveAndShareActivity) this.target;
                // Same wiring as case 0, but the ad goes into adPlaceholder and hides
                // adBannerText, the view SaveAdListener also hides when a load fails.
                activity.nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, (ViewGroup) null);

                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                NativeAdData nativeAdData = (NativeAdData) nativeAd;
                if (nativeAdData.icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAdData.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(nativeAd);
                activity.adPlaceholder.removeAllViews();
                activity.adPlaceholder.addView(adView);
                activity.adBannerText.setVisibility(View.GONE);
                break;
            }
            case 3: {
                BgChange_new_Activity activity = (BgChange_new_Activity) this.target;
                activity.nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, (ViewGroup) null);
                // Nothing in this branch adds adView to a container. It is only handed to
                // populateNativeAd, and adLoaded records that an ad has arrived.
                activity.populateNativeAd(nativeAd, adView);

                activity.adLoaded = true;
                break;
            }
            default: {
                PhotoPickerActivity activity = (PhotoPickerActivity) this.target;
                activity.nativeAd = nativeAd;
                // small_native has no media view, so, unlike cases 0 and 2, this branch makes no
                // setMediaView call.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native, (ViewGroup) null);

                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                NativeAdData nativeAdData = (NativeAdData) nativeAd;
                if (nativeAdData.icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAdData.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(nativeAd);
                // Replaces any earlier ad in adContainer and hides adsTextView once the new ad is
                // in place.
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(adView);
                activity.adsTextView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
