/*
 * Packs several unrelated jobs into one Runnable, so each can be handed to whatever runs Runnables
 * and be done later. Each constructor stores a fixed kind number with the object it was given.
 * run() switches on that number, casts the object back and does that one job: opening a toolbar
 * menu, leaving the main screen for the exit screen, building the splash animation, sizing or
 * preparing blur, editor and body-shape images, hiding a sticker progress view, or building
 * startup trace data and setting up a transport. Instances share no state with each other; each
 * job reads and writes fields of its target and static fields of the target's class.
 */
package app.editor;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.Exit_Activity;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.SplashScreen_Activity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BlurActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.BlurView;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ads.AdManager;
import app.cropper.BodyShapeDialog;
import sticker.StickerCategoryFragment;
import fileutil.BitmapLoader;
import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

/**
 * Runnable that performs one of several deferred tasks; {@code kind} selects the task
 * and {@code target} holds the object it works on.
 */
public final class DeferredTask implements Runnable {
	/**
	 * Set only by the constructor, so kind and the runtime type of target always agree, and the
	 * casts in run() cannot fail for instances built here.
	 */
	public final int kind;
	public final Object target;

	/**
	 * Kind 0: run() opens the toolbar's overflow menu.
	 */
	public DeferredTask(Toolbar toolbar) {
		this.kind = 0;
		this.target = toolbar;
	}

	public DeferredTask(MainActivity activity) {
		this.kind = 2;
		this.target = activity;
	}

	public DeferredTask(SplashScreen_Activity activity) {
		this.kind = 3;
		this.target = activity;
	}

	public DeferredTask(BlurActivity activity) {
		this.kind = 4;
		this.target = activity;
	}

	public DeferredTask(PhotoEditorActivity activity) {
		this.kind = 5;
		this.target = activity;
	}

	public DeferredTask(BodyShapeDialog dialog) {
		this.kind = 6;
		this.target = dialog;
	}

	public DeferredTask(BodyShapeDialog.LoadImageTask task) {
		this.kind = 7;
		this.target = task;
	}

	public DeferredTask(StickerCategoryFragment fragment) {
		this.kind = 8;
		this.target = fragment;
	}

	public DeferredTask(com.google.firebase.installations.a_2 installer) {
		this.kind = 9;
		this.target = installer;
	}

	public DeferredTask(AppStartTrace trace) {
		this.kind = 10;
		this.target = trace;
	}

	/**
	 * Kind 11 has no case of its own and is handled by the default branch of run().
	 */
	public DeferredTask(bb.d_2 transport) {
		this.kind = 11;
		this.target = transport;
	}

