// Stand-in for the Baidu location SDK: the location client. A requested fix is the device's last
// known location (from any enabled provider, coordinates as the device gives them), with the
// address from the platform Geocoder when the options ask for it.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class LocationClient {

	private final Context context;
	private LocationClientOption option;
	private BDLocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		// Only marks the client as started, so nothing reaches the listener until requestLocation
		// is called; the Baidu client starts locating on start() and reports fixes to its
		// listeners without being asked.
		started = true;
	}

	/** Once started, delivers one fix to the listener on the main looper; none if the device has no location. */
	public void requestLocation() {
		if (!started) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Location fix = lastKnownLocation();
				if (fix == null || listener == null) {
					return;
				}
				String address = option != null && option.isNeedAddress ? address(fix) : null;
				listener.onReceiveLocation(new BDLocation(fix.getLatitude(), fix.getLongitude(), address));
			}
		});
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getProviders(true)) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			} catch (SecurityException e) {
				// no permission for this provider: try the next one
			}
		}
		return null;
	}

	private String address(Location fix) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
				return found.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			// no geocoder answer: the fix has no address
		}
		return null;
	}
}
