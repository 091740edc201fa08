/*
 * Checks how Constants derives its state: server addresses from preferences with cached and
 * default fallbacks, values loaded at app start, per-activity update flags, and CSA URLs.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.ClientConfig;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.module.pushb.InboxIconUI;
import com.evdazo.f3.android.module.pushb.InboxListUI;
import com.evdazo.f3.android.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	@Test
	public void serverAddressesComeFromPreferencesThenDefaultsAndStayCached() {
		App app = Host.start(PreferencesManager.HTTP_MAIN_SERVER, "module.test:8090",
				PreferencesManager.CENTRAL_SERVER, "http://central.test");
		assertEquals("http://module.test:8090", Constants.getModuleInterfaceServer(app));
		assertEquals("http://central.test", Constants.getCentralInterfaceServer(app));

		new PreferencesManager(app).savePreference(PreferencesManager.HTTP_MAIN_SERVER, "");
		new PreferencesManager(app).savePreference(PreferencesManager.CENTRAL_SERVER, "");
		// Emptying the preference changes nothing, because the address is cached in
		// MODULE_INTERFACE_SERVER.
		assertEquals("http://module.test:8090", Constants.getModuleInterfaceServer(app));

		Constants.MODULE_INTERFACE_SERVER = "";
		Constants.MAIN_INTERFACE_SERVER = "";
		// With both the cache and the preference empty, the ClientConfig defaults are returned.
		assertEquals(ClientConfig.ModuleServer, Constants.getModuleInterfaceServer(app));
		assertEquals(ClientConfig.Global_ServerDomain, Constants.getCentralInterfaceServer(app));
	}

	@Test
	public void appStartLoadsStoredValues() {
		// Set before the start; no port is stored, so the test expects app start to leave this
		// value as it is.
		Constants.TT_UDP_PORT = 8080;
		Host.start(PreferencesManager.USER_ID, "13800000000", PreferencesManager.USER_PASSWORD, "pw",
				PreferencesManager.SIM_ID, "89860000000000000001", PreferencesManager.HTTP_MAIN_SERVER,
				"http://module.test", PreferencesManager.REG_TOICP_CMCC, "10650001");
		assertEquals("13800000000", Constants.userId);
		assertEquals("pw", Constants.password);
		// imei is loaded from the stored SIM id.
		assertEquals("89860000000000000001", Constants.imei);
		assertEquals(8080, Constants.TT_UDP_PORT);
		assertEquals("106500000000000001", Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);
		assertEquals("http://module.test", Constants.MODULE_INTERFACE_SERVER);

		// Written with putInt because getUDPMainServerPort reads an int and savePreference only
		// writes strings.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(PreferencesManager.UDP_MAIN_SERVER_PORT, 9000).commit();
		Host.start(PreferencesManager.UDP_MAIN_SERVER, "udp.test", PreferencesManager.REG_TOICP_UNICOM, "10690001");
		// After this start each REG_TOICP number equals its stored string, and the NOTCMCC one,
		// never stored, is empty.
		assertEquals("udp.test", Constants.TT_UDP_SERVER);
		assertEquals(9000, Constants.TT_UDP_PORT);
		assertEquals("10650001", Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);
		assertEquals("10690001", Constants.REGIST_SEND_MESSAGE_PHONENUM_UNICOM);
		assertEquals("", Constants.REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC);
	}

	@Test
	public void updateFlagIsKeptPerActivityClassAndTarget() {
		InboxIconUI inbox = new InboxIconUI();
		Constants.setUpdateStats(inbox, 7);
		// The target is matched by its string form, so 7 and "7" both hit.
		assertTrue(Constants.hasUpdate(inbox, 7));
		assertTrue(Constants.hasUpdate(inbox, "7"));
		assertFalse(Constants.hasUpdate(inbox, 8));
		// The flag is keyed by exact class, so a subclass instance does not see it.
		assertFalse(Constants.hasUpdate(new InboxListUI(), 7));
	}

	@Test
	public void csaUrlNamesServiceAndModuleType() {
		// The URL is built from ClientConfig.ModuleServer, then the service path, then ModuleType.
		assertEquals(ClientConfig.ModuleServer + "/Csa/sendmessage?ModuleType=3",
				Constants.GetCsaUrl(Constants.CSA_SEND_MESSAGE, 3));
	}
}
