/*
 * Fills the grid with every image path MediaStore returns, newest added first, and sets up two
 * lists: a three-column grid whose taps go through PickerCallback with the pick limit, and a
 * horizontal strip of the picks. Both adapters are handed the same selectedPhotos list object. The
 * native ad request starts last in onCreate. On Done, the first pick goes to a screen chosen by
 * AppState.pickerMode. For modes 4 and 5 the picture is decoded here by loadBitmap and passed on
 * through a static field instead of the intent, and the picker then finishes.
 */
package zaldezo.sweet.selfie.camera.picker;

import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.PhotoGridAdapter;
import album.model.IndexedName;
import app.listeners.ClickListener;
import app.listeners.NativeAdBinder;
import callbacks.PickerCallback;
import f6.c_2;
import l7.cg;
import l7.dg;
import l7.jn;
import l7.kf;
import l7.uf;
import l7.vf;
import com.google.android.gms.ads.nativead.NativeAd;
import state.AppState;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity;
import zaldezo.sweet.selfie.camera.editemodule.ImageEffectActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

/**
 * Lists the device's pictures, newest first, and keeps the picks in a strip below the grid.
 * Done opens the screen of AppState.pickerMode with the first pick.
 */
public class PhotoPickerActivity extends AppCompatActivity implements View.OnClickListener {
    // The pictures on the device, newest first; name is the file path
    public final ArrayList<IndexedName> photos = new ArrayList<>();
    // Paths picked so far, in tap order
    public final ArrayList<String> selectedPhotos = new ArrayList<>();
    // Most pictures that can be picked (extra MAX_COUNT)
    public int maxCount;
    public RecyclerView photoRecycler;
    public PhotoGridAdapter gridAdapter;
    // The strip of picks
    public RecyclerView selectedRecycler;
    public PickerAdapter photoAdapter;
    // The loaded native ad (set by NativeAdBinder), its slot and the text shown while there is none
    public NativeAd nativeAd;
    public FrameLayout adContainer;
    public TextView adsTextView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_picker);
        // With no MAX_COUNT extra from the caller, the limit is 1, so only a single pick is
        // allowed.
        maxCount = getIntent().getIntExtra("MAX_COUNT", 1);
        photoRecycler = findViewById(R.id.recycler_view_photos);
        selectedRecycler = findViewById(R.id.recycler_view_selected);
        adContainer = findViewById(R.id.fl_adplaceholder);
        adsTextView = findViewById(R.id.text_ads_banner);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);

        // loadPhotos fills the list without telling any adapter, so it has to run before the grid
        // adapter is built on that list.
        loadPhotos();
        // This adapter gets the same selectedPhotos object as the strip below, so both read one
        // set of picks.
        gridAdapter = new PhotoGridAdapter(new PickerCallback(this, maxCount), photos, selectedPhotos);
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoRecycler.setAdapter(gridAdapter);
        photoAdapter = new PickerAdapter(this, selectedPhotos);
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedRecycler.setAdapter(photoAdapter);
        loadNativeAd();
    }

    // Reads the image paths from MediaStore, newest added first
    public void loadPhotos() {
        // Clearing first keeps a second call from adding every path twice.
        photos.clear();
        // Only the DATA column is asked for, so column 0 is always the path; with no selection,
        // every image row is returned.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty instead of failing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null) {
                // The index is the list size before the add, so indexes run 0, 1, 2… in list
                // order, and a row skipped for a null path leaves no gap.
                photos.add(new IndexedName(photos.size(), path));
            }
        }
        cursor.close();
    }

    // The native ad goes through NativeAdBinder kind 4; with no ad the text stays in the slot
    public void loadNativeAd() {
        n5_2 loaderBuilder = (n5_2) new uf(vf.f.b, this, MyApplication.getNativeAdId(), new qa_2()).d(this, false);
        // Each remote step has its own try, so a RemoteException is printed and the next step
        // still runs; if building from the builder fails, the loader is built from a separate
        // fallback object instead.
        try {
            loaderBuilder.v0(new jn(new NativeAdBinder(this)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        c_2 adLoader;
        try {
            adLoader = new c_2(this, loaderBuilder.b(), kf.a);
        } catch (RemoteException e) {
            adLoader = new c_2(this, new f7_2(new g7_2()), kf.a);
        }
        try {
            adLoader.c.X1(adLoader.a.a(adLoader.b, new dg(new cg())));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes the picker with the same fade as the back key.
        if (view.getId() == R.id.back) {
            onBackPressed();
            return;
        }
        // Done with no pick only shows a toast and stays on the screen.
        if (selectedPhotos.isEmpty()) {
            Toast.makeText(this, "Select a photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first pick is passed on, even when maxCount allows more.
        String path = selectedPhotos.get(0);
        Intent intent;
        // 1 gallery -> photo editor, 3 effect -> effect editor, 4 beauty -> the camera's editor,
        // 5 auto background -> eraser, which then opens the background screen
        switch (AppState.pickerMode) {
            case 3:
                intent = new Intent(this, ImageEffectActivity.class).putExtra("SELECTED_PHOTOS", path);
                break;
            case 4:
                // The bitmap travels through the static AppState field, not the intent; a null
                // decode stops here, so the editor is never opened without a picture.
                AppState.capturedBitmap = loadBitmap(path);
                if (AppState.capturedBitmap == null) {
                    Toast.makeText(this, "Can't open this image", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, ImageEditActivity.class);
                break;
            case 5:
                // Same hand-off as mode 4, but through EraseActivity's static field; the openFrom
                // extra set below tells the eraser where it was opened from.
                EraseActivity.originalBitmap = loadBitmap(path);
                if (EraseActivity.originalBitmap == null) {
                    Toast.makeText(this, "Can't open this image", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, EraseActivity.class).putExtra("openFrom", "openFromAuto_bg");
                break;
            // Mode 1 and any mode with no case of its own open the photo editor with the path as
            // an extra.
            default:
                intent = new Intent(this, PhotoEditorActivity.class).putExtra("SELECTED_PHOTOS", path);
        }
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle());
        // Finishing after the start takes the picker off the back stack, so back from the next
        // screen skips it.
        finish();
    }

    /**
     * Decodes the picture at most 1280 px on its longer side (as the photo editor loads), turned
     * upright by its EXIF orientation. Null when the file is no picture.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels; for a
        // file that is not a picture these are -1, the loop below stops at once, and the second
        // decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decodes at half size while the longer side stays above 2560 px
        options.inSampleSize = 1;
        // Example: a 6000x4000 photo gives sizes 6000 at 1, 3000 at 2, then 1500 at 4, where the
        // loop stops, so it is decoded at about 1500x1000.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2560) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Continuing the example: 1500/1280 ≈ 1.17, so the picture is scaled by about 0.85 to
        // 1280x853; a picture whose longer side is 1280 or less gives a scale of 1 or below and is
        // never enlarged.
        float scale = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 1280f;
        if (scale > 1f) {
            matrix.postScale(1f / scale, 1f / scale);
        }
        try {
            // The rotation is added after the scale, so the 1280 limit applies to the longer side
            // whichever way the picture ends up; if EXIF can't be read, the picture stays
            // unrotated.
            matrix.postRotate(new ExifInterface(path).getRotationDegrees());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The matrix is applied to the whole decoded bitmap, and the filter flag smooths the
        // scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden right after finish so leaving uses the fade instead of the
        // default animation.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The strip of picks; each has a remove button (ClickListener kind 3).
     */
    public static class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Holder> {
        public final PhotoPickerActivity activity;
        // The picker's selectedPhotos itself, so a remove here also unpicks the photo
        public final List<String> photos;

        public PickerAdapter(PhotoPickerActivity activity, List<String> photos) {
            this.activity = activity;
            this.photos = photos;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_picked_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Each pick is loaded from its file path and centre-cropped to fill the thumbnail.
            Glide.with(activity).load(new File(photos.get(position))).centerCrop().into(holder.imageView);
            // The remove listener is given this adapter and the position the row had when it was
            // bound.
            holder.close.setOnClickListener(new ClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        /**
         * Holds the thumbnail and the remove view from item_picked_photo, found once per created
         * row.
         */
        public static class Holder extends RecyclerView.ViewHolder {
            public final ImageView imageView;
            public final View close;

            public Holder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                close = view.findViewById(R.id.close);
            }
        }
    }
}
