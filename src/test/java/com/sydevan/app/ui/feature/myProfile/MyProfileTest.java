/*
 * Checks profile editing reached from the Mine tab of HomeActivity, under Robolectric and against
 * the server. setUp logs in afresh and waits until the Mine tab shows the seed nickname.
 * openProfile taps the user header, builds the MyProfileActivity that HomeActivity started for a
 * result, and keeps the request code so a test can deliver the result back to home by hand. Saved
 * values are checked both on screen and through the USER_CENTER call. Native graphics mode gives
 * real Bitmap pixels and JPEG compression, which the avatar test relies on.
 */
package com.sydevan.app.ui.feature.myProfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.fragment.MineFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the profile, from the Mine tab: MyProfileActivity / MyProfileFragment against the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest {

    /**
     * JUnit deletes this folder, with the generated avatar image in it, after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HomeActivity home;
    private View mine;
    /**
     * Set by openProfile and used later to return the profile's result to home under the same
     * request code.
     */
    private int profileRequestCode;

    @Before
    public void setUp() {
        TestSupport.freshLogin();
        home = MineFragmentTest.startHome();
        mine = MineFragmentTest.openMineTab(home);
        TestSupport.idleUntil("user centre", () -> "小海螺".equals(MineFragmentTest.nickName(mine)));
    }

    @After
    public void noPicker() {
        // Removes the picker directory set by the avatar test, so later tests do not inherit it.
        System.clearProperty("imagepicker.dir");
    }

    /** taps the user header of the Mine tab and opens the profile it starts */
    private MyProfileActivity openProfile() {
        mine.findViewById(R.id.ll_user).performClick();
        // Pops the profile intent that home started for a result, together with its request code.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        profileRequestCode = started.requestCode;
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, started.intent).setup().get();
        // Lets work the profile posted to the main looper run, so fields are filled before tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    private static <V extends View> V view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** a tap; ButterKnife's click listeners take the next tap only once the main looper ran */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText nick(Activity activity) {
        return activity.findViewById(R.id.et_nick);
    }

    private static JsonObject userCentre() {
        // Reads user 1's profile straight from the server, independent of any screen.
        return TestSupport.post(ApiUrl.USER_CENTER, "token", LoginHelper.getToken(), "user_id", "1")
                .getAsJsonObject("data");
    }

    @Test
    public void savedNickNameAndSexShowAgainAndAnEmptyNickNameIsRefused() {
        MyProfileActivity profile = openProfile();
        assertEquals("小海螺", nick(profile).getText().toString());
        // The seed profile is stored with the rb_nv option, which shows as checked.
        assertTrue(((RadioButton) view(profile, R.id.rb_nv)).isChecked());

        nick(profile).setText("");
        tap(profile, R.id.bt_send);
        assertEquals("昵称不能为空", TestSupport.latestToast());
        // The profile stays open after the refusal, so the same screen can be retried.
        assertFalse(profile.isFinishing());

        nick(profile).setText("海螺妈妈");
        tap(profile, R.id.rb_nan);
        tap(profile, R.id.bt_send);
        TestSupport.idleUntil("saved", profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // Choosing rb_nan is saved as sex 1.
        assertEquals(1, userCentre().get("sex").getAsInt());

        // The system does not deliver results under Robolectric, so home gets RESULT_OK by hand
        // and the Mine tab reloads the profile.
        shadowOf(home).callOnActivityResult(profileRequestCode, Activity.RESULT_OK, null);
        TestSupport.idleUntil("reloaded", () -> "海螺妈妈".equals(MineFragmentTest.nickName(mine)));
        MyProfileActivity again = openProfile();
        assertEquals("海螺妈妈", nick(again).getText().toString());
        assertTrue(((RadioButton) view(again, R.id.rb_nan)).isChecked());
    }

    @Test
    public void aPickedAvatarIsCompressedUploadedAndSaved() throws Exception {
        File picked = folder.newFile("avatar.jpg");
        // A 1600 by 1600 image of random opaque noise barely compresses at JPEG quality 100, so
        // the uploaded file can only be smaller than this one if the app recompressed it.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1600 * 1600];
        // A fixed seed writes the same image on every run.
        Random random = new Random(5);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to fully opaque. nextInt excludes its bound, so the RGB part ranges
            // up to 0xFFFFFE.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        bitmap.setPixels(pixels, 0, 1600, 0, 0, 1600, 1600);
        try (OutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The picker directory property points at the temporary folder and is cleared again in
        // noPicker.
        System.setProperty("imagepicker.dir", folder.getRoot().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MyProfileActivity profile = openProfile();
        tap(profile, R.id.iv_select_photo);
        Fragment fragment = profile.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The photo dialog is the first child fragment of the fragment in frame_content.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.tv_select).performClick();

        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // Only create() runs. The grid's result code and intent are read straight after and handed
        // to the profile by hand.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).create().get();
        shadowOf(profile).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        tap(profile, R.id.bt_send);
        // Saving has to upload the avatar and then save the profile before the activity finishes.
        TestSupport.idleUntil("uploaded and saved", profile::isFinishing);
        String header = userCentre().get("header").getAsString();
        // The stored header is passed as the assertion message, so a failure shows its value.
        assertTrue(header, header.startsWith("upload/"));
        try (InputStream in = new URL(TestSupport.serverUrl() + "/" + header).openStream()) {
            byte[] uploaded = in.readAllBytes();
            // The file served back must be non-empty and smaller than the picked JPEG, showing it
            // was recompressed before upload.
            assertTrue(uploaded.length > 0 && uploaded.length < picked.length());
        }
    }
}
