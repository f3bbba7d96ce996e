/*
 * Robolectric tests that set up what MainActivity reads when it launches, an su file and the
 * shadowed WiFi state, and then check the labels and padlock image it shows. Each test must call
 * start first, because start is what creates the activity; text and assertSecured only read views
 * from it. Only having no su file and WiFi disabled together gives the secure result.
 */
package com.pribemex.secur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The whole PATH value is the parent directory, so the file lives in one folder named after
     * that value, not in each PATH entry.
     */
    private final File su = new File(System.getenv("PATH"), "su");
    private MainActivity activity;

    private void start(boolean rooted, WifiInfo wifiInfo) throws Exception {
        su.getParentFile().mkdirs();
        // The file is deleted when not rooted so that one left by an earlier test can't change
        // this test's result.
        if (rooted) su.createNewFile(); else su.delete();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // WiFi is set on the controller's activity before setup() so it is already in place when
        // the activity is created; a null wifiInfo means WiFi is disabled.
        WifiManager wifiManager = (WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(wifiInfo != null);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        activity = controller.setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertSecured(String text, int padlock) {
        assertEquals(text, text(R.id.SecuredText));
        // The check compares the resource id the drawable was created from, not its image.
        assertEquals(padlock, shadowOf(((ImageView) activity.findViewById(R.id.Secured)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wifiOffAndNoSuIsSecure() throws Exception {
        start(false, null);
        assertEquals(Build.VERSION.RELEASE, text(R.id.AndroidVersion));
        assertEquals("WiFi Disabled", text(R.id.NetworkConnection));
        assertEquals("Device is not rooted", text(R.id.Rooted));
        assertSecured("Device is Secure", R.drawable.padlock_locked);
    }

    @Test
    public void wifiAssociatedAndSuIsNotSecured() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("home");
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        start(true, wifiInfo);
        assertEquals("WiFi Enabled - SSID: \"home\"", text(R.id.NetworkConnection));
        assertEquals("Device is rooted", text(R.id.Rooted));
        assertSecured("Device is not Secured", R.drawable.padlock_unlocked);
    }

    @Test
    public void oneCheckPassedIsNotSecured() throws Exception {
        // A fresh WifiInfo with no SSID set turns WiFi on while su is absent, so only one check
        // passes and the device is still not secured.
        start(false, ShadowWifiInfo.newInstance());
        assertEquals("WiFi Enabled - SSID: ", text(R.id.NetworkConnection));
        assertSecured("Device is not Secured", R.drawable.padlock_unlocked);
    }
}
