package zaldezo.sweet.selfie.camera.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.SpeedyLinearLayoutManager;

import app.listeners.ActionClickListener;
import app.listeners.BlurTouchListener;
import app.listeners.CameraClickListener;
import app.listeners.CameraControlClickListener;
import app.listeners.CameraRunnable;
import app.listeners.DrawTouchListener;
import app.listeners.ImageUtil;
import app.listeners.TaskHandler;

import filter.ui.AssetFilterAdapter;
import filter.ui.FilterAdapter;
import filter.ui.LightFilterAdapter;

import state.AppState;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Camera screen with a live GL preview and a snapping horizontal filter strip. Vignette, light
 * leak and dust are layered onto the chosen filter, alongside the date stamp, grid, flash,
 * front/back switch and volume-key capture. Fields are public so that the listener classes can
 * read and change them. The static recyclers are reassigned by every onCreate.
 */
public class CameraActivity extends AppCompatActivity {

    // --- Overlay Views ---
    public ImageView shutterButton;
    public ImageView dustButton;
    public ImageView gestureView;
    public SeekBar intensitySeekBar;

    // --- Camera Controls ---
    public ImageView flashButton;

    // --- Filter & Effect Controls ---
    public ImageView showFiltersButton;
    public static RecyclerView filtersRecycler;
    public FilterAdapter filterAdapter;
    public TextView filterNameText;
    public static RecyclerView lightLeakRecycler;
    public ImageView lightButton2;
    public static RecyclerView dustRecycler;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public ImageView shutterIcon;
    public CameraRecordGLSurfaceView cameraView;

    // --- Labels ---
    public TextView lomoLabel;
    public TextView beautifyLabel;
    public TextView cinematicLabel;
    public TextView hipstamaticLabel;
    public TextView vintageLabel;
    public TextView retroLabel;
    public TextView lightLeakLabel;
    public TextView blackWhiteLabel;
    public TextView duotoneLabel;
    public TextView pencilLabel;
    public TextView miscLabel;
    public ImageView noneEffectName;

    // --- Shared state ---
    public String currentFilter;
    /**
     * Each on/off feature has a pair of flags: the "Enabled" flag feeds appendEffects, while the
     * "Off" flag drives the button toggle.
     */
    public boolean dateStampEnabled = false;
    public boolean dustEnabled = false;
    public boolean lightLeakEnabled = false;
    public boolean vignetteEnabled = false;
    public boolean dateToggle = true;
    public boolean dustOff = true;
    public boolean gridOff = true;
    public boolean sliderVisible = true;
    public boolean lightLeakOff = true;
    /**
     * Holds the elapsedRealtime value in milliseconds of the last accepted volume-key capture.
     */
    public long lastKeyTime = 0;
    /**
     * Only 0 and 1 add a vignette in appendEffects.
     */
    public int vignetteMode = 0;

    public LinearSnapHelper snapHelper;
    public SpeedyLinearLayoutManager layoutManager;

    /**
     * This holds the full config from the last successful applyFilter and matches currentFilter.
     */
    public String filterConfig;
    public float lastIntensity;

    public Handler handler;
    public String dateText;
    public ImageView dateButton;
    public ImageView vignetteButton;
    public ImageView gridButton1;

