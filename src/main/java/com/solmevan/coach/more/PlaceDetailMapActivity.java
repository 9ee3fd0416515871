/*
 * Shows a Baidu map with the device's stored location and, when the intent carries extras, a
 * labelled marker for one place. onCreate copies id, lat, lng, name and address from the extras
 * and sets islone. init adds a MapView without zoom or scale controls to a layout and sets zoom
 * level 14. It draws a location marker from AppContext.bdlocation when that is set, and then calls
 * initLoneOverLay. That method turns an inflated label view into a bitmap marker and pans the map
 * to the place. The lifecycle methods pass resume, pause and destroy on to the map view.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppContext;

public class PlaceDetailMapActivity extends Activity implements View.OnClickListener {
	/**
	 * Keys for the bundle attached to the place marker; "tittle" and "ID" differ from the "name"
	 * and "id" keys read from the intent.
	 */
	private static final String bundle_tag_tittle = "tittle";
	private static final String bundle_tag = "ID";
	private static final String bundle_tag_lat = "lat";
	private static final String bundle_tag_lng = "lng";
	private static final String bundle_tag_add = "address";
	private String address;
	private String name;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Set the first time a place position is computed, so goToLocation pans the map only once.
	 */
	private LatLng firstCoachLat = null;
	private LayoutInflater inflater;
	private String id;
	private String lat;
	private String lng;
	/**
	 * True whenever the intent has extras; it decides whether initLoneOverLay runs.
	 */
	private boolean islone;
	private BDLocation bdlocation;
	private BitmapDescriptor bmp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainingmap);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Any extras bundle turns on the place marker, whatever keys it holds.
			islone = true;
			id = bundle.getString("id");
			lat =bundle.getString("lat");
			lng =bundle.getString("lng");
			name =bundle.getString("name");
			address =bundle.getString("address");
		}
		init();

	}

	private void init() {
		AppContext applicationContext = (AppContext) this.getApplicationContext();
		// Read from a static field on AppContext; when it is null, the address text and the
		// location marker are skipped.
		bdlocation = AppContext.bdlocation;
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.ll_view);
		RelativeLayout ll_mine = (RelativeLayout) findViewById(R.id.ll_mine);
		
		TextView tv_location = (TextView) findViewById(R.id.tv_location);
		if (bdlocation != null) {
			tv_location.setText(bdlocation.getAddrStr());
		}
		
		ll_mine.setOnClickListener(this);
		// 去掉缩放控件
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.zoomControlsEnabled(false);
		mapOptions.scaleControlEnabled(false);
		// Built in code so that the options apply, then added to rl filling its parent.
		mMapView = new MapView(PlaceDetailMapActivity.this, mapOptions);
		mBaiduMap = mMapView.getMap();

		rl.addView(mMapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 设置地图缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		// The zoom is set before any pan; goToLocation changes only the centre, so the map stays
		// at zoom 14.
		mBaiduMap.setMapStatus(msu);

		if (bdlocation != null) {
			// 定位点
			bmp = BitmapDescriptorFactory.fromResource(R.drawable.map_location);
			// zIndex 2 draws the location marker beneath the place marker, which uses 3.
			mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude())).icon(bmp).zIndex(2));
		}
		if (islone) initLoneOverLay();
		// 隐藏地图上的图片控件
		int count = mMapView.getChildCount();
		// Only direct children of the MapView are checked; an ImageView nested deeper stays
		// visible.
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ImageView) {
				child.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 初始化Overlay
	 */
	private void initLoneOverLay() {

		// lat and lng must be numeric strings. Double.parseDouble throws on null or non-numeric
		// text.
		LatLng llA = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
		// The bundle travels with the marker as extraInfo, so whoever handles the marker can read
		// the place's details back.
		Bundle b = new Bundle();
		b.putString(bundle_tag, id);
		b.putString(bundle_tag_tittle, name);
		b.putString(bundle_tag_lat, lat);
		b.putString(bundle_tag_lng, lng);
		b.putString(bundle_tag_add, address);
		// A null or empty name skips the marker, but the map still pans to the point below.
		if (!TextUtils.isEmpty(name)) {

			View markView = inflater.inflate(R.layout.map_show_places_layout, null);
			TextView textView = (TextView) markView.findViewById(R.id.map_text);
			ImageView image_dinwei = (ImageView) markView.findViewById(R.id.image_dinwei);
			image_dinwei.setImageDrawable(getResources().getDrawable(R.drawable.pic_car));
			textView.setText(name);
			// The icon is a snapshot of the inflated layout: the car image with the place name
			// next to it.
			BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(getBitmapFromView(markView));
			OverlayOptions ooA = new MarkerOptions().position(llA).icon(bd).zIndex(3).extraInfo(b);
			mBaiduMap.addOverlay(ooA);
		}

		// firstCoachLat is null on the first call, so the map animates to the place then and not
		// on later calls.
		if (firstCoachLat == null) {
			firstCoachLat = llA;
			goToLocation(firstCoachLat);
		}

	}

	/**
	 * 定位到目标地点
	 */
	private void goToLocation(LatLng ll) {

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
	}

	/***
	 * 将view转换成bitmap
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Clears any earlier cache so the bitmap shows the view's current content.
		view.destroyDrawingCache();

		// An unattached view has zero size. Measuring with UNSPECIFIED gives it its natural size,
		// and layout at 0,0 applies that size, so the drawing cache has pixels to capture.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		// The argument true asks for a cache scaled to the screen density.
		Bitmap bitmap = view.getDrawingCache(true);
		return bitmap;
	}

	// The map view follows the screen's life: it pauses, resumes and is released with it.
	@Override
	protected void onResume() {
		super.onResume();
		// The map resumes after the Activity does, and in onPause and onDestroy it pauses or is
		// released before the Activity.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_mine:
			
			break;

		default:
			break;
		}
	}
	
	

}
