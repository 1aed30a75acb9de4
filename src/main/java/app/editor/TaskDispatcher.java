/*
 * Lets one class stand in for many callback interfaces: each constructor stores a single target
 * and a kind number, and every interface method casts target to the type that method expects.
 * onCutout, a and e switch on kind to pick a branch, while the other methods assume the one kind
 * they serve without checking it. Branches cover background-change and drip screens after a
 * cutout, a gzip JSON POST, event-store database work, cursor grouping, messaging and crash-report
 * task results, remote-config chaining, sticker category replies and an HTTP event listener
 * factory. Checked exceptions from a and e leave through sneakyThrow unwrapped.
 */
package app.editor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import adapter.CategoryPagerAdapter;
import model.StickerCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import b6.r_2;

import app.editor.handlers.BgChangeTask;
import app.editor.handlers.DripTaskRunnable;

import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.DripActivity;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;

import r9.i0_2;
import r9.m0_2;
import r9.z_2;

import s5.s_2;

import sticker.StickerCategoryFragment;
import sticker.StickerFragment;

import utils.BitmapCropper;

import com.android.volley.Response;

/*
 * Holds one bound object; kind records which constructor was used and so which
 * behaviour the shared callback methods run.
 */
public final  class TaskDispatcher implements org.wysaid.view.a_2.g_2, cutout.CutoutListener, Response.Listener, c6.b_2.a_2, r_2.d_2, r_2.b_2, p9.a_2, a8.a_2, a8.f_2, a8.h_2, EventListener.Factory {

