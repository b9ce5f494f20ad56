/*
 * Robolectric tests, run with native graphics so bitmaps compress to real PNG bytes, for the score
 * screen, the success page and the comment detail. Each screen is launched from a blank host
 * activity through its static start method; the intent recorded on the host is then built and run
 * by open. Photos are picked by driving the bottom dialog and the image picker for real, with a
 * system property pointing the picker at a temporary folder, and the picker's result is handed
 * back to the score screen. The scoring test then checks the server directly by posting: the
 * stored scores, the uploaded photo bytes, the order status and the answer to scoring the same
 * order twice.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.commentDetail.CommentDetailActivity;
import com.sydevan.app.ui.feature.commentSuccess.CommentSuccessActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.text;

/**
 * Scoring an order in status 10 (seed order 11), the success page, and reading a comment (seed
 * order 12, scored with two photos).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentScoreTest {

    /**
     * Gives each test fresh folders, removed after the test, so picked photos never leak between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A plain activity passed to the start methods; its shadow records each intent they launch.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.freshLogin();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void noPicker() {
        // Clears the folder set by pick, so a later test never starts a picker on a folder that no
        // longer exists.
        System.clearProperty("imagepicker.dir");
    }

    /** starts the screen the way its start(...) does and runs it */
    private static <A extends Activity> A open(Intent intent, Class<A> cls) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the work the screen posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent started() {
        // Robolectric removes the intent it returns, so each call yields the next launch once and
        // calls must follow the order of launches.
        return shadowOf(host).getNextStartedActivity();
    }

    private static JsonObject comment(int orderId) {
        // Reads the stored comment of an order for user 1 with the current token.
        return TestSupport.post(ApiUrl.COMMENT_INFO, "token", LoginHelper.getToken(), "user_id", "1",
                "order_id", String.valueOf(orderId));
    }

    /** a small PNG of one colour, alone in its own folder (the picker takes a folder's first image) */
    private File photo(String name, int color) throws Exception {
        // TemporaryFolder.newFolder fails if the folder already exists, so each name must differ
        // within a test.
        File file = new File(folder.newFolder(name), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; the bytes written here are what
            // assertUploaded compares with the server's copy.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static View cell(RecyclerView grid, int position, int id) {
        // Measuring at 1080 pixels wide with free height and then laying out makes the grid bind
        // its rows; without this, findViewHolderForAdapterPosition can return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** taps the add tile, 从相册选择 in the bottom dialog, and hands the picker's result back */
    private void pick(CommentScoreActivity activity, RecyclerView grid, int position, File photo) {
        // Set before the tap, so the picker built further down is pointed at this photo's folder
        // only.
        System.setProperty("imagepicker.dir", photo.getParent());
        cell(grid, position, R.id.iv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom dialog lives in the child fragment manager of the fragment in frame_content,
        // tagged with its class name.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(CameraBottomDialog.class.getName());
        dialog.getDialog().findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only create is run on the picker; its result code and intent are read from its shadow
        // right after.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        // The result goes back under the intent that was started for result, so the screen handles
        // it as the picker's answer.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void scoringWithPhotosTextAndATagStoresTheCommentAndCompletesTheOrder() throws Exception {
        File first = photo("a", Color.RED);
        File removed = photo("b", Color.GREEN);
        File third = photo("c", Color.BLUE);
        // Camera permission is granted up front so tapping the add tile opens the bottom dialog
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        CommentScoreActivity.start(host, 11);
        CommentScoreActivity activity = open(started(), CommentScoreActivity.class);
        // Waits for the order's aunt name, since the ratings and grid are only worth driving once
        // the order has loaded.
        TestSupport.idleUntil("order to score", () -> "王秀英".equals(text(activity, R.id.tv_name)));
        assertEquals("潍坊海螺家政服务有限公司", text(activity, R.id.tv_name_company));

        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.rating_bar_company)).setRating(2);
        // A rating of 4 is labelled 好评 and a rating of 2 差评.
        assertEquals("好评", text(activity, R.id.tv_content_aunt));
        assertEquals("差评", text(activity, R.id.tv_content_company));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("打扫得很干净");
        ViewGroup tags = activity.findViewById(R.id.tag_flow);
        tags.getChildAt(0).performClick();
        // Tapping the first tag appends 准时守约 to the typed text, joined by 、.
        assertEquals("打扫得很干净、准时守约", text(activity, R.id.et_comment));

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Each pick lands on the add tile, which moves one position right: photos at 0, 1 and 2,
        // and the tile at 3, giving four items.
        pick(activity, grid, 0, first);
        pick(activity, grid, 1, removed);
        pick(activity, grid, 2, third);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Deleting the green photo at position 1 leaves the red and blue photos plus the add tile,
        // three items.
        cell(grid, 1, R.id.iv_delete).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());

        activity.findViewById(R.id.bt_send).performClick();
        // The screen finishes once the score is sent, and the next intent recorded on the host is
        // the success page for order 11.
        TestSupport.idleUntil("scored", activity::isFinishing);
        Intent success = started();
        assertEquals(CommentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(11, success.getIntExtra("intent_order_id", 0));

        JsonObject aunt = comment(11).getAsJsonObject("data").getAsJsonObject("aunt");
        // The aunt's score is stored as the string "4", while the company's is read back as the
        // integer 2 further down.
        assertEquals("4", aunt.get("start").getAsString());
        assertEquals("打扫得很干净、准时守约", aunt.get("comment").getAsString());
        JsonArray photos = aunt.getAsJsonArray("photo");
        assertEquals(2, photos.size());
        // The remaining photos are stored in picked order, red then blue, and each must match its
        // file byte for byte.
        assertUploaded(first, photos.get(0).getAsString());
        assertUploaded(third, photos.get(1).getAsString());
        assertEquals(2, comment(11).getAsJsonObject("data").getAsJsonObject("company").get("start").getAsInt());

        String token = LoginHelper.getToken();
        // Scoring moves order 11 to the completed status.
        assertEquals(Constant.ORDER_COMPLETED, TestSupport.post(ApiUrl.ORDER_INFO, "token", token, "user_id", "1", "order_id", "11")
                .getAsJsonObject("data").get("order_status").getAsInt());
        // The new comment must be first in both the aunt's list and the company's list.
        assertEquals("打扫得很干净、准时守约", latest(TestSupport.post(ApiUrl.MORE_COMMENT_BY_AUNT, "aunt_id", "1", "status", "1")));
        assertEquals("打扫得很干净、准时守约", latest(TestSupport.post(ApiUrl.MORE_COMMENT, "company_id", "1", "type", "2", "status", "3")));
        // Scoring order 11 again is answered with code 1013 instead of being stored.
        assertEquals(1013, TestSupport.post(ApiUrl.COMMENT_ORDER, "token", token, "user_id", "1",
                "order_id", "11", "aunt[start]", "5", "company[start]", "5").get("code").getAsInt());
    }

    private static String latest(JsonObject comments) {
        // Returns the text of the first entry in the answer's data list.
        return comments.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("comment").getAsString();
    }

    private static void assertUploaded(File picked, String path) throws Exception {
        // Fetches the stored path relative to the test server's root and compares it with the
        // picked file's bytes.
        try (InputStream in = new URL(TestSupport.serverUrl() + "/" + path).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void theSuccessPageOpensTheCommentOfTheOrder() {
        CommentSuccessActivity.start(host, 12);
        CommentSuccessActivity success = open(started(), CommentSuccessActivity.class);
        // The button closes the success page and opens the detail of the same order, 12.
        success.findViewById(R.id.bt_send).performClick();
        assertTrue(success.isFinishing());
        Intent detail = started();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("intent_order_id", 0));
    }

    @Test
    public void theCommentShowsScoresTextAndPhotosAndAPhotoOpensLarge() {
        CommentDetailActivity.start(host, 12);
        CommentDetailActivity detail = open(started(), CommentDetailActivity.class);
        TestSupport.idleUntil("comment", () -> text(detail, R.id.tv_content).length() > 0);
        assertEquals("阿姨姓名：陈红", text(detail, R.id.tv_name));
        assertEquals("企业名称：潍坊海螺家政服务有限公司", text(detail, R.id.tv_company));
        assertEquals("阿姨很细心，家里打扫得很干净。", text(detail, R.id.tv_content));
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("非常好", text(detail, R.id.tv_content_company));
        // Order 12 has two photos, so the third slot is INVISIBLE rather than GONE.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.INVISIBLE), Arrays.asList(
                detail.findViewById(R.id.iv_one).getVisibility(), detail.findViewById(R.id.iv_two).getVisibility(),
                detail.findViewById(R.id.iv_three).getVisibility()));

        // Tapping a photo opens the large photo screen.
        detail.findViewById(R.id.iv_two).performClick();
        assertEquals(BigPhotoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRefusedCameraIsNotAskedForAgainOnceTheScreenIsGone() {
        CommentScoreActivity.start(host, 11);
        ActivityController<CommentScoreActivity> screen = Robolectric.buildActivity(CommentScoreActivity.class, started()).setup();
        CommentScoreActivity activity = screen.get();
        TestSupport.idleUntil("order to score", () -> "王秀英".equals(text(activity, R.id.tv_name)));
        // Camera permission is not granted in this test, so tapping the add tile requests it
        // instead of opening the dialog.
        cell(activity.findViewById(R.id.recycler_view), 0, R.id.iv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the user refuses, not for good: the screen asks again a second later
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is answered as denied, using the request code and permissions the screen
        // actually asked with.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.common_permission_hint), TestSupport.latestToast());
        // The screen is destroyed before the delayed request is due.
        screen.pause().stop().destroy();
        // Idling two seconds runs whatever the screen posted for later after it is gone; the test
        // has no assertion after this, so it fails only if that work throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
