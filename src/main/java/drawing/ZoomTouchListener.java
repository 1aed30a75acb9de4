package drawing;

import android.view.MotionEvent;
import android.view.View;

import callbacks.ActivityTouchListener;

/**
 * Zoom tool of the eraser: one finger moves the touched layout, two fingers zoom it (through its
 * translation and scale).
 */
public class ZoomTouchListener implements View.OnTouchListener {
    // Zoom limits
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 8f;
    // Finger and layout position when the current move started (screen pixels)
    public float startRawX;
    public float startRawY;
    public float startTranslationX;
    public float startTranslationY;
    // Finger distance on screen and scale when two fingers came down
    public float startDistance;
    public float startScale;
    // Set when a finger was lifted: the next move starts a new move from where the fingers are
    public boolean restartMove;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMove(view, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = ActivityTouchListener.distance(view, event);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (restartMove) {
                    startMove(view, event);
                }
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        float scale = startScale * ActivityTouchListener.distance(view, event) / startDistance;
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(startTranslationX + event.getRawX() - startRawX);
                    view.setTranslationY(startTranslationY + event.getRawY() - startRawY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                restartMove = true;
                break;
            default:
                break;
        }
        return true;
    }

    public void startMove(View view, MotionEvent event) {
        restartMove = false;
        startRawX = event.getRawX();
        startRawY = event.getRawY();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }
}