    /**
     * Constructor order fixes the values: 0 BitmapCallback, 1 BgChangeActivity, 2 DripActivity, 3
     * StickerFragment, 4 StickerCategoryFragment, 5 r5.b_2, 6 a6.j_2, 7 SQLiteDatabase, 8 r_2, 9
     * Map, 10 n9.b_2, 11 i0_2, 12 CountDownLatch, 13 messaging e_2, 14 RemoteConfigManager, 15
     * remote config a_2, 16 EventListener.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(BitmapCallback it) {
        kind = 0;
        target = it;
    }

    public TaskDispatcher(BgChangeActivity it) {
        kind = 1;
        target = it;
    }

    public TaskDispatcher(DripActivity it) {
        kind = 2;
        target = it;
    }

    public TaskDispatcher(StickerFragment it) {
        kind = 3;
        target = it;
    }

    public TaskDispatcher(StickerCategoryFragment it) {
        kind = 4;
        target = it;
    }

    public TaskDispatcher(r5.b_2 it) {
        kind = 5;
        target = it;
    }

    public TaskDispatcher(a6.j_2 uploader) {
        kind = 6;
        target = uploader;
    }

    public TaskDispatcher(SQLiteDatabase sqLiteDatabase) {
        kind = 7;
        target = sqLiteDatabase;
    }

    public TaskDispatcher(r_2 eventStore) {
        kind = 8;
        target = eventStore;
    }

    public TaskDispatcher(Map map) {
        kind = 9;
        target = map;
    }

    public TaskDispatcher(n9.b_2 eventLogger) {
        kind = 10;
        target = eventLogger;
    }

    public TaskDispatcher(i0_2 reportSender) {
        kind = 11;
        target = reportSender;
    }

    public TaskDispatcher(CountDownLatch countDownLatch) {
        kind = 12;
        target = countDownLatch;
    }

    public TaskDispatcher(com.google.firebase.messaging.e_2 messagingRpc) {
        kind = 13;
        target = messagingRpc;
    }

    public TaskDispatcher(RemoteConfigManager remoteConfigManager) {
        kind = 14;
        target = remoteConfigManager;
    }

    public TaskDispatcher(com.google.firebase.remoteconfig.a_2 remoteConfig) {
        kind = 15;
        target = remoteConfig;
    }

    public TaskDispatcher(EventListener it) {
        kind = 16;
        target = it;
    }


    @Override
    public void onCutout(Bitmap compressedWorking, Bitmap bitmap, int height, int width) {
        // Only kinds 1 and 2 fit here: default casts to DripActivity, so any other kind throws
        // ClassCastException.
        switch (kind) {
            case 1: {
                BgChangeActivity bgChangeActivity = (BgChangeActivity) this.target;
                int w = bgChangeActivity.workingBitmap.getWidth();
                int h = bgChangeActivity.workingBitmap.getHeight();
                int size = w * h;
                int[] pixels = new int[size];
                bgChangeActivity.workingBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // The mask has the working bitmap's size with every pixel set to 0.
                mask.setPixels(new int[size], 0, w, 0, 0, w, h);

                // The cropper's result is used only for its size: compressedWorking is then
                // scaled, without filtering, to that width and height and replaces it.
                bgChangeActivity.currentBitmap = BitmapCropper.cropBitmap(bgChangeActivity.workingBitmap, mask, w, h);
                bgChangeActivity.currentBitmap = Bitmap.createScaledBitmap(compressedWorking, bgChangeActivity.currentBitmap.getWidth(), bgChangeActivity.currentBitmap.getHeight(), false);
                // runOnUiThread runs the follow-up at once when already on the main thread and
                // otherwise posts it there.
                bgChangeActivity.runOnUiThread(new BgChangeTask(bgChangeActivity, 2));
                return;
            }
            default: {
                // Same steps as case 1, for the drip screen.
                DripActivity dripActivity = (DripActivity) this.target;
                int w = dripActivity.workingBitmap.getWidth();
                int h = dripActivity.workingBitmap.getHeight();
                int size = w * h;
                int[] pixels = new int[size];
                dripActivity.workingBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mask.setPixels(new int[size], 0, w, 0, 0, w, h);

                dripActivity.currentBitmap = BitmapCropper.cropBitmap(dripActivity.workingBitmap, mask, w, h);
                dripActivity.currentBitmap = Bitmap.createScaledBitmap(compressedWorking, dripActivity.currentBitmap.getWidth(), dripActivity.currentBitmap.getHeight(), false);
                dripActivity.runOnUiThread(new DripTaskRunnable(dripActivity, 2));
                return;
            }
        }
    }

    @Override
    public Object a(Object param) {
        try {
            // Kind 5 sends a request, kind 8 resets dropped-event state, and default, meant for
            // kind 9, groups cursor rows into the map.
            switch (kind) {
                case 5: {
                    final r5.b_2 backend = (r5.b_2) target;
                    final r5.b_2.a_2 request = (r5.b_2.a_2) param;
                    Objects.requireNonNull(backend);
                    y5.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is a fixed 30 s; the read timeout comes from the
                    // backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here; 301, 302 and 307 are returned below
                    // together with their Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    final String apiKey = request.c;
                    // The key header is sent only when the request carries a non-null key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is JSON from the encoder, gzip-compressed on its way into the
                    // connection; both streams close when the block ends.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        final ca.a_2 encoder = backend.a;
                        final s5.o_2 body = request.b;
                        ((ea.d_2) encoder).a(body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (final ConnectException | UnknownHostException ex) {
                        // ConnectException and UnknownHostException are IOExceptions, so this
                        // clause must precede the IOException one. Open failures become a 500
                        // result and encoding or other write failures a 400 result, instead of
                        // throwing.
                        y5.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
                        return new r5.b_2.b_3(500, null, 0L);
                    } catch (final ca.c_2 | IOException ex) {
                        y5.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
                        return new r5.b_2.b_3(400, null, 0L);
                    }
                    // Reading the status is outside those catches, so an IOException here leaves
                    // through sneakyThrow.
                    final int responseCode = httpURLConnection.getResponseCode();
                    y5.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
                    y5.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    y5.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: a 307 reply yields a result of 307, the Location URL and 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        final String headerField = httpURLConnection.getHeaderField("Location");
                        return new r5.b_2.b_3(responseCode, new URL(headerField), 0L);
                    }
                    // Any other non-200 code, such as 404, gives that code with no URL and 0.
                    if (responseCode != 200) {
                        return new r5.b_2.b_3(responseCode, null, 0L);
                    }
                    // The reply is unzipped only when its Content-Encoding header is exactly gzip;
                    // the parsed body supplies the long stored in the result.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        final long responseValue = ((s5.m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                        return new r5.b_2.b_3(responseCode, null, responseValue);
                    }
                }
                case 8: {
                    final r_2 eventStore = (r_2) target;
                    final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) param;
                    final q5.b_2 encoding = r_2.u;
                    Objects.requireNonNull(eventStore);
                    // Every row of log_event_dropped is removed, then the UPDATE, which has no
                    // WHERE, writes eventStore.q.a() into last_metrics_upload_ms of every
                    // global_log_event_state row.
                    sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    sqLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.q.a())
                            .execute();
                    return null;
                }
                default: {
                    final Map map = (Map) target;
                    final Cursor cursor = (Cursor) param;
                    final q5.b_2 encoding = r_2.u;
                    // Rows are grouped by column 0: (7,a,x) and (7,b,y) give key 7 with a set of
                    // two entries built from columns 1 and 2. A new HashSet is made the first time
                    // a key appears. The cursor is read to its end but not closed here.
                    while (cursor.moveToNext()) {
                        final long long1 = cursor.getLong(0);
                        Set set = (Set) map.get(long1);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(long1, set);
                        }
                        set.add(new r_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw before it only tells the compiler the
            // method ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object e(a8.i_2 param) {
        try {
            // Kinds 12 and 11 have their own cases; every other kind lands in default, which
            // serves kind 13.
            switch (kind) {
                default: {
                    Objects.requireNonNull((com.google.firebase.messaging.e_2) target);
                    // A null bundle is reported as SERVICE_NOT_AVAILABLE.
                    final Bundle bundle = (Bundle) param.k(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Keys are tried in order: registration_id, then unregistered, then error; the
                    // first two return their string as the result.
                    final String string = bundle.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    String s = bundle.getString("unregistered");
                    if (s != null) {
                        return s;
                    }
                    s = bundle.getString("error");
                    // Error RST becomes INSTANCE_ID_RESET, any other error text becomes the
                    // exception message, and a bundle with none of the three keys is logged with a
                    // stack trace and reported as SERVICE_NOT_AVAILABLE.
                    if ("RST".equals(s)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (s != null) {
                        throw new IOException(s);
                    }
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                case 12: {
                    final CountDownLatch countDownLatch = ((CountDownLatch) target);
                    ExecutorService executorService = m0_2.a;
                    // The latch is counted down without looking at the task's outcome, releasing
                    // waiting threads once the count reaches zero.
                    countDownLatch.countDown();
                    return null;
                }
                case 11: {
                    Objects.requireNonNull((i0_2) target);
                    boolean deletedReport;
                    // The result is true on this branch even when the report file cannot be
                    // deleted; a failed delete is only logged. The other branch logs the task's
                    // exception and returns false.
                    if (param.n()) {
                        final z_2 report = (z_2) param.j();
                        final o9.d_2 logger = o9.d_2.a;
                        logger.b(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                                .append(report.c()).toString());
                        final File reportFile = report.b();
                        if (reportFile.delete()) {
                            logger.b(new StringBuilder("Deleted report file: ").append(reportFile.getPath())
                                    .toString());
                        } else {
                            logger.e(new StringBuilder("Crashlytics could not delete report file: ")
                                    .append(reportFile.getPath()).toString());
                        }
                        deletedReport = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", param.i());
                        deletedReport = false;
                    }
                    return deletedReport;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void c(Object param) {
        // Kind 14: the result must be a Boolean, or the cast throws ClassCastException.
        RemoteConfigManager.a((RemoteConfigManager)this.target, (Boolean) param);
    }

    /**
     * Kind 10: the event name and bundle go unchanged to the logger's b field.
     */
    @Override
    public void d(String event, Bundle bundle) {
        ((n9.b_2) target).b.d(event, bundle);
    }

