/*
 * Runs a full-screen dialog where the user reshapes part of a photo with a deform filter. Picking
 * chest, hips or face does several things: it starts a LoadImageTask that captures the editor's
 * current image, places ShapeSticker markers and shows a slider. Each slider move queues a
 * DeformRunnable that deforms around those markers. Dragging on the editor instead queues a
 * ForwardDeformRunnable that pushes pixels toward the new touch point. The runnables read touchX,
 * touchY and deformFilter when they run, and DeformRunnable is handed selectedPart as its mode.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import app.editor.DeferredTask;
import androidx.core.content.ContextCompat;
import app.editor.DelayedStep;
import androidx.fragment.app.DialogFragment;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.dripeffect.views.DegreeSeekBar;

import app.editor.handlers.BitmapStoreTask;
import stickerevent.ZoomIconEvent;
import app.glview.HandlerCallbackRunnable;
import app.glview.ReleaseHandlerRunnable;
import app.listeners.BackClickListener;
import app.listeners.BlurTouchListener;
import app.listeners.ExitButtonListener;
import app.listeners.TaskHandler;
import app.render.Viewport;
import app.sticker.ShapeSticker;
import stickerview.Sticker;
import stickerview.StickerCanvasView;
import stickerview.StickerIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

/**
 * Built through newInstance, which sets sourceBitmap and callback directly rather than through
 * fragment arguments.
 */
public class BodyShapeDialog extends DialogFragment {

    /**
     * Passed as the sticker type of the first chest marker; the second chest marker uses 1.
     */
    public static final int INITIAL_STATE = 0;
    public PhotoEditorView photoEditorView;
    /**
     * Taken from photoEditorView in onCreateView; deform runnables are handed to it through b, and
     * release work through queueEvent.
     */
    public org.wysaid.view.a_2 renderView;
    public DegreeSeekBar seekBar;
    /**
     * Shown while a LoadImageTask runs and hidden again by its result or when a sticker is shown.
     */
    public RelativeLayout loadingLayout;
    /**
     * onScroll, both runnables and onDestroyView check this for null first, so slider and drag
     * input do nothing while it is unset.
     */
    public CGEDeformFilterWrapper deformFilter;
    /**
     * Set by the part buttons and passed to DeformRunnable as its mode: 0 for the chest (bloat or
     * wrinkle), 1 for the hips (push the side edges), 4 for the face (the six-point default). The
     * starting 7 is never used: the slider deforms nothing until a part is picked.
     */
    public int selectedPart = 7;
    /**
     * Last touch position on the editor, set on touch down and after each move;
     * ForwardDeformRunnable reads it as the start of its drag.
     */
    public float touchX;
    public float touchY;
    /**
     * Bitmap given to newInstance; onCreateView shows it in both the plain image view and the GL
     * view.
     */
    public Bitmap sourceBitmap;
    public ViewGroup container;
    /**
     * Only used by a LoadImageTask built with returnToActivity true, which casts it to
     * PhotoEditorActivity.
     */
    public EditorCallback callback;
    /**
     * The three part icons swap between pressed and plain drawables so only the chosen part looks
     * pressed.
     */
    public ImageView boobsImage;
    public ImageView hipsImage;
    public ImageView faceImage;

