package callbacks;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; with transformEnabled, two fingers also zoom and turn it.
 * Works on the view's translation, scale and rotation, so whatever draws the parent draws the view
 * where the user put it.
 */
public class ActivityTouchListener implements View.OnTouchListener {
    public final Activity activity;
    // Whether two fingers zoom and turn the view
    public final boolean transformEnabled;
    // Finger and view position when the current drag started (screen pixels)
    public float startRawX;
    public float startRawY;
    public float startTranslationX;
    public float startTranslationY;
    // Finger distance (screen pixels), finger angle (degrees), scale and rotation when two fingers came down
    public float startDistance;
    public float startAngle;
    public float startScale;
    public float startRotation;
    // Set when a finger was lifted: the next move starts a new drag from where the fingers are
    public boolean restartDrag;

    public ActivityTouchListener(Activity activity, boolean transformEnabled) {
        this.activity = activity;
        this.transformEnabled = transformEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(view, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (transformEnabled && event.getPointerCount() == 2) {
                    startDistance = distance(view, event);
                    startAngle = angle(view, event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (restartDrag) {
                    startDrag(view, event);
                }
                if (event.getPointerCount() >= 2) {
                    if (transformEnabled && startDistance > 0) {
                        float scale = startScale * distance(view, event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        view.setRotation(startRotation + angle(view, event) - startAngle);
                    }
                } else {
                    view.setTranslationX(startTranslationX + event.getRawX() - startRawX);
                    view.setTranslationY(startTranslationY + event.getRawY() - startRawY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                restartDrag = true;
                break;
            default:
                break;
        }
        return true;
    }

    public void startDrag(View view, MotionEvent event) {
        restartDrag = false;
        startRawX = event.getRawX();
        startRawY = event.getRawY();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    // Distance of the first two fingers on screen (the event gives it in the view's own, scaled units)
    public static float distance(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy) * view.getScaleX();
    }

    // Angle of the line through the first two fingers on screen, in degrees
    public static float angle(View view, MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx)) + view.getRotation();
    }
}