    @Override
    public a8.i_2 g(Object param) {
        final com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) target;
        // Kind 15: both config tasks are obtained before combining, and the same two task objects
        // go to the combining call and to z5.a_2, so the continuation sees the tasks that were
        // combined.
        a8.i_2<com.google.firebase.remoteconfig.internal.b_2> firstConfigTask = remoteConfig.c.b();
        a8.i_2<com.google.firebase.remoteconfig.internal.b_2> secondConfigTask = remoteConfig.d.b();
        return a8.l_2.g(firstConfigTask, secondConfigTask).h(remoteConfig.b, new z5.a_2(remoteConfig, firstConfigTask, secondConfigTask));
    }

    @Override
    public void get(Bitmap bitmap) {
        // Kind 0: the picture from the image view goes to the bound callback.
        ((BitmapCallback) target).store(bitmap);
    }

    @Override
    public void onResponse(Object response) {
        // Kind 4: the sticker categories, {"status":true,"data":[{"name","thumbnail","zip","count"}]}
        StickerCategoryFragment fragment = (StickerCategoryFragment) target;
        // A detached fragment is left untouched; getChildFragmentManager would throw without a
        // host.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            JSONArray data = ((JSONObject) response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                StickerCategory category = new StickerCategory(item.getString("name"), item.getString("thumbnail"), item.getString("zip"));
                // Categories are appended to a static list and to the database, so each reply adds
                // to what earlier replies stored.
                StickerCategoryFragment.stickerCategories.add(category);
                fragment.dbHelper.addCategory(category, item.getInt("count"));
                fragment.categoryNames.add(category.name);
            }
        } catch (JSONException e) {
            // On bad JSON, items parsed before the error stay added.
            Log.e("StickerCategory", "Bad category reply", e);
        }
        // The pager is built even after a parse error, from whatever names were collected, and the
        // loading layout is hidden.
        fragment.pagerAdapter = new CategoryPagerAdapter(fragment.getChildFragmentManager(), fragment.categoryNames.size(), fragment.categoryNames);
        fragment.pagerAdapter.setup();
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        fragment.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public EventListener create(Call call) {
        // Kind 16: every call gets the bound listener.
        return (EventListener) target;
    }

    /**
     * Kind 6: runs the uploader's i.G() and returns null.
     */
    @Override
    public Object execute() {
        ((a6.j_2) target).i.G();
        return null;
    }

    @Override
    public Object h() {
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) target;
        final q5.b_2 encoding = r_2.u;
        // Kind 7: opens a transaction on the bound database and returns null; it stays open until
        // endTransaction is called on the same thread.
        sqLiteDatabase.beginTransaction();
        return null;
    }

    // Rethrows checked exceptions unchanged from methods whose interfaces do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call sites, so checked
        // exceptions pass without a throws clause and without wrapping.
        throw (T) thrown;
    }
}
