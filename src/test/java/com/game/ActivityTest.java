/*
 * Checks two platform services of the main activity under Robolectric: whether it reports an
 * internet connection as network states change, and where it keeps its files and how its paired
 * streams write and read bytes back. Each test starts a fresh activity through Phone.start and
 * sets Android's shadowed services directly instead of using a device.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.evrivex.twelveganeshas.MainActivity;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

	@Test
	public void internetConnectionIsAnyConnectedNetwork() {
		MainActivity activity = Phone.start().activity;
		// The shadow lets the test set each network's info by hand; nulling the active network and
		// both typed networks first gives a baseline with no network at all.
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setActiveNetworkInfo(null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(activity.hasInternetConnection());
		// A wifi entry that exists but is disconnected must still count as no connection, so
		// having a network entry is not enough.
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(activity.hasInternetConnection());
		// One connected mobile network is enough while wifi stays disconnected.
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(activity.hasInternetConnection());
	}

	@Test
	public void filesGoToTheGaneshasFolderAndStreamsReadBack() throws IOException {
		MainActivity activity = Phone.start().activity;
		String folder = Environment.getExternalStorageDirectory() + "/12Ganeshas/";
		assertEquals(folder + "GaneshExceptionFile.txt", activity.getExceptionFile());
		// File.delete returns true only for an existing empty directory, so this also shows the
		// folder was already there; the next call must then create it again.
		assertTrue(new File(folder).delete());
		assertEquals(folder, activity.getScreenShotFileHandle());
		assertTrue(new File(folder).isDirectory());
		// Three bytes written under the name "notes" must read back as a count of 3 into a
		// four-byte buffer, and read[2] being 3 confirms the last byte came back.
		activity.getOutputStream("notes").write(new byte[] { 1, 2, 3 });
		activity.closeOutputStream();
		byte[] read = new byte[4];
		assertEquals(3, activity.getInputStream("notes").read(read));
		activity.closeInputStream();
		assertEquals(3, read[2]);
	}
}
