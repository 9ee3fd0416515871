/*
 * Gives Robolectric's location service a last known GPS location and checks that opening the main
 * screen stores that location in AppContext.bdlocation with the same coordinates.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.solmevan.coach.ServerTest;
import com.solmevan.coach.app.AppContext;

import org.junit.Test;

public class LocationFixTest extends ServerTest {

	@Test
	public void mainScreensRequestKeepsTheDevicesFix() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(32.05);
		here.setLongitude(118.78);
		LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Cleared because the field is static; a value left by an earlier test would end the wait
		// at once.
		AppContext.bdlocation = null;

		openMain("13800000001");
		waitFor(() -> AppContext.bdlocation != null);
		assertEquals(32.05, AppContext.bdlocation.getLatitude(), 1e-9);
		assertEquals(118.78, AppContext.bdlocation.getLongitude(), 1e-9);
	}
}