	@Override
	public final void run() {
		// Each case ends with return, so exactly one job runs per call.
		switch (this.kind) {
			case 0: {
				((Toolbar) this.target).showOverflowMenu();
				return;
			}
			case 2: {
				MainActivity activity = (MainActivity) this.target;
				// The loading dialog is dismissed only if it is showing, before the exit screen is
				// started.
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
				activity.startActivity(new Intent(activity, Exit_Activity.class), options.toBundle());
				try {
					AdManager interstitialAd = MainActivity.interstitialAd;
					// The interstitial is shown only when one has been loaded and the activity is
					// not paused, and the app-open manager's flag is then set to true. Any
					// exception from showing it is printed and swallowed, so the exit screen is
					// already started either way.
					if (interstitialAd != null && !activity.paused) {
						interstitialAd.show(activity);
						MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			case 3: {
				SplashScreen_Activity activity = (SplashScreen_Activity) this.target;

				// The splash layout is built in code: one full-size Lottie view playing data.json
				// once (repeat count 0), with its images read from the "images" assets folder,
				// replaces the activity's content.
				RelativeLayout layout = new RelativeLayout(activity);
				LottieAnimationView animationView = new LottieAnimationView(activity);
				animationView.setImageAssetsFolder("images");
				animationView.setAnimation("data.json");
				animationView.setRepeatCount(0);
				animationView.playAnimation();
				layout.addView(animationView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

				activity.setContentView(layout);

				return;
			}
			case 4: {
				BlurActivity activity = (BlurActivity) this.target;
				try {
					// The bitmap is scaled to the container's measured size, so this must run
					// after the container has been measured; before layout both sizes are zero.
					// The blurred copy is made from the original with the view's stroke width as
					// its radius, so the loading order matters. An IOException skips every later
					// step, and the view is then never initialised or fitted.
					BlurActivity.originalBitmap = BitmapLoader.loadScaledBitmap(activity, activity.imageUri, activity.imageContainer.getMeasuredWidth(), activity.imageContainer.getMeasuredHeight());
					BlurActivity.blurredBitmap = BlurActivity.blurBitmap(activity.getApplicationContext(), BlurActivity.originalBitmap, BlurActivity.blurView.strokeWidth);
					BlurActivity.blurView.initDrawing();
					BlurView blurView = BlurActivity.blurView;
					// The zoom is reset to 1 before fitImage() so the image is fitted from an
					// unzoomed state.
					blurView.zoomScale = 1;
					blurView.fitImage();
					BlurActivity.blurView.updateBlurRadius();
					BlurActivity.blurView.updateStrokeWidth();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return;
			}
			case 5: {
				PhotoEditorActivity activity = (PhotoEditorActivity) this.target;
				try {
					Point size = new Point();
					activity.getWindowManager().getDefaultDisplay().getSize(size);

					// Fit the surface to the viewport's aspect ratio inside the available area.
					int x = size.x;
					int containerHeight = activity.photoWrapperLayout.getHeight();
					int viewportWidth = activity.photoEditorView.getGLSurfaceView().getRenderViewport().c;
					float viewportHeight = activity.photoEditorView.getGLSurfaceView().getRenderViewport().d;
					// Example: screen width 1080 and viewport 1000x1500 give a scaled height of
					// 1080*1500/1000 = 1620.
					int scaledHeight = (int) (((((float) x) * viewportHeight) / ((float) viewportWidth)));
					int maxHeight = containerHeight;
					// If that height fits in the container, the view takes the full width.
					// Otherwise the full height is used and the width shrinks to keep the ratio:
					// with a container 1400 high, the width is 1400*1000/1500 = 933.
					if (scaledHeight <= maxHeight) {
						RelativeLayout.LayoutParams fullWidthParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						// The surface is centred in both cases.
						fullWidthParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						activity.photoEditorView.setLayoutParams(fullWidthParams);
					} else {
						RelativeLayout.LayoutParams fullHeightParams = new RelativeLayout.LayoutParams((int) ((((float) maxHeight) * ((float) viewportWidth)) / viewportHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
						fullHeightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						activity.photoEditorView.setLayoutParams(fullHeightParams);
					}

					activity.photoEditorView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after the try block, so the loading state is cleared even when sizing
				// throws.
				activity.setLoading(false);
				return;
			}
			case 6: {
				BodyShapeDialog dialog = (BodyShapeDialog) this.target;
				float width = dialog.sourceBitmap.getWidth();
				float height = dialog.sourceBitmap.getHeight();
				float viewportWidth = dialog.renderView.getRenderViewport().c;
				float viewportHeight = dialog.renderView.getRenderViewport().d;
				// The bitmap is only ever scaled down to fit the viewport, never up. Example: a
				// 2000x1000 bitmap in a 1000x800 viewport gives min(0.5, 0.8) = 0.5, so the filter
				// is 1000x500. A factor of 1 or more leaves the size unchanged.
				float factor = Math.min((viewportWidth / width), (viewportHeight / height));
				if (factor < 1.0f) {
					width *= factor;
					height *= factor;
				}
				dialog.deformFilter = CGEDeformFilterWrapper.create((int) width, (int) height, 10.0f);
				// If create returns null, no filter is attached and deformFilter stays null, which
				// the kind 7 job checks before use.
				if (dialog.deformFilter != null) {
					// Keeps up to 200 undo steps. The filter is then installed on the image
					// handler by its native address and applied once.
					dialog.deformFilter.setUndoSteps(200);
					CGEImageHandler imageHandler = dialog.renderView.getImageHandler();
					imageHandler.setFilterWithAddres(dialog.deformFilter.getNativeAddress());
					imageHandler.processFilters();
					return;
				}
				return;
			}
			case 7: {
				BodyShapeDialog.LoadImageTask task = (BodyShapeDialog.LoadImageTask) this.target;
				CGEDeformFilterWrapper wrapper = task.dialog.deformFilter;
				// Restores the deform filter and redraws, but only if the kind 6 job managed to
				// create one.
				if (wrapper != null) {
					wrapper.restore();
					task.dialog.renderView.requestRender();
					return;
				}
				return;
			}
			case 8: {
				((StickerCategoryFragment) this.target).progressLayout.setVisibility(android.view.View.GONE);
				return;
			}
			case 9: {
				com.google.firebase.installations.a_2 installer = (com.google.firebase.installations.a_2) this.target;
				Object lock = com.google.firebase.installations.a_2.m;
				installer.b(false);
				return;
			}
			case 10: {
				AppStartTrace trace = (AppStartTrace) this.target;
				AppStartTrace appStartTrace = AppStartTrace.B;
				// The main entry spans trace.u to trace.x. The three sub-entries "_astui",
				// "_astfd" and "_asti" cover u to v, v to w and w to x in turn, so together they
				// split the main span into consecutive pieces. Each builder is started from the
				// same time as its own span and given that span's length.
				db.m_2.b_2 traceBuilder = db.m_2.T();
				traceBuilder.o();
				db.m_2.A(traceBuilder.q, "_as");
				traceBuilder.s(trace.u.p);
				traceBuilder.t(trace.u.b(trace.x));
				ArrayList subtraces = new ArrayList(3);
				db.m_2.b_2 uiBuilder = db.m_2.T();
				uiBuilder.o();
				db.m_2.A(uiBuilder.q, "_astui");
				uiBuilder.s(trace.u.p);
				uiBuilder.t(trace.u.b(trace.v));
				subtraces.add((db.m_2) uiBuilder.m());
				db.m_2.b_2 firstDrawBuilder = db.m_2.T();
				firstDrawBuilder.o();
				db.m_2.A(firstDrawBuilder.q, "_astfd");
				firstDrawBuilder.s(trace.v.p);
				firstDrawBuilder.t(trace.v.b(trace.w));
				subtraces.add((db.m_2) firstDrawBuilder.m());
				db.m_2.b_2 initBuilder = db.m_2.T();
				initBuilder.o();
				db.m_2.A(initBuilder.q, "_asti");
				initBuilder.s(trace.w.p);
				initBuilder.t(trace.w.b(trace.x));
				subtraces.add((db.m_2) initBuilder.m());
				traceBuilder.o();
				db.m_2.D(traceBuilder.q, subtraces);
				// The session from trace.y is attached, and the finished metric is handed to the
				// transport's executor instead of being sent on this thread.
				db.k_2 session = trace.y.a();
				traceBuilder.o();
				db.m_2.F(traceBuilder.q, session);
				bb.d_2 transport = trace.q;
				db.m_2 metric = traceBuilder.m();
				db.d_2 state = db.d_2.FOREGROUND_BACKGROUND;
				transport.x.execute(new androidx.emoji2.text.e_2(transport, metric, state));
				return;
			}
			// Handles kind 11 and any other value; the object is always treated as a bb.d_2.
			default: {
				bb.d_2 transport = (bb.d_2) this.target;
				transport.s.a();
				// The package name is read from the same context that is stored in transport.y.
				transport.D = (transport.y = transport.s.a).getPackageName();
				ta.a_2 config = ta.a_2.e();
				transport.z = config;
				Context context = transport.y;
				TimeUnit timeUnit = TimeUnit.MINUTES;
				// The rate is 100 per 1 minute, passed with 500 to build transport.A.
				cb.c_2 rate = new cb.c_2(100L, 1L, timeUnit);
				transport.A = new bb.c_2(context, rate, 500L);
				transport.B = sa.a_2.a();
				Object sharedValue = bb.a_2.d;
				ja.b_2<q5.g_2> provider = transport.v;
				ta.e_2 instance = ta.e_2.a;
				// Creates the shared instance at most once, under the class lock, so concurrent
				// runs see the same object.
				synchronized (ta.e_2.class) {
					if (ta.e_2.a == null) {
						ta.e_2.a = new ta.e_2();
					}
					instance = ta.e_2.a;
				}
				int configFlag = ra.a_2.a;
				// The log source name comes from the remote value "fpr_log_source" (default -1). A
				// number found in the map gives a name, and that name is stored. Otherwise a
				// cached name from config is used, or "FIREPERF" when there is none.
				long longValue = config.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
				Map<Long, String> logSources = ta.e_2.b;
				String str;
				if (logSources.containsKey(longValue) && (str = logSources.get(longValue)) != null) {
					config.c.e("com.google.firebase.perf.LogSourceName", str);
				} else {
					cb.b_2<String> cachedName = config.d(instance);
					if (cachedName.c()) {
						str = cachedName.b();
					} else {
						str = "FIREPERF";
					}
				}
				transport.w = new bb.a_2(provider, str);
				sa.a_2 monitor = transport.B;
				// The weak reference is added under the list's own lock, since other threads may
				// use the same list.
				WeakReference weakReference = new WeakReference(bb.d_2.H);
				synchronized (monitor.u) {
					monitor.u.add(weakReference);
				}
				db.c_2.b_2 appInfo = db.c_2.L();
				transport.C = appInfo;
				transport.s.a();
				String appId = transport.s.c.b;
				appInfo.o();
				db.c_2.A(appInfo.q, appId);
				pb.s_2.a_2 androidInfo = db.a_2.G();
				String packageName = transport.D;
				androidInfo.o();
				db.a_2.A((db.a_2) androidInfo.q, packageName);
				String sdkVersion = "20.1.0";
				androidInfo.o();
				db.a_2.B((db.a_2) androidInfo.q, sdkVersion);
				Context context2 = transport.y;
				String appVersion = "";
				try {
					PackageManager packageManager = context2.getPackageManager();
					// The app version stays empty when versionName is null or the package cannot
					// be found.
					String versionName = packageManager.getPackageInfo(context2.getPackageName(), 0).versionName;
					if (versionName != null) {
						appVersion = versionName;
					}
				} catch (PackageManager.NameNotFoundException unused) {
				}
				androidInfo.o();
				db.a_2.C((db.a_2) androidInfo.q, appVersion);
				appInfo.o();
				db.c_2.E(appInfo.q, (db.a_2) androidInfo.m());
				// The flag is set before the queue is drained. Each queued item is then polled and
				// handed to the executor, and null polls are skipped.
				transport.r.set(true);
				while (!transport.q.isEmpty()) {
					bb.b_2 pending = transport.q.poll();
					if (pending != null) {
						transport.x.execute(new pa.m_2(transport, pending));
					}
				}
				return;
			}
		}
	}
}
