/*
 * Tests the launch flow: SplashActivity, the user-agreement dialog it shows while LoginHelper's
 * agreement flag is set, and the move on to HomeActivity. It also tests tab switching on
 * HomeActivity by EventBus. Preferences are cleared before each test, so each begins as a first
 * launch. A second start() in the same test then sees what the first one stored. start() steps the
 * main looper through the splash's timed work, shownDialog() reports only a dialog still on
 * screen, and tap() idles after each click so its posted work has run.
 */
package com.sydevan.app.ui.feature;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.event.ChangeTabEvent;
import com.sydevan.app.helper.LoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.sydevan.app.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Splash → user agreement (first start only, until agreed) → HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        ShadowDialog.reset();
    }

    /** starts the splash and lets its 2 s fade run frame by frame to its end */
    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop advances 25 × 100 ms = 2.5 s, past the 2 s fade. Stepping in slices lets work
        // posted during the fade run in time order.
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return splash;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest dialog, so isShowing decides. Null stands for no
        // dialog on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click lets the dismissal and the start of the next activity happen
        // before the test checks them.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertStarted(SplashActivity splash, Class<?> cls) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreeingStoresTheFlagAndTheNextStartSkipsTheDialog() {
        SplashActivity splash = start();
        Dialog dialog = shownDialog();
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.tv_message_confirm)).getText().toString());

        tap(dialog, R.id.tv_message_confirm);
        assertFalse(dialog.isShowing());
        assertFalse(LoginHelper.isShowUserAgreement());
        assertStarted(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());

        // After the reset, only a dialog opened by the second start can be reported.
        ShadowDialog.reset();
        SplashActivity again = start();
        assertNull(shownDialog());
        assertStarted(again, HomeActivity.class);
    }

    @Test
    public void decliningGoesOnAndAsksAgainNextTime() {
        SplashActivity splash = start();
        tap(shownDialog(), R.id.tv_message_cancel);
        // Declining keeps the flag set, so the next start asks again, yet the app still goes on to
        // HomeActivity.
        assertTrue(LoginHelper.isShowUserAgreement());
        assertStarted(splash, HomeActivity.class);

        ShadowDialog.reset();
        start();
        assertTrue(shownDialog() != null);
    }

    @Test
    public void theAgreementLinksOpenWebActivityWithTheirUrls() {
        SplashActivity splash = start();
        TextView message = shownDialog().findViewById(R.id.tv_message_message);
        // The dialog message is a Spanned with exactly two clickable links: the first one returned
        // opens the agreement and the second opens the privacy policy.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // Each span is clicked directly, and the WebActivity its intent describes is built so the
        // URL its WebView loaded can be read.
        links[0].onClick(message);
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        assertEquals(ApiUrl.AGREEMENT, shadowOf(web.<android.webkit.WebView>findViewById(R.id.wv_web)).getLastLoadedUrl());

        links[1].onClick(message);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals(ApiUrl.PRIVACY_POLICY, shadowOf(web.<android.webkit.WebView>findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void aPostedChangeTabEventSwitchesTheTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CommonTabLayout tabs = home.findViewById(R.id.tl_home);
        assertEquals(0, tabs.getCurrentTab());

        EventBus.getDefault().post(new ChangeTabEvent(2));
        // The tab is checked right after post without idling the looper, so the switch has to
        // happen inside the post call itself.
        assertEquals(2, tabs.getCurrentTab());
    }
}
