package com.solmevan.coach.app;

import android.app.Application;
import android.app.NotificationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solmevan.coach.R;
import com.solmevan.coach.ryim.MyReceivePushMessageListener;

import io.rong.imkit.RongIM;

public class AppContext extends Application {
	private static AppContext instance;
	/** 定位客户端，由 MainActivity 设置参数并启动 */
	public LocationClient mLocationClient;
	/** 最近一次定位结果，定位前为 null */
	public static BDLocation bdlocation;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader();
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				bdlocation = location;
			}
		});
		RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener(this,
				(NotificationManager) getSystemService(NOTIFICATION_SERVICE)));
	}

	/**
	 * 图片加载器：地址为空或加载失败时显示默认头像
	 */
	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.face)
				.showImageOnFail(R.drawable.face)
				.cacheInMemory(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static AppContext getInstance() {
		return instance;
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
