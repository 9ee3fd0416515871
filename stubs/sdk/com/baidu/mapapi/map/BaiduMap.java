// Stand-in for the Baidu map SDK: the map state (zoom, centre, markers) its MapView draws.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final View view;
	private final List<MarkerOptions> markers = new ArrayList<>();
	float zoom = 12f;
	private LatLng center;

	BaiduMap(View view) {
		this.view = view;
	}

	public void addOverlay(OverlayOptions options) {
		// Any overlay other than a marker fails this cast, and nothing is returned; the Baidu map
		// also takes other overlays and returns the Overlay it added.
		markers.add((MarkerOptions) options);
		view.invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		if (update.center != null) {
			center = update.center;
		}
		view.invalidate();
	}

	/** Applied at once: the stand-in map does not animate. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	/** The centre set by a map status update, or null while none was set. */
	public LatLng getCenter() {
		return center;
	}
}
