// The phone (stand-in for a device): starts the app under Robolectric as a phone does. It starts
// the stand-in server in this JVM, lets Robolectric create the manifest's Application, launches the
// manifest's LAUNCHER activity, starts whatever activities the app asks for, taps "同意" when the
// agreement dialog shows, then prints the top activity with the texts on its screen and saves a PNG
// of it under target/phone/ (or -Dphone.dir). Run: bash stubs/phone/start.sh
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /** how long the phone runs the app (main looper time) */
    private static final Duration RUN_TIME = Duration.ofSeconds(8);

    public static void main(String[] args) throws Exception {
        // the app reads employer.api.url when ApiUrl loads, so it is set before the app starts
        String url = StubServer.start(0, Paths.get(System.getProperty("user.dir"))).url();
        System.setProperty("employer.api.url", url);
        System.out.println("stand-in server: " + url);
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> mStarted = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Robolectric has created the Application named in the manifest (onCreate has run)
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        ResolveInfo info = application.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launch(launcher);

        for (long ms = 0; ms < RUN_TIME.toMillis(); ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // answers from the server arrive on other threads
            Thread.sleep(5);
            tapAgree();
            // At most one started activity is taken per 50 ms step, while a phone starts each one
            // as soon as it is asked for.
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                launch(next);
            }
            finishFinished();
        }

        Activity top = mStarted.get(mStarted.size() - 1).get();
        System.out.println("top activity: " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("texts on screen: " + texts);
        System.out.println("screenshot: " + screenshot(top, decor));
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // Only an intent naming its component starts an activity. Any other intent that is not a
        // permission request is only printed, where a phone would resolve it and start the
        // matching screen.
        if (intent.getComponent() == null) {
            answer(intent);
            return;
        }
        System.out.println("start " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        mStarted.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** the system's part: a permission dialog the user allows; other system screens are only named */
    private void answer(Intent intent) {
        Activity top = mStarted.get(mStarted.size() - 1).get();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) || request == null) {
            System.out.println("system: " + intent);
            return;
        }
        System.out.println("permission asked: " + Arrays.toString(request.requestedPermissions) + ", allow");
        // Every permission asked for is granted here, unlike a real device, where the user may
        // deny it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** a phone destroys the activities the app finished */
    private void finishFinished() {
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = mStarted.get(i);
            if (controller.get().isFinishing()) {
                System.out.println("finish " + controller.get().getClass().getName());
                controller.pause().stop().destroy();
                mStarted.remove(i);
            }
        }
    }

    /** the user taps "同意" on the agreement dialog */
    private static void tapAgree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        ArrayList<View> agree = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(agree, "同意", View.FIND_VIEWS_WITH_TEXT);
        for (View view : agree) {
            if ("同意".contentEquals(((TextView) view).getText())) {
                List<String> texts = new ArrayList<>();
                collectTexts(dialog.getWindow().getDecorView(), texts);
                System.out.println("dialog: " + texts);
                System.out.println("tap 同意");
                view.performClick();
                return;
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static File screenshot(Activity activity, View decor) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("phone.dir", "target/phone"), activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
