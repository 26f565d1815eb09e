/*
 * Exercises shared pieces outside the main screens: an image upload round trip through a Retrofit
 * UploadService pointed at the local server, TakePhotoPopWindow driving a TakePhoto recorder,
 * MineLineChartView's touch handling inside a parent that records intercept requests, and the
 * month, map-key and collection helpers. LoginActivity is built only to supply a live Activity for
 * the views and popups. RecordingTakePhoto and Parent capture what the code under test asks of
 * them, so the assertions check those calls rather than their visible effects.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.veldeza.zbapplicationstatistics.ui.login.LoginActivity;
import com.veldeza.zbapplicationstatistics.utils.MapKeyComparator;
import com.veldeza.zbapplicationstatistics.utils.MonthKeyComparator;
import com.veldeza.zbapplicationstatistics.widget.MineLineChartView;
import com.veldeza.zblibrary.base.BaseResultEntity;
import com.veldeza.zblibrary.bean.ResourceUrl;
import com.veldeza.zblibrary.commonutils.CollectionUtils;
import com.veldeza.zblibrary.commonutils.UploadImageApi;
import com.veldeza.zblibrary.listener.HttpOnNextListener;
import com.veldeza.zblibrary.popwindow.TakePhotoConfig;
import com.veldeza.zblibrary.popwindow.TakePhotoPopWindow;
import com.veldeza.zblibrary.upload.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LibraryTest extends ShopServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void uploadedImageIsServedBack() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The file holds fixed bytes, so the copy the server sends back can be compared byte for
        // byte.
        File image = File.createTempFile("photo", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, '\r', '\n', '-', '-', 4};
        Files.write(image.toPath(), bytes);
        // The listener is left empty because the result is read from getObservable below.
        UploadImageApi api = new UploadImageApi(new HttpOnNextListener<ResourceUrl>() {
            @Override
            public void onNext(ResourceUrl o) {
            }
        }, activity);
        api.setFile(image);
        // Retrofit is built against the local server's port with the Gson converter and the RxJava
        // call adapter, so the service returns an observable that yields a parsed
        // BaseResultEntity.
        UploadService service = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(UploadService.class);
        // This cast is unchecked, which the method's SuppressWarnings covers.
        BaseResultEntity<ResourceUrl> answer =
                (BaseResultEntity<ResourceUrl>) api.getObservable(service).toBlocking().first();
        // Status 1 marks success here. The URL in the data is then fetched and must yield the same
        // ten bytes that were written.
        assertEquals(1, answer.getStatus());
        try (InputStream in = new URL(answer.getData().getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** A TakePhoto that records what it was asked. */
    static class RecordingTakePhoto implements TakePhoto {
        /**
         * Each callback appends one line describing its arguments, so one list assertion checks
         * which methods ran and with which crop, compress and gallery values.
         */
        final List<String> calls = new ArrayList<>();

        public void onPickFromCapture(Uri uri) {
            calls.add("capture");
        }

        public void onPickFromCaptureWithCrop(Uri uri, CropOptions o) {
            calls.add("capture " + o.getAspectX() + ":" + o.getAspectY() + " " + o.getOutputX() + "x" + o.getOutputY());
        }

        public void onPickMultiple(int limit) {
            calls.add("pick " + limit);
        }

        public void onPickMultipleWithCrop(int limit, CropOptions o) {
            calls.add("pick " + limit + " " + o.getAspectX() + ":" + o.getAspectY() + " " + o.getOutputX() + "x" + o.getOutputY());
        }

        public void onEnableCompress(CompressConfig c, boolean showDialog) {
            // The line reads max width x max height, then max size and the reserve-raw flag; with
            // output 640x480 and maxSize 1 this becomes compress 640x480 102400 true.
            calls.add("compress " + c.getLubanOptions().getMaxWidth() + "x" + c.getLubanOptions().getMaxHeight() + " "
                    + c.getLubanOptions().getMaxSize() + " " + c.isEnableReserveRaw());
        }

        public void setTakePhotoOptions(TakePhotoOptions options) {
            calls.add("own gallery " + options.isWithOwnGallery());
        }
    }

    /**
     * The constructor shows the popup itself, so the window is fetched from Robolectric's record
     * of the latest popup.
     */
    private static PopupWindow showTakePhoto(Activity activity, RecordingTakePhoto takePhoto, TakePhotoConfig config) {
        new TakePhotoPopWindow(activity, activity.getWindow().getDecorView(), takePhoto, config);
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void takePhotoPopupAsksTheCallersTakePhoto() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecordingTakePhoto takePhoto = new RecordingTakePhoto();
        PopupWindow popup = showTakePhoto(activity, takePhoto, new TakePhotoConfig.Builder().setCrop(true).setIsScale(true)
                .setAspectX(4).setAspectY(3).setOutputX(640).setOutputY(480).setMaxSize(1).create());
        // While the popup shows, the activity window is dimmed to alpha 0.7, and the compress and
        // gallery options have already been applied before any item is tapped.
        assertTrue(popup.isShowing());
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals(Arrays.asList("compress 640x480 102400 true", "own gallery true"), takePhoto.calls);
        // Tapping the camera item dismisses the popup and restores alpha 1.
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        // The next two popups go through the photo item. With crop and output 300x200 but no
        // aspect, the call is pick 5 0:0 300x200, with the limit 5 matching maxSize. With maxSize
        // 0 and no crop, it is a plain pick 1.
        showTakePhoto(activity, takePhoto, new TakePhotoConfig.Builder().setCrop(true).setOutputX(300).setOutputY(200)
                .setMaxSize(5).create()).getContentView().findViewById(R.id.item_popupwindows_photo).performClick();
        showTakePhoto(activity, takePhoto, new TakePhotoConfig.Builder().setMaxSize(0).create())
                .getContentView().findViewById(R.id.item_popupwindows_photo).performClick();
        // A default config closed through cancel adds no pick or capture call.
        PopupWindow cancelled = showTakePhoto(activity, takePhoto, new TakePhotoConfig());
        cancelled.getContentView().findViewById(R.id.item_popupwindows_cancel).performClick();
        assertFalse(cancelled.isShowing());
        // Every popup construction adds a compress entry and a gallery entry, so these are dropped
        // to leave the three picking calls in order. The first, from the scaled 4:3 config with
        // output 640x480, records aspect 4:3 and output 0x0.
        takePhoto.calls.removeIf(call -> call.startsWith("compress") || call.startsWith("own"));
        assertEquals(Arrays.asList("capture 4:3 0x0", "pick 5 0:0 300x200", "pick 1"), takePhoto.calls);
    }

    /** A parent that remembers whether its child asked it not to intercept. */
    static class Parent extends FrameLayout {
        /**
         * Null until the child makes its first request; assertEquals(false, disallowed) fails on
         * null, so those checks also prove that a request was made.
         */
        Boolean disallowed;

        Parent(Activity activity) {
            super(activity);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            disallowed = disallow;
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Sends a down at (200,150), four moves that each cover a quarter of the distance, and an up
     * at the end point. For dx -30 the moves land at x 192.5, 185, 177.5 and 170. The up is
     * stamped 2000 ms after the down, which is 1600 ms after the last move.
     */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 150, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, MotionEvent.ACTION_MOVE,
                    200 + dx * step / 4, 150 + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200 + dx, 150 + dy, 0));
    }

    @Test
    public void chartDragsSidewaysWithinItsSlackAndLeavesVerticalDragsToTheParent() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Parent parent = new Parent(activity);
        MineLineChartView chart = new MineLineChartView(activity);
        // The chart gets a fixed 400 by 300 size through an explicit measure and layout, because
        // the parent is never attached to the activity's window.
        parent.addView(chart, 400, 300);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 300);

        drag(chart, -30, 0);
        // A 30 px drag to the left only partly shows up as scroll: the check accepts anything
        // between 20 and the 48 px maximum instead of exactly 30.
        assertTrue(chart.getScrollX() > 20 && chart.getScrollX() < 48);
        // A 120 px drag with a 2 px vertical drift still scrolls sideways and stops at the 48 px
        // limit. Dragging 200 px back to the right brings it to 0 and no further.
        drag(chart, -120, 2);
        assertEquals(48, chart.getScrollX());
        drag(chart, 200, 0);
        assertEquals(0, chart.getScrollX());
        // Once these gestures end, the last request the chart made lets the parent intercept
        // again.
        assertEquals(false, parent.disallowed);

        // In this manual gesture, a 10 px horizontal move makes the chart ask the parent not to
        // intercept. A move with 100 px of vertical travel against 8 px of horizontal travel then
        // makes the chart decline the event and release the parent.
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 150, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 190, 150, 0));
        assertEquals(true, parent.disallowed);
        assertFalse(chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 192, 250, 0)));
        assertEquals(false, parent.disallowed);
    }

    @Test
    public void comparatorsAndEmptyCollections() {
        // MonthKeyComparator orders month-day keys by their numbers; plain text order would put
        // 10月1日 and 12月1日 before 9月30日.
        List<String> months = new ArrayList<>(Arrays.asList("10月1日", "9月30日", "12月1日"));
        months.sort(new MonthKeyComparator());
        assertEquals(Arrays.asList("9月30日", "10月1日", "12月1日"), months);
        // MapKeyComparator handles both year-month keys and week ranges; 2017年9月 must come before
        // 2017年12月, which text order would reverse.
        List<String> keys = new ArrayList<>(Arrays.asList("2018年1月", "2017年12月", "2017年9月"));
        keys.sort(new MapKeyComparator());
        assertEquals(Arrays.asList("2017年9月", "2017年12月", "2018年1月"), keys);
        List<String> weeks = new ArrayList<>(Arrays.asList("03.08-03.14", "03.01-03.07"));
        weeks.sort(new MapKeyComparator());
        assertEquals(Arrays.asList("03.01-03.07", "03.08-03.14"), weeks);
        // isNullOrEmpty is true for null and for an empty list, and false for the three-key list.
        assertTrue(CollectionUtils.isNullOrEmpty(null));
        assertTrue(CollectionUtils.isNullOrEmpty(Collections.emptyList()));
        assertFalse(CollectionUtils.isNullOrEmpty(keys));
    }
}