    @SuppressLint("SimpleDateFormat")
    public String buildDateText() {
        // When date_switch is false, this branch still produces today's date and switches
        // date_switch and current back on. commit writes synchronously, unlike the apply used in
        // onCreate.
        if (!prefs.getBoolean("date_switch", true)) {
            SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy");
            Calendar calendar = Calendar.getInstance();
            dateText = df.format(calendar.getTime());
            prefsEditor.putBoolean("date_switch", true);
            prefsEditor.putBoolean("current", true);
            prefsEditor.commit();
        } else if (prefs.getBoolean("current", true)) {
            SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy");
            Calendar calendar = Calendar.getInstance();
            String formatted = df.format(calendar.getTime());
            dateText = formatted;
        } else if (prefs.getBoolean("random_date", false)) {
            // Day is capped at 28 so that every month accepts it. Unlike the formatted branches,
            // these values are unpadded.
            int day = randomBetween(1, 28);
            int month = randomBetween(1, 12);
            int year = randomBetween(1900, 2018);
            // A literal apostrophe is prefixed to the random date text.
            dateText = "'" + day + " " + month + " " + year;
        } else {
            // Custom text falls back to an empty string when "textvalue" was never stored. When no
            // mode is set, the stamp text is empty.
            if (prefs.getBoolean("custom", false)) {
                dateText = prefs.getString("textvalue", "");
            } else {
                dateText = "";
            }
        }

        return dateText;
    }

