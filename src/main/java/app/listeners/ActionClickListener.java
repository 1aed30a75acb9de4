/*
 * Handles clicks for several screens through one listener class. Each constructor overload stores
 * a fixed action code and three objects, and onClick casts them back to their real types. Code 0
 * toggles the camera's two filter panels. Codes 1 to 3 close a rating dialog and route by the star
 * value. Code 4 adds a tapped photo name to the picker's selected list. The action code and the
 * three Object fields are set once and never change, so an instance always runs the same branch.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.activity.SettingActivity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;

import adapters.PhotoGridAdapter;
import album.model.IndexedName;
import callbacks.PickerCallback;
import state.AppState;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 to 3 each pick their own case, and 4, the only other value any
     * constructor sets, falls to the default branch.
     */
    public final int action;

    /**
     * Second constructor argument. Its real type depends on action (a panel, a dialog or a view
     * holder) and must match the cast in onClick.
     */
    public final Object first;

    /**
     * Third constructor argument: the second panel, the rating bar, or the IndexedName of the
     * tapped photo.
     */
    public final Object second;

    /**
     * Object the click acts on: the activity that launches screens or owns the panels, or the grid
     * adapter whose callback leads to the picker.
     */
    public final Object target;

    /**
     * Action 0 pairs the two layouts so the camera activity's filter button shows or hides them
     * together.
     */
    public ActionClickListener(CameraActivity cameraActivity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        this.action = 0;
        this.target = cameraActivity;
        this.first = relativeLayout;
        this.second = relativeLayout2;
    }

    /**
     * Actions 1 to 3 use the same dialog and rating bar pairing and differ only in which activity
     * starts the next screen.
     */
    public ActionClickListener(MainActivity mainActivity, AlertDialog alertDialog, RatingBar ratingBar) {
        this.action = 1;
        this.target = mainActivity;
        this.first = alertDialog;
        this.second = ratingBar;
    }

    public ActionClickListener(SaveAndShareActivity saveAndShareActivity, AlertDialog alertDialog, RatingBar ratingBar) {
        this.action = 2;
        this.target = saveAndShareActivity;
        this.first = alertDialog;
        this.second = ratingBar;
    }

    public ActionClickListener(SettingActivity settingActivity, AlertDialog alertDialog, RatingBar ratingBar) {
        this.action = 3;
        this.target = settingActivity;
        this.first = alertDialog;
        this.second = ratingBar;
    }

    /**
     * Action 4 for one grid cell. The holder and name are fixed when the listener is created, so a
     * click adds the name bound at that moment.
     */
    public ActionClickListener(PhotoGridAdapter photoGridAdapter, PhotoGridAdapter.PhotoViewHolder photoViewHolder, IndexedName indexedName) {
        this.action = 4;
        this.target = photoGridAdapter;
        this.first = photoViewHolder;
        this.second = indexedName;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Both panels follow the first panel only. Visible becomes View.GONE, and anything
            // else, including INVISIBLE, becomes View.VISIBLE. The second panel's own state is
            // never read.
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                RelativeLayout relativeLayout = (RelativeLayout) this.first;
                RelativeLayout relativeLayout2 = (RelativeLayout) this.second;
                // Toggles both filter panels together
                int visibility = View.VISIBLE;
                if (relativeLayout.getVisibility() == View.VISIBLE) {
                    // The button icon follows the new state: the unpressed icon goes with hiding,
                    // the pressed icon with showing.
                    cameraActivity.showFiltersButton.setImageDrawable(cameraActivity.getResources().getDrawable(R.drawable.ic_filter_unpress_01));
                    visibility = View.GONE;
                } else {
                    cameraActivity.showFiltersButton.setImageDrawable(cameraActivity.getResources().getDrawable(R.drawable.ic_filter_press));
                }
                relativeLayout.setVisibility(visibility);
                relativeLayout2.setVisibility(visibility);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                AlertDialog alertDialog = (AlertDialog) this.first;
                RatingBar ratingBar = (RatingBar) this.second;
                // Only the MainActivity branch counts this toward AppState.clickCount.
                AppState.clickCount++;
                // The dialog is dismissed before the rating is read, so it closes whichever screen
                // opens next.
                alertDialog.dismiss();
                // The threshold is inclusive: 3.0 stars opens the suggestion screen, while 3.5
                // falls through to the store page. The early return skips the preference write.
                if (ratingBar.getRating() <= 3.0f) {
                    mainActivity.startActivity(new Intent(mainActivity, Suggestion_Activity.class), ActivityOptions.makeCustomAnimation(mainActivity, R.anim.fade_in, R.anim.fade_out).toBundle());
                    return;
                }
                // Higher ratings open the store listing through an ACTION_VIEW intent, with no
                // custom animation.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera")));
                // ratePref is set to false only on this path. apply() queues the write without
                // blocking the click.
                SharedPreferences.Editor edit = mainActivity.ratingPrefs.edit();
                edit.putBoolean("ratePref", false);
                edit.apply();
                return;
            case 2:
                // Same dismiss, threshold and ratePref steps as case 1, launched from this
                // activity.
                SaveAndShareActivity saveAndShareActivity = (SaveAndShareActivity) this.target;
                AlertDialog alertDialog2 = (AlertDialog) this.first;
                RatingBar ratingBar2 = (RatingBar) this.second;
                alertDialog2.dismiss();
                if (ratingBar2.getRating() <= 3.0f) {
                    saveAndShareActivity.startActivity(new Intent(saveAndShareActivity, Suggestion_Activity.class), ActivityOptions.makeCustomAnimation(saveAndShareActivity, R.anim.fade_in, R.anim.fade_out).toBundle());
                    return;
                }
                saveAndShareActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera")));
                SharedPreferences.Editor edit2 = saveAndShareActivity.ratingPrefs.edit();
                edit2.putBoolean("ratePref", false);
                edit2.apply();
                return;
            case 3:
                // Same steps again, with SettingActivity as the launcher.
                SettingActivity settingActivity = (SettingActivity) this.target;
                AlertDialog alertDialog3 = (AlertDialog) this.first;
                RatingBar ratingBar3 = (RatingBar) this.second;
                alertDialog3.dismiss();
                if (ratingBar3.getRating() <= 3.0f) {
                    settingActivity.startActivity(new Intent(settingActivity, Suggestion_Activity.class), ActivityOptions.makeCustomAnimation(settingActivity, R.anim.fade_in, R.anim.fade_out).toBundle());
                    return;
                }
                settingActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera")));
                SharedPreferences.Editor edit3 = settingActivity.ratingPrefs.edit();
                edit3.putBoolean("ratePref", false);
                edit3.apply();
                return;
            default:
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) this.target;
                PhotoGridAdapter.PhotoViewHolder photoViewHolder = (PhotoGridAdapter.PhotoViewHolder) this.first;
                IndexedName indexedName = (IndexedName) this.second;
                // The picker activity and its limit are reached through the adapter's callback,
                // not through the adapter itself.
                PickerCallback pickerCallback = photoGridAdapter.callback;
                photoViewHolder.getAdapterPosition();
                photoGridAdapter.selectedItems.size();
                photoGridAdapter.selectedItems.contains(indexedName.name);
                PhotoPickerActivity pickerActivity = pickerCallback.activity;
                int maxCount = pickerCallback.maxCount;
                // The limit counts names already selected. With maxCount 3 and three names held, a
                // fourth tap shows the toast and adds nothing. Only this count decides whether the
                // add happens.
                if (pickerActivity.selectedPhotos.size() >= maxCount) {
                    Toast.makeText(pickerActivity, "can't select more than " + maxCount + " image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Names are appended in tap order.
                pickerActivity.selectedPhotos.add(indexedName.name);
                // The adapter and the horizontal layout manager are rebuilt on each add, over the whole
                // selection list.
                pickerActivity.photoAdapter = new PhotoPickerActivity.PickerAdapter(pickerActivity, pickerActivity.selectedPhotos);
                // A new LinearLayoutManager is set each time, laying the strip out left to right,
                // not reversed.
                pickerActivity.selectedRecycler.setLayoutManager(new LinearLayoutManager(pickerActivity, LinearLayoutManager.HORIZONTAL, false));
                pickerActivity.selectedRecycler.setAdapter(pickerActivity.photoAdapter);
                // Runs after setAdapter on the fresh adapter and redraws every selected item.
                pickerActivity.photoAdapter.notifyDataSetChanged();
                return;
        }
    }
}
