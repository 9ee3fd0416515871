/*
 * Checks the training-place map screen. A location fix is put on AppContext, and the place's id,
 * coordinates, name and address are passed in the intent. The screen must then show the fix's
 * address and put two markers on the map: the own position first, and the place on a higher
 * z-index. The map must be centred on the place's position.
 */
package com.solmevan.coach.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.MyUserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PlaceDetailMapActivityTest extends ServerTest {

	@After
	public void noFix() {
		// AppContext.bdlocation is static, so it is cleared after each test to keep this fix from
		// reaching the next one.
		AppContext.bdlocation = null;
	}

	@Test
	public void placeMarkerCentredAndOwnPositionShown() {
		MyUserInfo u = loginAs("13800000001");
		AppContext.bdlocation = new BDLocation(32.06, 118.79, "南京市鼓楼区北京西路2号");
		Intent intent = new Intent(context(), PlaceDetailMapActivity.class).putExtra("id", u.getPlaces_ID())
				.putExtra("lat", u.getPlaceslat()).putExtra("lng", u.getPlaceslng())
				.putExtra("name", u.getPlacesname()).putExtra("address", u.getPlacesaddress());
		PlaceDetailMapActivity a = Robolectric.buildActivity(PlaceDetailMapActivity.class, intent).setup().get();
		assertEquals("南京市鼓楼区北京西路2号", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
		BaiduMap map = ((MapView) ((ViewGroup) a.findViewById(R.id.ll_view)).getChildAt(0)).getMap();
		assertEquals(2, map.getMarkers().size());
		MarkerOptions own = map.getMarkers().get(0), place = map.getMarkers().get(1);
		assertEquals(2, own.getZIndex());
		assertEquals(3, place.getZIndex());
		assertEquals("东郊训练场 南京市玄武区东郊路8号", place.getExtraInfo().getString("tittle") + " " + place.getExtraInfo().getString("address"));
		assertEquals("32.045 118.842", place.getPosition().latitude + " " + place.getPosition().longitude);
		// assertSame requires the map centre to be the very position object of the place marker,
		// not just equal coordinates.
		assertSame(place.getPosition(), map.getCenter());
	}
}
