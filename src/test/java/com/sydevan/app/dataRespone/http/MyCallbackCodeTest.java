/*
 * Drives MyCallback subclasses through the Api helpers against the stub server and checks which
 * callback fires for each kind of answer. Each test issues a request and runs the main looper
 * until a success or an error has been counted. The Before step logs the seed user in, so a valid
 * token exists and log-outs can be observed.
 */
package com.sydevan.app.dataRespone.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.dto.CancelOrderReasonListDTO;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyCallback's code table through Api.post against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCallbackCodeTest {

    /**
     * JUnit creates a new test instance for each method, so these records start empty in every
     * test.
     */
    private final List<Object> successes = new ArrayList<>();
    private int errors;

    /** records the callbacks; subclass it anonymously with the DTO, as the app does with MyCallback */
    private abstract class Recorder<T> extends MyCallback<T> {
        @Override
        public void onSuccess(T dto) {
            successes.add(dto);
        }

        @Override
        public void onError(Response<T> response) {
            // super runs first so MyCallback's own error handling, such as the toast checked
            // below, still happens before the count.
            super.onError(response);
            errors++;
        }
    }

    @Before
    public void login() {
        TestSupport.loginSeedUser();
    }

    /**
     * Keys and values alternate, so an odd count would read past the end of the array. The call
     * blocks until the first callback is counted, which is why each test sends only one request
     * through this helper.
     */
    private void post(String url, MyCallback<?> callback, String... keysAndValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Api.post(RuntimeEnvironment.getApplication(), url, params, callback);
        TestSupport.idleUntil("a callback", () -> successes.size() + errors > 0);
    }

    @Test
    public void successReachesOnSuccess() {
        // The empty braces make the anonymous subclass that the Recorder comment calls for, bound
        // to LoginDTO.
        post(ApiUrl.SILENT, new Recorder<LoginDTO>() {
        }, "token", LoginHelper.getToken(), "user_id", "1");
        // The seed user's uid is 1.
        assertEquals(1, ((LoginDTO) successes.get(0)).getData().getUid());
    }

    @Test
    public void errorCodeReachesOnErrorWithTheMessage() {
        post(ApiUrl.SEND_CODE, new Recorder<ObjectDTO>() {
        }, "phone", TestSupport.SEED_PHONE, "token", "bad");
        assertTrue(successes.isEmpty());
        // A bad signature token brings an error code whose message is shown as a toast. It leaves
        // the user logged in.
        assertEquals("签名错误,请重试", TestSupport.latestToast());
        assertTrue(LoginHelper.isLogin());
    }

    @Test
    public void emptyTokenLogsOut() {
        // An empty token ends in no success and the user logged out.
        post(ApiUrl.SILENT, new Recorder<LoginDTO>() {
        }, "token", "", "user_id", "1");
        assertTrue(successes.isEmpty());
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void bodyNotInTheDtoShapeReachesOnError() {
        // SILENT answers an object as data, CancelOrderReasonListDTO expects a list
        post(ApiUrl.SILENT, new Recorder<CancelOrderReasonListDTO>() {
        }, "token", LoginHelper.getToken(), "user_id", "1");
        assertTrue(successes.isEmpty());
        assertTrue(LoginHelper.isLogin());
    }

    @Test
    public void aBodyThatIsNotJsonReachesTheStringCallbacksOnError() {
        Api.post(RuntimeEnvironment.getApplication(), ApiUrl.AGREEMENT, new HttpParams(), new MyStringCallback() {
            @Override
            public void onSuccess(String data) {
                successes.add(data);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errors++;
            }
        });
        TestSupport.idleUntil("a callback", () -> successes.size() + errors > 0);
        // The agreement body is not JSON, so the string callback gets one error and no success: an
        // empty list followed by a count of 1.
        assertEquals("[] 1", successes + " " + errors);
    }

    @Test
    public void withoutANetworkEveryRequestEndsInOnErrorAndOnFinish() {
        Context context = RuntimeEnvironment.getApplication();
        // Removing the active network makes every Api method fail before anything is sent.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<String> ends = new ArrayList<>();
        for (String way : new String[]{"post", "postHeader", "get", "getHeader"}) {
            MyCallback<ObjectDTO> callback = new Recorder<ObjectDTO>() {
                @Override
                public void onFinish() {
                    ends.add(way);
                }
            };
            // Each of the four Api entry points is tried once, all with the same URL.
            if (way.equals("post")) {
                Api.post(context, ApiUrl.SILENT, new HttpParams(), callback);
            } else if (way.equals("postHeader")) {
                Api.postHeader(context, ApiUrl.SILENT, new HttpParams(), callback);
            } else if (way.equals("get")) {
                Api.get(context, ApiUrl.SILENT, callback);
            } else {
                Api.getHeader(context, ApiUrl.SILENT, callback);
            }
        }
        // The looper is never idled here, so the result shows that onError and onFinish ran during
        // each call, in the order the calls were made, once per call.
        assertEquals("[post, postHeader, get, getHeader] 4", ends + " " + errors);
    }
}
