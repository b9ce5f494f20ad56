/*
 * Checks, under Robolectric, that the application's Baidu location service, made by initBaidu,
 * delivers a network fix built from the stub.location system property. It also checks that
 * LocationUtils names that fix's city, and names none for a point further north. The property is
 * set inside the test and cleared after it, because the stub client reads it each time it locates.
 */
package com.sydevan.app.widget.baidulocation;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sydevan.app.TestSupport;
import com.sydevan.app.common.MyApplication;
import com.sydevan.app.widget.androidutilslocation.locationDemo2.LocationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BDLocationServiceTest {

    @After
    public void clearSetting() {
        // The property is process-wide, so leaving it set would give later tests a fix.
        System.clearProperty("stub.location");
    }

    /** initBaidu (after the agreement) creates the service MapActivity locates with */
    @Test
    public void initBaiduLocatesAndLocationUtilsNamesTheCityOfThatPosition() {
        // The format is lat,lng,city,district,street, matching the stub LocationClient's parsing.
        System.setProperty("stub.location", "36.0671,120.3826,青岛市,市南区,香港中路");
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        application.initBaidu();
        final List<BDLocation> fixes = new ArrayList<>();
        BDAbstractLocationListener listener = BDLocationListener.getInstance()
                .setOnLocationResultListener(fixes::add);
        application.locationService.registerListener(listener);
        application.locationService.start();
        // The stub client posts the fix to the main looper, so the test idles until the listener
        // has received it.
        TestSupport.idleUntil("a fix", () -> !fixes.isEmpty());

        BDLocation fix = fixes.get(0);
        assertEquals(BDLocation.TypeNetWorkLocation, fix.getLocType());
        assertEquals("青岛市", LocationUtils.getLocality(fix.getLatitude(), fix.getLongitude()));
        // This point is the same longitude but 0.43 degrees further north, and the test expects no
        // city for it.
        assertNull(LocationUtils.getLocality(36.5, 120.3826));
        application.locationService.unregisterListener(listener);
        application.locationService.stop();
    }
}