    /**
     * Both ends are inclusive, but Math.round gives each end half the chance of an inner value.
     * For randomBetween(1, 12), 0 and 11 are each drawn with probability 1/22, and each of 1..10
     * with 1/11.
     */
    public static int randomBetween(int a, int b) {
        return a + (int)Math.round(Math.random() * (b - a));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void applyFilter(int filterIndex) {
        try {
            // filterIndex must be a valid index into AppState.filterConfigs. An invalid index
            // throws before any state changes, so the current filter, the slider and
            // AppState.filterIndex stay as they were.
            filterConfig = appendEffects(AppState.filterConfigs[filterIndex]);
            this.cameraView.setFilterWithConfig(filterConfig);
            // The intensity is reset on every filter change. The view value and the slider must
            // stay in step, since 85 / 100 = 0.85.
            this.cameraView.setFilterIntensity(0.85f);
            intensitySeekBar.setProgress(85);
            currentFilter = filterConfig;
            AppState.filterIndex = filterIndex;
            if (!filtersRecycler.isComputingLayout()) {
                this.filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takePhoto() {
        try {
            // Animation and the icon resets run before the capture call. A capture failure is
            // caught on its own and does not undo them.
            animateShutter();
            this.shutterButton.setVisibility(View.VISIBLE);
            this.flashButton.setImageResource(R.drawable.ic_flash_of_new);
            try {
                // Capture uses the slider's current value rather than the 0.85 default, so a
                // slider left at 60 captures at 0.6.
                this.cameraView.h(new TaskHandler(this), null, this.currentFilter, (float)this.intensitySeekBar.getProgress() / 100f, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void ClickDust(View view) {
        // dustOff decides which branch runs. appendEffects reads dustEnabled, which the on branch
        // sets and the off branch clears.
        if (this.dustOff) {
            this.showLabel("" + this.getResources().getString(R.string.dust) + ":" + this.getResources().getString(R.string.on));
            ImageUtil.setDrawable(this, R.drawable.ic_dust_on_new, dustButton);
            this.dustRecycler.setVisibility(View.VISIBLE);
            this.dustEnabled = true;
            this.dustOff = false;
        } else {
            if (AppState.dustIndex == 0) {
                this.showLabel("" + this.getResources().getString(R.string.dust) + ":" + this.getResources().getString(R.string.off));
                ImageUtil.setDrawable(this, R.drawable.ic_dust_off_new, dustButton);
            }

            this.showLabel("" + this.getResources().getString(R.string.dust) + ":" + this.getResources().getString(R.string.off));
            ImageUtil.setDrawable(this, R.drawable.ic_dust_off_new, dustButton);
            this.dustRecycler.setVisibility(View.INVISIBLE);
            this.dustEnabled = false;
            this.dustOff = true;
        }

        // Re-applying the filter rebuilds the config, so the dust change reaches the preview. This
        // also resets the intensity to 0.85.
        this.applyFilter(AppState.filterIndex);
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera);

        try {
            // This is registered before any filter is applied so that asset images named in filter
            // configs can be loaded.
            CGENativeLibrary.setLoadImageCallback(this.imageLoadCallback, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.lightButton2 = this.findViewById(R.id.LightBtn);
        this.filtersRecycler = this.findViewById(R.id.FiltersRecycler);
        this.filterAdapter = new FilterAdapter(this);
        this.intensitySeekBar = this.findViewById(R.id.globalRestoreSeekBar);
        this.intensitySeekBar.setProgress(85);
        this.intensitySeekBar.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.shutterIcon = this.findViewById(R.id.shutterIcon);
        this.cameraView = this.findViewById(R.id.myGLSurfaceView);
        final ImageView switchCameraBtn = this.findViewById(R.id.switchCameraBtn);
        flashButton = findViewById(R.id.flashBtn);
        shutterButton = findViewById(R.id.CameraShutter);
        showFiltersButton = findViewById(R.id.ShowFilters);
        gridButton1 = findViewById(R.id.GridBtn);
        dateButton = findViewById(R.id.CalenderBtn);
        vignetteButton = findViewById(R.id.VignetteBtn);
        dustButton = findViewById(R.id.DustBtn);
        this.filterNameText = findViewById(R.id.FilterName);
        this.filterNameText.setVisibility(View.GONE);
        this.gestureView = findViewById(R.id.GestureView);
        this.cameraView.y = true;
        this.cameraView.setFitFullView(true);
        this.cameraView.f("off");
        // AppState is static, so the indices are reset on every creation rather than inherited
        // from an earlier instance.
        AppState.filterIndex = 0;
        AppState.lightLeakIndex = 0;
        // Side padding so that the first and last filter can be centered
        float halfItemWidth = this.getResources().getDisplayMetrics().density * 27.0F;
        // The half item is 27 dp. At density 3.0 on a 1080 px wide screen this gives 81 px, so
        // each side is padded 540 - 81 = 459 px. The width comes from the system display, not this
        // window.
        int metrics = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - (int)halfItemWidth;
        this.filtersRecycler.setPadding(metrics, 0, metrics, 0);
        // Orientation 0 is horizontal. The scroll listener reads the snapped view through this
        // same layoutManager and snapHelper, so they must stay paired.
        this.layoutManager = new SpeedyLinearLayoutManager(this, 0, false);
        this.filtersRecycler.setLayoutManager(this.layoutManager);
        this.snapHelper = new LinearSnapHelper();
        this.snapHelper.attachToRecyclerView(this.filtersRecycler);
        this.filtersRecycler.setAdapter(this.filterAdapter);
        this.handler = new Handler();
        this.lightLeakRecycler = this.findViewById(R.id.LightLeakRecycler);
        this.lightLeakRecycler.setHasFixedSize(true);
        this.lightLeakRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        AssetFilterAdapter lightLeakAdapter = new AssetFilterAdapter(this);
        this.lightLeakRecycler.setAdapter(lightLeakAdapter);
        this.lightLeakRecycler.scrollToPosition(0);
        this.dustRecycler = this.findViewById(R.id.DustRecycler);
        this.dustRecycler.setHasFixedSize(true);
        this.dustRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        LightFilterAdapter dustAdapter = new LightFilterAdapter(this);
        this.dustRecycler.setAdapter(dustAdapter);
        this.dustRecycler.scrollToPosition(0);
        // prefs and prefsEditor are assigned here. They must be set before buildDateText runs
        // further down, since it reads both.
        this.prefs = this.getSharedPreferences("lomography", 0);
        this.prefsEditor = this.prefs.edit();
        final RelativeLayout filterLayout = this.findViewById(R.id.filterLayout);
        final RelativeLayout filterLayoutName = this.findViewById(R.id.filterLayout_name);
        this.showFiltersButton.setOnClickListener(new ActionClickListener(this, filterLayout, filterLayoutName));
        // Progress maps to intensity as progress / 100, so 85 gives 0.85.
        this.intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CameraActivity.this.cameraView.setFilterIntensity((float)progress / 100.0F);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        switchCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle between the front and the back camera
                CameraActivity.this.cameraView.y ^= true;
                // queueEvent runs the work on the GL rendering thread rather than the UI thread.
                CameraActivity.this.cameraView.queueEvent(new cd.a_2(CameraActivity.this.cameraView));
                // Flip effect: scaleX shrinks from 1 to 0 in 150 ms, then grows back from 0 to 1
                // in 150 ms, for 300 ms in total. The second animator is started from the first
                // one's end callback.
                final ObjectAnimator a = ObjectAnimator.ofFloat(switchCameraBtn, "scaleX", new float[]{1.0F, 0.0F});
                ObjectAnimator b = ObjectAnimator.ofFloat(switchCameraBtn, "scaleX", new float[]{0.0F, 1.0F});
                a.setInterpolator(new DecelerateInterpolator());
                b.setInterpolator(new DecelerateInterpolator());
                a.setDuration(150L);
                b.setDuration(150L);
                a.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        b.start();
                    }
                });
                a.start();
                // The switch forces the flash off and resets its icon, but the flash listener
                // keeps its own position in the cycle. The next flash tap continues from where it
                // was.
                CameraActivity.this.cameraView.f("off");
                CameraActivity.this.flashButton.setImageResource(R.drawable.ic_flash_of_new);
            }
        });
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            public int curatedFlashMode = 0;
            public final String[] FLASH_Options = new String[]{"auto", "on", "off"};

            @Override
            public void onClick(View view) {
                // The mode is applied before the index advances, so taps run auto, on, off, auto
                // and so on. The first tap after start gives auto.
                CameraActivity.this.cameraView.f(this.FLASH_Options[this.curatedFlashMode]);
                if (this.FLASH_Options[this.curatedFlashMode].equals("on")) {
                    CameraActivity.this.flashButton.setImageResource(R.drawable.ic_flash_new);
                } else if (this.FLASH_Options[this.curatedFlashMode].equals("off")) {
                    CameraActivity.this.flashButton.setImageResource(R.drawable.ic_flash_of_new);
                } else {
                    CameraActivity.this.flashButton.setImageResource(R.drawable.ic_auto_flash);
                }

                // Wraps 2 back to 0.
                this.curatedFlashMode = (this.curatedFlashMode + 1) % this.FLASH_Options.length;
            }
        });

        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            AppState.screenWidth = displayMetrics.widthPixels;
            AppState.screenHeight = displayMetrics.heightPixels;
            // Scale the 504x896 preview size down when the view is smaller
            int viewWidth = this.cameraView.u;
            int viewHeight = this.cameraView.v;
            int targetWidth = 504;
            int targetHeight = 896;
            if (504 > viewWidth || 896 > viewHeight) {
                // The 504:896 ratio is kept and never scaled up. For example, a 400x896 view gives
                // scale min(0.794, 1.0) = 0.794, so the target is 400x711 because the int cast
                // truncates. A 360x640 view gives exactly 360x640.
                float scale = Math.min((float)viewWidth / 504, (float)viewHeight / 896);
                targetWidth = (int)(504 * scale);
                targetHeight = (int)(896 * scale);
            }

            // The same width and height go to the view and to the shared instance, so any change
            // to the sizing must reach both.
            this.cameraView.s = targetWidth;
            this.cameraView.t = targetHeight;
            zc.a_2 cameraInstance = zc.a_2.a();
            cameraInstance.j = targetWidth;
            cameraInstance.i = targetHeight;
            this.cameraView.g(AppState.screenWidth, AppState.screenHeight, true);
            // Media-overlay ordering stacks this surface above other media surfaces but below the
            // window. The buttons drawn in the window stay visible over the preview.
            this.cameraView.setZOrderOnTop(false);
            this.cameraView.setZOrderMediaOverlay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        lightButton2.setOnClickListener(new CameraClickListener(this, 0));
        // A missing date_switch key counts as on. The stamp then starts enabled, and dateToggle is
        // set to false to match.
        if (prefs.getBoolean("date_switch", true)) {
            this.dateText = this.buildDateText();
            this.dateStampEnabled = true;
            this.showLabel("" + getResources().getString(R.string.stemp_date) + ":" + this.getResources().getString(R.string.on));
            ImageUtil.setDrawable(this, R.drawable.ic_datestamp_on_new, dateButton);
            this.prefsEditor.putBoolean("date_switch", true);
            this.prefsEditor.apply();
            this.dateToggle = false;
        }

        // A button's action is chosen by listener class plus code. The same number means different
        // actions in CameraClickListener and CameraControlClickListener.
        dateButton.setOnClickListener(new CameraControlClickListener(this, 0));
        vignetteButton.setOnClickListener(new CameraClickListener(this, 1));
        dustButton.setOnClickListener(new CameraControlClickListener(this, 1));
        gridButton1.setOnClickListener(new CameraClickListener(this, 2));
        gridButton1.setOnClickListener(new CameraControlClickListener(this, 2));
        shutterIcon.setOnClickListener(new CameraClickListener(this, 3));

        try {
            cameraView.setOnTouchListener(new BlurTouchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When scrolling stops, apply the snapped filter and highlight its category label
        this.filtersRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is the idle scroll state, so the filter changes once per settled scroll
                // and not on every frame.
                if (newState == 0) {
                    try {
                        View snapView = CameraActivity.this.snapHelper.findSnapView(CameraActivity.this.layoutManager);
                        Objects.requireNonNull(snapView);
                        int position = CameraActivity.this.layoutManager.getPosition(snapView);
                        // A result of -1 skips both the filter change and the label colouring.
                        if (position != -1) {
                            try {
                                // The name view is hidden first, and showLabel makes it visible
                                // again with the new text.
                                CameraActivity.this.filterNameText.setVisibility(View.GONE);
                                // filterNames and filterConfigs are indexed by the same position
                                // and must stay parallel.
                                CameraActivity.this.showLabel(AppState.filterNames[position]);
                                CameraActivity.this.applyFilter(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Category bands by snapped position: 0 greys every label; 1–21
                                // lomo, 22–35 beautify, 36–45 cinematic, 46–54 hipstamatic, 55–72
                                // vintage, 73–88 retro, 89–94 light leak, 95–109 black and white,
                                // 110–113 duotone, 114–119 pencil and 120–124 misc. Each band
                                // lights exactly one label white. These bounds must move with any
                                // change to the order or length of AppState.filterConfigs.
                                // Positions above 124 leave the colours as they were.
                                if (position == 0) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 21) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 35) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 45) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 54) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 72) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 88) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 94) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 109) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 113) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 119) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                } else if (position <= 124) {
                                    CameraActivity.this.lomoLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.beautifyLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.cinematicLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.hipstamaticLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.vintageLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.retroLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.lightLeakLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.blackWhiteLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.duotoneLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.pencilLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.GalleryItemBg));
                                    CameraActivity.this.miscLabel.setTextColor(CameraActivity.this.getResources().getColor(R.color.white));
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        this.filtersRecycler.scrollToPosition(0);
        this.gestureView.setOnTouchListener(new DrawTouchListener(this));
        this.noneEffectName = this.findViewById(R.id.none_effect_name);
        // The scroll listener uses these label fields. They are assigned only at the end of
        // onCreate, so no idle scroll event may reach the listener before this point.
        this.lomoLabel = this.findViewById(R.id.lamo_textview);
        this.beautifyLabel = this.findViewById(R.id.beautify_textview);
        this.cinematicLabel = this.findViewById(R.id.cinematic_textview);
        this.hipstamaticLabel = this.findViewById(R.id.hipstamatic_textview);
        this.vintageLabel = this.findViewById(R.id.vintage_textview);
        this.retroLabel = this.findViewById(R.id.retro_textview);
        this.lightLeakLabel = this.findViewById(R.id.lightleak_textview);
        this.blackWhiteLabel = this.findViewById(R.id.black_white_textview);
        this.duotoneLabel = this.findViewById(R.id.duotone_textview);
        this.pencilLabel = this.findViewById(R.id.pencil_textview);
        this.miscLabel = this.findViewById(R.id.misc_textview);
        this.noneEffectName.setOnClickListener(new CameraClickListener(this, 4));
        this.lomoLabel.setOnClickListener(new CameraControlClickListener(this, 4));
        this.beautifyLabel.setOnClickListener(new CameraClickListener(this, 6));
        this.cinematicLabel.setOnClickListener(new CameraControlClickListener(this, 5));
        this.hipstamaticLabel.setOnClickListener(new CameraClickListener(this, 7));
        this.vintageLabel.setOnClickListener(new CameraControlClickListener(this, 6));
        this.retroLabel.setOnClickListener(new CameraClickListener(this, 8));
        this.lightLeakLabel.setOnClickListener(new CameraControlClickListener(this, 7));
        this.blackWhiteLabel.setOnClickListener(new CameraClickListener(this, 9));
        this.duotoneLabel.setOnClickListener(new CameraControlClickListener(this, 8));
        this.pencilLabel.setOnClickListener(new CameraControlClickListener(this, 3));
        this.miscLabel.setOnClickListener(new CameraClickListener(this, 5));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void ClickGrid(View view) {
        if (this.gridOff) {
            this.showLabel("" + this.getResources().getString(R.string.grid_lines) + ":" + this.getResources().getString(R.string.on));
            ImageUtil.setDrawable(this, R.drawable.ic_grid_new, gridButton1);
            // The grid is drawn as the gesture view's background over the preview, and resource 0
            // removes it.
            this.gestureView.setBackground(this.getResources().getDrawable(R.drawable.grid));
            this.gridOff = false;
        } else {
            this.showLabel("" + this.getResources().getString(R.string.grid_lines) + ":" + this.getResources().getString(R.string.off));
            ImageUtil.setDrawable(this, R.drawable.ic_grid_off_new, gridButton1);
            this.gestureView.setBackgroundResource(0);
            this.gridOff = true;
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void ClickLight(View view) {
        // lightLeakOff picks the branch. appendEffects reads lightLeakEnabled, which the on branch
        // sets and the off branch clears.
        if (this.lightLeakOff) {
            this.showLabel("" + this.getResources().getString(R.string.light_leak) + ":" + this.getResources().getString(R.string.on));
            ImageUtil.setDrawable(this, R.drawable.ic_lightleak_on_new, lightButton2);
            this.lightLeakRecycler.setVisibility(View.VISIBLE);
            this.lightLeakEnabled = true;
            this.lightLeakOff = false;
        } else {
            if (AppState.lightLeakIndex == 0) {
                this.showLabel("" + this.getResources().getString(R.string.light_leak) + ":" + this.getResources().getString(R.string.off));
                ImageUtil.setDrawable(this, R.drawable.ic_lightleak_off_new, lightButton2);
            }

            this.showLabel("" + this.getResources().getString(R.string.light_leak) + ":" + this.getResources().getString(R.string.off));
            ImageUtil.setDrawable(this, R.drawable.ic_lightleak_off_new, lightButton2);
            this.lightLeakRecycler.setVisibility(View.INVISIBLE);
            this.lightLeakEnabled = false;
            this.lightLeakOff = true;
        }

        // Re-applying the filter rebuilds the config with the light-leak change and resets the
        // intensity to 0.85.
        this.applyFilter(AppState.filterIndex);
    }

    public String appendEffects(String baseEffect) {
        if (this.vignetteEnabled) {
            if (this.vignetteMode == 0) {
                baseEffect = baseEffect +"@vignette 0 0.6";
            } else if (this.vignetteMode == 1) {
                baseEffect = baseEffect +"@vignette  0.1 0.9 ";
            }
        }

        // lightLeakIndex must be within lightLeakEffects, and dustIndex within dustEffects. An
        // out-of-range index throws, and applyFilter catches it, so the preview keeps its previous
        // filter.
        if (this.lightLeakEnabled) {
            baseEffect = baseEffect + AppState.lightLeakEffects[AppState.lightLeakIndex];
        }

        if (this.dustEnabled) {
            baseEffect = baseEffect + AppState.dustEffects[AppState.dustIndex];
        }

        return baseEffect;
    }

    public void showLabel(String labelText) {
        // This clears every pending callback and message on this handler, not only an earlier
        // label hide. Each call therefore restarts the 300 ms delay, and rapid calls show only the
        // latest text.
        this.handler.removeCallbacksAndMessages(null);
        this.filterNameText.setText(labelText);
        this.filterNameText.setVisibility(View.VISIBLE);
        this.handler.postDelayed(new CameraRunnable(this, 0), 300L);
    }

    /**
     * This is a field initializer, so it exists before onCreate registers it with the native
     * library.
     */
    public final CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String s, Object o) {
            // A missing asset ends in an IOException and returns null to the native caller.
            // Nothing is thrown.
            try (InputStream in = getAssets().open(s)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bitmap, Object o) {
            try {
                // The bitmap is recycled as soon as loadImageOK is called. loadImage must
                // therefore hand out a fresh bitmap each time and must never return one that is
                // kept elsewhere.
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A single-value ObjectAnimator starts from the current property value. The icon shrinks to
     * 0.7 on both axes in 200 ms, then returns to 1 in another 200 ms, for 400 ms in total. Both
     * halves have equal durations, so the listener on one X animator is enough to chain them.
     */
    public final void animateShutter() {
        final ObjectAnimator a = ObjectAnimator.ofFloat(shutterIcon, "scaleX", new float[]{0.7f});
        final ObjectAnimator b = ObjectAnimator.ofFloat(shutterIcon, "scaleY", new float[] {0.7f});
        a.setDuration(200);
        b.setDuration(200);
        final ObjectAnimator c = ObjectAnimator.ofFloat(shutterIcon, "scaleX", new float[]{1f});
        final ObjectAnimator d = ObjectAnimator.ofFloat(shutterIcon, "scaleY", new float[] {1f});
        c.setDuration(200);
        d.setDuration(200);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimatorSet set = new AnimatorSet();
                set.play(c).with(d);
                set.start();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(a).with(b);
        set.start();
    }

    @Override
    public void onBackPressed() {
        CameraActivity.this.finish();
        // This must follow finish for the fade to apply to this exit.
        CameraActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Volume keys take a photo, at most once per second
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                // elapsedRealtime is monotonic, so clock changes cannot bypass the one-second gap.
                // A press inside the gap returns false without taking a photo.
                if (SystemClock.elapsedRealtime() - lastKeyTime < 1000) return false;
                // The timestamp is recorded before the capture, so a failing capture still starts
                // the one-second wait.
                lastKeyTime = SystemClock.elapsedRealtime();
                this.takePhoto();
                return true;
            } catch (Exception e) {
                // fall back to the default key handling
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This finishes without the fade transition that onBackPressed applies.
            CameraActivity.this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The view resumes before its other start-up call. Work with code 1 is then posted 50
            // ms later on a handler bound to the main thread.
            cameraView.onResume();
            cameraView.e();
            new Handler().postDelayed(new CameraRunnable(this, 1),50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Order: the shared instance is called first, then an event is queued to the GL
            // thread, then the view pauses. The event is queued ahead of the view's own pause.
            zc.a_2.a().e();
            this.cameraView.queueEvent(new cd.b_2(this.cameraView, null));
            this.cameraView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
