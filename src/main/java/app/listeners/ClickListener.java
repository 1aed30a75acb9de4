/*
 * Handles item clicks for five adapter or loader types, with the kind code set by the constructor
 * and the item position captured when the listener is created. onClick casts target back to the
 * class for kind and acts on that position. It opens the photo viewer, writes AppState.dustIndex
 * or AppState.lightLeakIndex and reapplies the current filter, removes a picked photo, or turns an
 * image file into a sticker bitmap. Results are handed on through static fields
 * (MyPhotoCreationActivity.selectedPosition, the AppState indexes and AppState.stickerBitmap)
 * rather than through intent extras or return values.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MyPhotoCreationActivity;
import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;
import filter.ui.AssetFilterAdapter;
import filter.ui.LightFilterAdapter;
import adapter.PathImageLoader;
import state.AppState;

public final class ClickListener implements View.OnClickListener
{
    public final Object target;
    /**
     * Kind codes do not follow constructor order: creation adapter 0, light filter adapter 1,
     * asset filter adapter 2, picker adapter 3, path image loader 4.
     */
    public final int kind;
    /**
     * Index of the clicked item, fixed when the listener is built; it is not read again from the
     * adapter, so it must still be valid when the click arrives.
     */
    public final int position;


    public ClickListener(MyPhotoCreationActivity.PhotoAdapter creationItemHolder, int position)
    {
        this.kind = 0;
        this.target = creationItemHolder;
        this.position = position;
    }


    public ClickListener(PhotoPickerActivity.PickerAdapter pickerAdapter, int position)
    {
        this.kind = 3;
        this.target = pickerAdapter;
        this.position = position;
    }


    public ClickListener(LightFilterAdapter lightFilterAdapter, int position)
    {
        this.kind = 1;
        this.target = lightFilterAdapter;
        this.position = position;
    }


    public ClickListener(AssetFilterAdapter assetFilterAdapter, int position)
    {
        this.kind = 2;
        this.target = assetFilterAdapter;
        this.position = position;
    }


    public ClickListener(PathImageLoader pathImageLoader, int position)
    {
        this.kind = 4;
        this.target = pathImageLoader;
        this.position = position;
    }


    @Override
    public final void onClick(View view)
    {
        int listenerKind = this.kind;
        Bitmap bitmap = null;

        switch(listenerKind)
        {
            case 0:
                MyPhotoCreationActivity.PhotoAdapter creationItemHolder = (MyPhotoCreationActivity.PhotoAdapter) this.target;
                int creationPosition = this.position;
                ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(creationItemHolder.activity, R.anim.fade_in, R.anim.fade_out);
                Intent intent = new Intent(creationItemHolder.activity, MyPhotoShowingActivity.class);
                // The position is published in a static field before the viewer activity starts,
                // and the intent itself carries no extras.
                MyPhotoCreationActivity.selectedPosition = creationPosition;
                creationItemHolder.activity.startActivity(intent, makeCustomAnimation.toBundle());
                return;

            case 1:
                LightFilterAdapter lightFilterAdapter = (LightFilterAdapter) this.target;
                int lightPosition = this.position;
                try
                {
                    // The position is stored, the list is redrawn so the new selection shows, and
                    // then the filter at AppState.filterIndex is applied again; any exception ends
                    // the click without a message.
                    AppState.dustIndex = lightPosition;
                    lightFilterAdapter.notifyDataSetChanged();
                    lightFilterAdapter.activity.applyFilter(AppState.filterIndex);
                    return;
                }
                catch(Exception e)
                {
                    return;
                }

            case 2:
                AssetFilterAdapter assetFilterAdapter = (AssetFilterAdapter) this.target;
                int assetPosition = this.position;
                try
                {
                    // Same flow as kind 1, but the position goes to AppState.lightLeakIndex.
                    AppState.lightLeakIndex = assetPosition;
                    assetFilterAdapter.notifyDataSetChanged();
                    assetFilterAdapter.activity.applyFilter(AppState.filterIndex);
                    return;
                }
                catch(Exception e)
                {
                    return;
                }

            case 3:
                PhotoPickerActivity.PickerAdapter pickerAdapter = (PhotoPickerActivity.PickerAdapter) this.target;
                int photoPosition = this.position;
                try
                {
                    // An empty list is left alone; a position past the end throws
                    // IndexOutOfBoundsException, which is caught and printed.
                    if(pickerAdapter.photos.size() > 0)
                    {
                        pickerAdapter.photos.remove(photoPosition);
                        pickerAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    return;
                }

            case 4:
                PathImageLoader pathImageLoader = (PathImageLoader) this.target;
                int imagePosition = this.position;
                Drawable createFromPath = Drawable.createFromPath(pathImageLoader.imagePaths.get(imagePosition));
                // A file that is gone or cannot be decoded gives no drawable, and no sticker
                if(createFromPath == null)
                {
                    return;
                }
                // Draws the drawable into a new bitmap when it is not already backed by one
                if(!(createFromPath instanceof BitmapDrawable) || ((BitmapDrawable) createFromPath).getBitmap() == null)
                {
                    // A drawable that reports a width or height of 0 or less is rendered into a 1
                    // x 1 bitmap instead.
                    if(createFromPath.getIntrinsicWidth() > 0 && createFromPath.getIntrinsicHeight() > 0)
                    {
                        bitmap = Bitmap.createBitmap(createFromPath.getIntrinsicWidth(), createFromPath.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    }
                    else
                    {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    // The bounds are set to the bitmap size so the drawable fills it exactly when
                    // drawn.
                    createFromPath.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    createFromPath.draw(canvas);
                }
                else
                {
                    // A drawable already backed by a bitmap hands that bitmap over directly, with
                    // no drawing step.
                    bitmap = ((BitmapDrawable) createFromPath).getBitmap();
                }
                // The bitmap is stored before the callback runs, so onBitmapSelected can read
                // AppState.stickerBitmap.
                AppState.stickerBitmap = bitmap;
                pathImageLoader.callback.onBitmapSelected();
                return;

            default:
                // No constructor sets a kind outside 0 to 4, so this branch does nothing.
                return;
        }
    }
}
