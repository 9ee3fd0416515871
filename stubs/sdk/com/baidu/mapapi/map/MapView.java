// Stand-in for the Baidu map SDK: the map view. There are no map tiles: it draws a plain ground
// and the markers' bitmaps itself (no child views), lowest zIndex first, placed by their offset
// from the map centre (or from the first marker while no centre is set) at the map's zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		setBackgroundColor(0xFFEDEAE2);
	}

	public BaiduMap getMap() {
		return map;
	}

	// The map's life follows its screen's. This stand-in has no render thread or native memory, so
	// there is nothing to pause, resume or release.
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (map.getMarkers().isEmpty()) {
			return;
		}
		LatLng center = map.getCenter() != null ? map.getCenter() : map.getMarkers().get(0).getPosition();
		// pixels per degree at this zoom, for a 256-pixel world at zoom 0
		double scale = 256 * Math.pow(2, map.zoom) / 360;
		List<MarkerOptions> markers = new ArrayList<>(map.getMarkers());
		Collections.sort(markers, new Comparator<MarkerOptions>() {
			@Override
			public int compare(MarkerOptions a, MarkerOptions b) {
				return Integer.compare(a.getZIndex(), b.getZIndex());
			}
		});
		for (MarkerOptions marker : markers) {
			Bitmap bitmap = marker.icon.getBitmap(getResources());
			if (bitmap != null) {
				// the point is at the bitmap's bottom centre
				float x = (float) (getWidth() / 2 + (marker.getPosition().longitude - center.longitude) * scale);
				// Latitude gets the same pixels per degree as longitude here, whereas the Baidu
				// map uses a Mercator projection, so away from the equator its markers stand
				// farther apart north to south than they are drawn here.
				float y = (float) (getHeight() / 2 - (marker.getPosition().latitude - center.latitude) * scale);
				canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
			}
		}
	}
}
