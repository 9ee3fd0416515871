// Stand-in for the Baidu map SDK: options of a new map view. The stand-in map draws neither zoom
// controls nor a scale, so both switches change nothing.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}

	public BaiduMapOptions scaleControlEnabled(boolean enabled) {
		return this;
	}
}
