// Stand-in for the Baidu map SDK: something that can be put on the map (here only markers).
package com.baidu.mapapi.map;

public interface OverlayOptions {
}
