/*
 * Runs the click actions of six screens and views through one listener type. Each constructor
 * stores its owner in target and a matching number in kind, and onClick switches on kind to cast
 * target back and act on it. For a sticker pack, downloadStickers looks up the pack's row, shows
 * the progress layout, and streams the zip to a file on a worker thread. Progress goes back to the
 * UI thread as it arrives, then the zip is unzipped, cleaned up, and the result is posted to the
 * UI thread.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.activity.Exit_Activity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;

import adapters.AdjustAdapter;
import app.cropper.BodyShapeDialog;
import model.StickerCategory;
import sticker.StickerCategoryFragment;
import sticker.StickerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One click listener for six owners; the constructor used fixes kind and onClick casts target
 * back to that owner.
 */
public final class ExitButtonListener implements View.OnClickListener {
    /**
     * Held as Object, so a cast only works in the switch case that matches kind. That makes kind
     * and target valid only as a pair set by the same constructor.
     */
    public final Object target;
    /**
     * The constructors set 0 to 5; onClick sends every value from 5 up to its default branch.
     */
    public final int kind;

    public ExitButtonListener(Suggestion_Activity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public ExitButtonListener(Exit_Activity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public ExitButtonListener(BodyShapeDialog dialog) {
        this.kind = 2;
        this.target = dialog;
    }

    public ExitButtonListener(StickerFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    public ExitButtonListener(StickerCategoryFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public ExitButtonListener(AdjustAdapter.AdjustViewHolder holder) {
        this.kind = 5;
        this.target = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Back arrow of the feedback screen
                ((Suggestion_Activity) this.target).onBackPressed();
                return;
            case 1:
                // "Exit": leave the app
                ((Exit_Activity) this.target).finishAffinity();
                return;
            case 2: {
                // Apply the body shape: the rendered result goes back to the editor
                BodyShapeDialog dialog = (BodyShapeDialog) this.target;
                // LoadImageTask is an inner class of the dialog, so it is created through this
                // dialog instance.
                dialog.new LoadImageTask(true).execute();
                return;
            }
            case 3:
                downloadStickers((StickerFragment) this.target);
                return;
            case 4:
                ((StickerCategoryFragment) this.target).callback.onDone();
                return;
            default: {
                // An adjust row was tapped: mark it and hand its item to the editor
                AdjustAdapter.AdjustViewHolder holder = (AdjustAdapter.AdjustViewHolder) this.target;
                // The holder can be unbound while the list rebinds: the adapter is then null or
                // the position is negative, and the tap is dropped before items.get could be
                // called with a bad index.
                AdjustAdapter adapter = (AdjustAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter == null || position < 0) {
                    return;
                }
                adapter.selectedPosition = position;
                // Rebinds every row so each one is drawn against the new selectedPosition.
                adapter.notifyDataSetChanged();
                adapter.listener.onAdjustSelected(adapter.items.get(position));
            }
        }
    }

    /**
     * Downloads the category's sticker zip on a worker thread, showing the percentage, unzips it
     * into "Sticker Module/<name>" and shows the stickers.
     */
    public static void downloadStickers(final StickerFragment fragment) {
        final Activity activity = fragment.requireActivity();
        // This needs at least one stored row named categoryName, because get(0) throws on an empty
        // list.
        StickerCategory category = (StickerCategory) fragment.dbHelper.getCategories(fragment.categoryName).get(0);
        fragment.stickerName = category.name;
        fragment.stickerPath = category.zip;
        fragment.adButton.setVisibility(View.GONE);
        fragment.downloadLayout.setVisibility(View.VISIBLE);
        fragment.progressBar.setProgress(0);
        fragment.percentText.setText("0%");
        // These copies are final so the worker thread and the UI runnables can capture them.
        final String name = fragment.stickerName;
        final String url = fragment.stickerPath;
        final File folder = new File(activity.getFilesDir(), "Sticker Module");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zip = new File(folder, name + ".zip");
                boolean done = false;
                try {
                    // The folder is created before FileOutputStream opens the zip inside it.
                    folder.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length. Progress then
                    // stays at 0% until the end.
                    int length = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            total += count;
                            if (length > 0) {
                                // total is a long, so total * 100 does not overflow on large
                                // files. For example, 4096 bytes of 8192 gives 4096 * 100 / 8192 =
                                // 50.
                                final int percent = (int) (total * 100 / length);
                                // The views are only touched on the UI thread, so each chunk's
                                // percent is posted there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.progressBar.setProgress(percent);
                                        fragment.percentText.setText(percent + "%");
                                    }
                                });
                            }
                        }
                    }
                    StickerFragment.unzip(zip.getAbsolutePath(), new File(folder, name).getAbsolutePath());
                    // Success is judged by the pack folder existing after unzip. Any exception
                    // leaves done false.
                    done = new File(folder, name).isDirectory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The zip is deleted whether the download worked or not.
                zip.delete();
                // A pack that failed part way is taken away, so it is not shown as downloaded
                if (!done) {
                    // Removes the files directly inside the pack folder, then the folder itself.
                    File[] left = new File(folder, name).listFiles();
                    for (int i = 0; left != null && i < left.length; i++) {
                        left[i].delete();
                    }
                    new File(folder, name).delete();
                }
                final boolean downloaded = done;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.downloadLayout.setVisibility(View.GONE);
                        if (downloaded) {
                            fragment.bigThumb.setVisibility(View.GONE);
                            fragment.loadStickers(name);
                        } else {
                            // Showing the button again lets the user start another download.
                            fragment.adButton.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