    /**
     * Fields are set before show() because onCreateView, which reads sourceBitmap, runs only after
     * the fragment transaction is committed.
     */
    public static BodyShapeDialog newInstance(AppCompatActivity activity, Bitmap bitmap, EditorCallback callback) {
        BodyShapeDialog backDialog = new BodyShapeDialog();
        backDialog.sourceBitmap = bitmap;
        backDialog.callback = callback;
        // Dialog style and theme are set on the fragment
        backDialog.setStyle(0, R.style.CustomDialogTheme);
        backDialog.show(activity.getSupportFragmentManager(), "BeautyDialog");
        return backDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it sourceBitmap and callback, when the activity is
        // recreated; nothing restores them from savedInstanceState.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws NullPointerException if the dialog is null at this point.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body, container, false);
        seekBar = view.findViewById(R.id.intensityTwoDirection);
        seekBar.setCenterTextColor(getResources().getColor(R.color.black));
        seekBar.setTextColor(getResources().getColor(R.color.black));
        seekBar.setPointColor(getResources().getColor(R.color.black));
        // Starting range only: each part button sets its own range before it shows the slider,
        // which stays hidden until then.
        seekBar.setDegreeRange(-20, 20);

        boobsImage = view.findViewById(R.id.image_view_boobs);
        hipsImage = view.findViewById(R.id.image_view_hips);
        faceImage = view.findViewById(R.id.image_view_face);
        photoEditorView = view.findViewById(R.id.photoEditorView);
        renderView = photoEditorView.getGLSurfaceView();
        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        RelativeLayout boobsLayout = view.findViewById(R.id.relativeLayoutBoobs);
        RelativeLayout hipsLayout = view.findViewById(R.id.relativeLayoutHips);
        RelativeLayout faceLayout = view.findViewById(R.id.relativeLayoutFace);
        // All three part layouts share one listener, which tells them apart by view id.
        boobsLayout.setOnClickListener(partClickListener);
        hipsLayout.setOnClickListener(partClickListener);
        faceLayout.setOnClickListener(partClickListener);
        this.container = container;

        seekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScroll(DegreeSeekBar view, int degree) {
                view.setCurrentDegrees(degree);
                if (deformFilter != null) {
                    // The copy is only used to test for emptiness; with no markers placed there is
                    // nothing to deform around.
                    ArrayList<Sticker> stickers = new ArrayList<>(photoEditorView.getStickers());
                    if (!stickers.isEmpty()) {
                        // The slider value is a signed step count: its size sets how many deform
                        // passes run and its sign sets their direction. As on the drag path, the
                        // deform canvas is the viewport and the result is rendered.
                        renderView.b(true, new DeformRunnable(BodyShapeDialog.this, degree, renderView.getRenderViewport().c, renderView.getRenderViewport().d, selectedPart));
                    }
                }
            }

            @Override
            public void onScrollEnd(DegreeSeekBar view, int degree) {
            }

            @Override
            public void onScrollStart(DegreeSeekBar view, int degree) {
            }
        });

        Drawable zoomDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_outline_scale);
        // Two zoom handles with the same drawable and event, differing only in the second
        // constructor argument.
        StickerIcon zooIconEvent = new StickerIcon(zoomDrawable, 3, "ZOOM");
        zooIconEvent.iconEvent = new ZoomIconEvent();

        Drawable zoomDrawable2 = ContextCompat.getDrawable(requireContext(), R.drawable.ic_outline_scale);
        StickerIcon zoomIconEvent2 = new StickerIcon(zoomDrawable2, 2, "ZOOM");
        zoomIconEvent2.iconEvent = new ZoomIconEvent();

        photoEditorView.setIcons(Arrays.asList(zooIconEvent, zoomIconEvent2));
        PhotoEditorView photoEditorView2 = this.photoEditorView;
        photoEditorView2.setBackgroundColor(-16777216);
        photoEditorView2.setLocked(false);
        photoEditorView2.setConstrained(true);
        photoEditorView2.setOnStickerOperationListener(new StickerCanvasView.StickerActionListener() {
            @Override
            public void onStickerAdded(Sticker iconSticker) {
            }

            @Override
            public void onStickerSelected(Sticker iconSticker) {
            }

            @Override
            public void onStickerDeleted(Sticker iconSticker) {
            }

            @Override
            public void onStickerTouchUp(Sticker iconSticker) {
            }

            @Override
            public void onTouchDown(float x, float y) {
                // Starting point for the drag deform queued by the next move.
                touchX = x;
                touchY = y;
            }

            public void onStickerTouchedDown(Sticker iconSticker) {
            }

            public void onStickerShown(Sticker iconSticker) {
                // Hides the loading overlay as soon as a sticker is shown.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onStickerFlipped(Sticker iconSticker) {
            }

            public void onTouchCancelled() {
            }

            @Override
            public void onTouchMove(float x, float y) {
                Viewport glviewport = renderView.getRenderViewport();
                // The runnable gets the viewport and its d value; it reads c from the viewport
                // when it runs.
                float scale = glviewport.d;

                // Deform from the last touch point to the current one on the GL thread
                renderView.b(true, new ForwardDeformRunnable(BodyShapeDialog.this, x, y, glviewport, scale));

                // Stored after queuing so the next move starts from this point.
                touchX = x;
                touchY = y;
            }

            @Override
            public void onTouchRelease(float x, float y) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker iconSticker) {

            }
        });

        ImageView togleId = view.findViewById(R.id.image_view_compare_filter);
        togleId.setOnTouchListener(new BlurTouchListener(this));

        // Save and close use separate listeners that are each given this dialog.
        view.findViewById(R.id.image_view_save).setOnClickListener(new ExitButtonListener(this));
        view.findViewById(R.id.image_view_close).setOnClickListener(new BackClickListener(this));

        PhotoEditorView editorView = photoEditorView;
        Bitmap bitmap = sourceBitmap;
        // Registered only when the GL view has no image handler yet, so that its surface callback
        // can load the bitmap later.
        TaskHandler surfaceCallback = new TaskHandler(this);
        editorView.imageView.setImageBitmap(bitmap);
        // The GL view only takes the bitmap once its surface exists
        if (editorView.getGLSurfaceView().getImageHandler() != null) {
            editorView.getGLSurfaceView().setImageBitmap(bitmap);
        } else {
            editorView.getGLSurfaceView().setSurfaceCreatedCallback(surfaceCallback);
        }
        // Kept on the editor view as its current bitmap, alongside the two displayed copies.
        editorView.currentBitmap = bitmap;

        // Posted so DelayedStep runs on a later turn of the main thread's message queue, after
        // this view is returned and attached.
        photoEditorView.post(new DelayedStep(this));

        // Slider and loading overlay stay hidden until a part is picked.
        seekBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        return view;
    }

    public final View.OnClickListener partClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {

            // Each branch follows the same order: start a capture, show the slider with the part's
            // range reset to 0, store the mode, replace the markers and update the icons. Any
            // exception is printed and the rest of that branch is skipped.
            switch (v.getId()) {
                case R.id.relativeLayoutBoobs:
                    try {
                        // execute() calls onPreExecute at once, so the loading overlay is up
                        // before the markers change; the captured image arrives later in
                        // onPostExecute.
                        loadFilteredBitmap();

                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setDegreeRange(-30, 30);
                        photoEditorView.setDrawCirclePoint(false);
                        selectedPart = 0;
                        // Reset to 0 so the slider shows no deform for the newly picked part.
                        seekBar.setCurrentDegrees(0);
                        // Clearing first stops the markers of the previous part from being
                        // deformed under the new mode.
                        photoEditorView.getStickers().clear();
                        // Chest mode places two circle markers, so DeformRunnable applies its
                        // passes at both of them.
                        photoEditorView.addSticker(new ShapeSticker(requireContext(), INITIAL_STATE, ContextCompat.getDrawable(requireContext(), R.drawable.circle)));
                        photoEditorView.addSticker(new ShapeSticker(requireContext(), 1, ContextCompat.getDrawable(requireContext(), R.drawable.circle)));
                        boobsImage.setImageResource(R.drawable.ic_boobs_new_vin_press);
                        faceImage.setImageResource(R.drawable.ic_face_new_vin);
                        hipsImage.setImageResource(R.drawable.ic_hips_new_viin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.relativeLayoutHips:
                    try {
                        loadFilteredBitmap();
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.setDegreeRange(-30, 30);
                        photoEditorView.setDrawCirclePoint(false);

                        seekBar.setCurrentDegrees(0);
                        selectedPart = 1;
                        photoEditorView.getStickers().clear();
                        // Hips use a single marker whose mapped bounds give the side edges that
                        // DeformRunnable drags.
                        photoEditorView.addSticker(new ShapeSticker(requireContext(), 2, ContextCompat.getDrawable(requireContext(), R.drawable.hip_1)));
                        boobsImage.setImageResource(R.drawable.ic_boobs_new_vin);
                        faceImage.setImageResource(R.drawable.ic_face_new_vin);
                        hipsImage.setImageResource(R.drawable.ic_hips_new_viin_press);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.relativeLayoutFace:
                    try {
                        loadFilteredBitmap();

                        seekBar.setVisibility(View.VISIBLE);
                        // Narrower than the other parts: at most 15 passes each way instead of 30.
                        seekBar.setDegreeRange(-15, 15);
                        photoEditorView.setDrawCirclePoint(false);
                        selectedPart = 4;
                        seekBar.setCurrentDegrees(0);
                        photoEditorView.getStickers().clear();
                        // One chin marker; its bounds supply the six drag points of
                        // DeformRunnable's default branch.
                        photoEditorView.addSticker(new ShapeSticker(requireContext(), 4, ContextCompat.getDrawable(requireContext(), R.drawable.chin)));
                        boobsImage.setImageResource(R.drawable.ic_boobs_new_vin);
                        faceImage.setImageResource(R.drawable.ic_face_new_vin_press);
                        hipsImage.setImageResource(R.drawable.ic_hips_new_viin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Starts a LoadImageTask with returnToActivity false, so the result only replaces this
     * dialog's editor image.
     */
    public void loadFilteredBitmap() {
        new LoadImageTask().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (deformFilter != null) {
                // Setting the field to null after release makes any still-queued DeformRunnable or
                // ForwardDeformRunnable do nothing, since both read it when they run.
                deformFilter.release(true);
                deformFilter = null;
            }
            // The release runnable is queued only when renderView.p is set.
            if (renderView.p != null) {
                renderView.queueEvent(new ReleaseHandlerRunnable(renderView));
            }
            // Exceptions from any of these teardown steps are printed and swallowed.
            renderView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the window to full screen in both directions over a black background; done
            // here because the dialog window exists by onStart.
            Objects.requireNonNull(dialog.getWindow()).setLayout(MATCH_PARENT, MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadImageTask extends AsyncTask<Void, Integer, Bitmap> {
        public final BodyShapeDialog dialog = BodyShapeDialog.this;
        /**
         * False unless the one-argument constructor sets it.
         */
        public boolean returnToActivity;

        public LoadImageTask() {
        }

        public LoadImageTask(boolean returnToActivity) {
            this.returnToActivity = returnToActivity;
        }

        @Override
        protected void onPreExecute() {
            // The same window flag is cleared in onPostExecute, so it stays set for the whole
            // load.
            Objects.requireNonNull(getDialog().getWindow()).setFlags(16, 16);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap[] bitmapFilter = {null};
            // The capture is given a one-slot array to fill, and the loop below waits on that
            // slot.
            photoEditorView.captureBitmap(new BitmapStoreTask(bitmapFilter, 1));
            // Wait until the editor view has delivered the bitmap
            while (bitmapFilter[0] == null) {
                try {
                    // Polls every 100 ms with no timeout; an interrupt is printed and polling goes
                    // on.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return bitmapFilter[0];
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                PhotoEditorView photoEditorView2 = photoEditorView;
                photoEditorView2.setImageSource(result);
                loadingLayout.setVisibility(View.GONE);
                try {
                    // A failure clearing the flag is ignored so the rest of the result handling
                    // still runs.
                    Objects.requireNonNull(getDialog()).getWindow().clearFlags(16);
                } catch (Exception ignored) {
                }

                org.wysaid.view.a_2 glSurfaceView = BodyShapeDialog.this.renderView;
                DeferredTask adjustFilter = new DeferredTask(this);
                // DeferredTask, built with this task, is queued through queueEvent only when
                // glSurfaceView.p is set.
                if (glSurfaceView.p != null) {
                    glSurfaceView.queueEvent(new HandlerCallbackRunnable(glSurfaceView, adjustFilter, true));
                }
                if (returnToActivity) {
                    EditorCallback bodyCallback = BodyShapeDialog.this.callback;
                    // Requires the callback from newInstance to be a PhotoEditorActivity;
                    // otherwise the cast throws and the outer catch prints it without dismissing.
                    PhotoEditorActivity activityCallback = (PhotoEditorActivity) bodyCallback;

                    activityCallback.photoEditorView.setImageSource(result);
                    activityCallback.currentMode = 1;
                    BodyShapeDialog.this.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declares no methods; its only use here is the cast to PhotoEditorActivity in LoadImageTask.
     */
    public interface EditorCallback {
    }

}
