package com.sydevan.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.MD5Util;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests against the stand-in server (stubs/server) in the same JVM.
 * <p>
 * The server starts once per JVM on a free port before the first test's application is created
 * (ServerPlugin, registered in META-INF/services), and employer.api.url points ApiUrl at it; the
 * URL stays the same for the whole JVM (Robolectric computes ApiUrl's constants once per sandbox).
 * A running server named by -Demployer.api.url is used instead.
 */
public final class TestSupport {

    /** the seed user (stubs/server/data/users.json, id 1) */
    public static final String SEED_PHONE = "13800138000";

    /**
     * Both how a running server is chosen and where the started server's URL is kept, so ApiUrl
     * and later calls see one URL.
     */
    private static final String URL_PROPERTY = "employer.api.url";

    /** the toast MyCallback shows when a page's onSuccess throws */
    public static final String UNKNOWN_ERROR = "程序发生未知错误, 请退出重进";

    private TestSupport() {
    }

    /** Robolectric calls this before it creates each test's application, so before ApiUrl loads. */
    public static final class ServerPlugin implements TestEnvironmentLifecyclePlugin {
        /**
         * Runs before each test, but serverUrl starts the server only on the first call.
         */
        @Override
        public void onSetupApplicationState() {
            serverUrl();
        }
    }

    /** the server's base URL (started on the first call in the JVM) */
    public static synchronized String serverUrl() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            try {
                // Port 0 lets the system pick a free port; the working directory is the server's
                // root.
                url = StubServer.start(0, Paths.get(System.getProperty("user.dir"))).url();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(URL_PROPERTY, url);
        }
        return url;
    }

    /**
     * Posts a form straight to the server (not through the app) and returns the answer envelope.
     *
     * @param pathOrUrl an ApiUrl constant or a path such as "/user/login"
     */
    public static JsonObject post(String pathOrUrl, String... keysAndValues) {
        StringBuilder form = new StringBuilder();
        // keysAndValues alternate key and value; an odd count throws
        // ArrayIndexOutOfBoundsException. "phone","1","code","2" gives phone=1&code=2.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
        }
        // ApiUrl constants are absolute URLs; anything else is a path on this server.
        String url = pathOrUrl.startsWith("http") ? pathOrUrl : serverUrl() + pathOrUrl;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Error statuses still carry an envelope, read from the error stream; the body must be
            // a JSON object.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** the last SMS code the server sent to the phone (what its console printed), or null */
    public static String smsCode(String phone) {
        JsonObject answer = post("/_stub/code", "phone", phone);
        return answer.get("data").isJsonNull() ? null : answer.get("data").getAsString();
    }

    /** reloads the server's seed data; every token ends */
    public static void resetServer() {
        post("/_stub/reset");
    }

    /** a fresh start: preferences cleared, agreement accepted, seed reloaded, the seed user logged in */
    public static LoginDTO freshLogin() {
        // Preferences are cleared before the agreement flag is set, and the seed reloaded before
        // logging in, since reloading ends every token.
        clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        resetServer();
        return loginSeedUser();
    }

    /**
     * Empties the app's preferences (logged out, no city, agreement not shown yet). utilcode's
     * SPUtils keeps its SharedPreferences in a static cache, so they outlive Robolectric's reset
     * between tests: call this in @Before for a fresh start.
     */
    public static void clearPreferences() {
        // utilcode keeps the first test's application (its activity list, SPUtils' preferences)
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // ButterKnife's click debounce (static) waits for a posted task that a test ending right
        // after a click leaves unrun, which would swallow every later ButterKnife click
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the default EventBus (static) still holds the pages of earlier tests, never destroyed:
            // they would get this test's events too (and send their requests)
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // Keys are copied first because unregister removes them from the map being walked.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the seed user in by HTTP as LoginActivity does (SEND_CODE signed as the app signs it,
     * the server's code, LOGIN) and keeps the answer as the app does (LoginHelper.setLoginData).
     */
    public static LoginDTO loginSeedUser() {
        // MD5 of the phone's MD5 followed by the salt's MD5.
        String token = MD5Util.encrypt(MD5Util.encrypt(SEED_PHONE) + MD5Util.encrypt("SIGN_SALT_PLACEHOLDER"));
        post(ApiUrl.SEND_CODE, "phone", SEED_PHONE, "token", token);
        // The code is read only after SEND_CODE made the server issue one.
        JsonObject answer = post(ApiUrl.LOGIN, "phone", SEED_PHONE, "code", smsCode(SEED_PHONE));
        LoginDTO dto = new Gson().fromJson(answer, LoginDTO.class);
        LoginHelper.setLoginData(dto);
        return dto;
    }

    /**
     * The text of the latest toast, or null: a Toast.makeText text, or the text in the view of a
     * toast utilcode's ToastUtils shows (ShadowToast.getTextOfLatestToast misses those).
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast both are null; a plain-text toast returns its text; otherwise the toast's
        // view is searched.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return text(toast.getView());
    }

    /** the text of the TextView with this id under root */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** lets half a second of main-looper time pass (animations, posted work) */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first; the first TextView found wins, even when its text is empty.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper's due tasks until the condition holds; fails after about 10 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // 1000 rounds with a 10 ms sleep, about 10 s plus idle time; the sleep lets OkHttp's
        // background threads move on.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /** Holds the app's requests to this URL (an ApiUrl constant) until replyAfter. */
    public static Held hold(String url) {
        return new Held(url);
    }

    public static final class Held {
        /**
         * gate releases the held requests; held records that one arrived.
         */
        private final CountDownLatch gate = new CountDownLatch(1);
        private final CountDownLatch held = new CountDownLatch(1);
        private final String url;
        private final OkHttpClient client;

        private Held(String url) {
            this.url = url;
            client = intercept(url, chain -> {
                // Every matching request waits on the same gate; once it is open, later ones pass
                // at once.
                held.countDown();
                try {
                    // After 10 s the request goes on even if replyAfter never opened the gate.
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return chain.proceed(chain.request());
            });
        }

        /** waits until the app has sent a request, runs meanwhile, then lets every reply arrive */
        public void replyAfter(Runnable meanwhile) {
            idleUntil("a request to " + url, () -> held.getCount() == 0);
            meanwhile.run();
            gate.countDown();
            // newBuilder shares the dispatcher, so this waits for every running call, not only
            // this URL's.
            idleUntil("replies to " + url, () -> client.dispatcher().runningCallsCount() == 0);
            // One more idle delivers the callbacks the replies posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the app's next request to this URL (an ApiUrl constant) fails with a server error (HTTP 500) */
    public static void failNext(String url) {
        AtomicBoolean failed = new AtomicBoolean();
        // getAndSet lets only the first matching request get the 500 with an empty body; later
        // ones go through.
        intercept(url, chain -> failed.getAndSet(true) ? chain.proceed(chain.request())
                : new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(500).message("Server Error").body(ResponseBody.create("", null)).build());
    }

    private static OkHttpClient intercept(String url, Interceptor interceptor) {
        HttpUrl target = HttpUrl.get(url);
        // Matching is on the whole URL, query included. Each call wraps the current client, so
        // holds and failures made in one test stack up.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain ->
                chain.request().url().equals(target) ? interceptor.intercept(chain) : chain.proceed(chain.request())).build();
        // OkGo uses this client only for requests started from here on.
        OkGo.getInstance().setOkHttpClient(client);
        return client;
    }
}
