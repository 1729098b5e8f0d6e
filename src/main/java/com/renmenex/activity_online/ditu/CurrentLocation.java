/*
 * Finds the device by GPS, fetches a server time, and returns the coordinates, satellite count and
 * that time to the calling activity. onCreate clears the state and calls startLocationUpdates. The
 * satellite-status listener fills the satellite list, and the location listener stores each fix.
 * Once a fix arrives with at least one satellite, onLocationReady stops updates and starts a
 * DataLoader, whose callbacks on this class feed the server reply to parseWebTime. Only a
 * non-empty server time enables the confirm button. Mock-location or emulator detection writes
 * flag and message strings into static fields of GetTiKqjlActivity.
 */
package com.renmenex.activity_online.ditu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.WebTime;
import com.dorlalia.util.PhoneMessageTools;
import com.renmenex.activity_online.GetTiKqjlActivity;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;

import nc.MockLocationChecker;
import soap.ServerTimeApi;
import com.dorlalia.activity_kb_common.ui.others.DeviceUtil;

import config.LoadingProgressCallback;
import config.DataLoader;
import config.DebugLog;

public class CurrentLocation extends Activity implements LoadingProgressCallback {
	// 申明变量
	private LocationManager locationManager;
	private TextView latitudeText;
	private TextView longitudeText;
	private TextView satelliteCountText;
	private LocationListener locationListener;

	private Context context;

	/**
	 * An empty string means the value is not yet known; the confirm click and the result it
	 * returns both test for emptiness.
	 */
	String longitude = "";
	String latitude = "";
	String satelliteCount = "";
	String webTime = "";
	TextView backButton;
	TextView confirmButton;

	private DataLoader dataLoader;

	/**
	 * Set only by collectDeviceInfo, which runs only when an emulator is detected.
	 */
	private String deviceModel, deviceId, osVersion, deviceSerial;

	/**
	 * Handles the server-time reply. A non-empty time stops updates and enables confirm. An empty
	 * time clears every field and restarts location, so confirm stays grey until a time arrives. A
	 * parse exception is printed and location is restarted.
	 */
	private void parseWebTime(String json) {
		Log.v("TEST","json="+json);
		try {
			Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			// A null json makes fromJson return null, so the next line throws and the catch
			// restarts location.
			WebTime webTimeBean = gson.fromJson(json, WebTime.class);
			webTime = webTimeBean.getSt();
			if (!webTime.equals("")) {

				locationManager.removeUpdates(locationListener);//取消定位请求
 				// The text views show the coordinates only here, after a server time has arrived;
 				// onLocationChanged stores the values without displaying them.
 				latitudeText.setText("纬　　度" + latitude);
				longitudeText.setText("经　　度" + longitude);
				satelliteCountText.setText("卫星个数" + satelliteCount);
				// Both branches enable the confirm button the same way, so an emulator is only
				// marked in the static fields, never blocked.
				if (DeviceUtil.isEmulator(context)) { //检测到模拟器，记录黑名单信息
					GetTiKqjlActivity.blacklistFlag = "1";
					GetTiKqjlActivity.blacklistMessage = "疑似模拟器。";
					collectDeviceInfo();	//手机型号|Android版本|设备序列号信息
					confirmButton.setClickable(true);
					confirmButton.setBackgroundColor(Color.parseColor("#ff0000"));
				} else {
					confirmButton.setClickable(true);
					confirmButton.setBackgroundColor(Color.parseColor("#ff0000"));
				}
			}
			else {
				confirmButton.setClickable(false);
				confirmButton.setBackgroundColor(Color.parseColor("#777777"));
				webTime = "";
				latitude = "";
				longitude = "";
				satelliteCount = "";
				// Clearing the list makes the next fix wait for a fresh satellite report before it
				// can trigger onLocationReady again.
				satellites.clear();
				latitudeText.setText("纬　　度" + latitude);
				longitudeText.setText("经　　度" + longitude);
				satelliteCountText.setText("卫星个数" + satelliteCount);
				//再次启动定位
				startLocationUpdates();
			}

		} catch (Exception e) {

			e.printStackTrace();
			// Unlike the empty-time branch, this path restarts location without clearing the
			// stored values or the display.
			startLocationUpdates();
		}
	}

	/**
	 * Rebuilds the listener on every call. Updates are requested only when the best enabled
	 * provider is GPS and fine location permission is held. Otherwise a dialog asks for GPS, or
	 * nothing happens without permission.
	 */
	private void startLocationUpdates() {
		// 获取GPS服务
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		//定位服务的类提供满足一系列条件的定位服务。 下面是关于定位的条件
		Criteria criteria = new Criteria();//新建一个定位条件对象
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置定位精度
		criteria.setCostAllowed(true);//设置是否允许运营商收费
		criteria.setPowerRequirement(Criteria.POWER_HIGH);//设置对电源的需求
		criteria.setSpeedRequired(true);
		criteria.setAltitudeRequired(true);//设置是否需要获取海拔
		List<String> allProviders = locationManager.getAllProviders();
		for (String provider : allProviders) {
			// Only logs the provider names; the choice is made by getBestProvider below.
			DebugLog.log("CurrentLocation","GPS_PROVIDER provider = "+provider);
		}
		//根据设置的Criteria对象，获取最符合此标准的provider对象
		String bestProvider = locationManager.getBestProvider(criteria, true);
		// 设置监听器
		locationListener = new LocationListener() {
			// 当坐标改变时触发此函数
			public void onLocationChanged(Location location) {
				DebugLog.log("CurrentLocation","onLocationChanged");
				if (location != null) {
					Log.e("CurrentLocation","Location changed : Lat: "+ location.getLatitude() + " Lng: "+ location.getLongitude());

					if (MockLocationChecker.isMockLocation(context)) {//检测到模拟定位信号，疑似虚拟定位，记录黑名单信息
						GetTiKqjlActivity.blacklistFlag = "1";
						GetTiKqjlActivity.blacklistMessage = "疑似虚拟定位。";
						// With a mock location the fix is still recorded and used exactly as a
						// real one; only the static flag and message differ.
						latitude = String.format("%f", location.getLatitude());
						longitude = String.format("%f", location.getLongitude());
						satelliteCount = "" + (satellites.size());

            // With no satellite reported yet, the fix is stored but updates keep running, so a
            // later fix with satellites present completes the step.
            if (satellites.size()>0) {
						    onLocationReady();
            }
					} else {	//真实GPS定位信号
						latitude = String.format("%f", location.getLatitude());
						longitude = String.format("%f", location.getLongitude());
						satelliteCount = "" + (satellites.size());
            if (satellites.size()>0) {
						    onLocationReady();
            }
						Log.v("TEST","GPS");
					}


				} else {	//未获取到位置

					// A null location only resets the labels and leaves the stored values
					// unchanged.
					latitudeText.setText("纬　　度");
					longitudeText.setText("经　　度");
					satelliteCountText.setText("卫星个数");
				}

			}
			public void onProviderDisabled(String provider) {}
			public void onProviderEnabled(String provider) {}
			public void onStatusChanged(String provider, int status, Bundle extras) {}
		};

		if (bestProvider != null && bestProvider.equals(LocationManager.GPS_PROVIDER)|bestProvider.equals("GPS")) {
			Log.v("TEST","JRGPS");
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

				// A minimum time and distance of 0 deliver every fix the provider produces.
				locationManager.requestLocationUpdates(bestProvider, 0, 0, locationListener);

				// 添加卫星状态改变监听
				locationManager.addGpsStatusListener(gpsStatusListener);
			} else {

				// Without fine location permission the method returns silently, with no dialog and
				// no updates.
				return;
			}

		} else {
			Log.v("TEST","WJRGPS");
			new AlertDialog.Builder(this)
					.setTitle("定位提示")
					.setMessage("请打开GPS开关")
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								// The button only closes the dialog; nothing here requests updates
								// again, so turning GPS on does not restart location by itself.
								public void onClick(DialogInterface dialog, int i) {
								}
							}).show();

		}
	}

 //经纬度都已获取时，停止定位并加载数据
  private void onLocationReady() {
    // After a fix both strings come from String.format, so this mainly blocks the cleared state.
    if (!latitude.equals("") && !longitude.equals("")) {
            locationManager.removeUpdates(locationListener);//取消定位请求
      startDataLoad();
    }
  }

  private String loadServerTime() {
	  	UserLoginInfoBean.userLoginBean.getLoginName();
    // The string returned here becomes the DataLoader result that dealAfterLoadingProgressData
    // hands to parseWebTime.
    return ServerTimeApi.fetchServerTime();
  }

  private void startDataLoad() {
		//获取服务器时间。
		dataLoader = new DataLoader(context);
		dataLoader.start();
  }

  private void onDataLoaded(String json) {
	  Log.v("TEST","END"+json);
	  parseWebTime(json);
  }

	// 卫星状态信息
	private List<GpsSatellite> satellites = new ArrayList<>();

	// 更新当前可用卫星信息
	private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int event) {

			// getGpsStatus needs fine location permission, so the event is ignored without it.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// Passing null makes getGpsStatus return a new GpsStatus object holding the current
			// satellite data.
			GpsStatus gpsStatus = locationManager.getGpsStatus(null);
			switch (event) {
				// 周期的报告卫星状态，状态信息封装在GpsStatus
				case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					updateSatellites(event, gpsStatus);
					break;
				default:
					break;
			}

		}
	};

	/**
	 * 更新可用GPS数量
	 */
	private void updateSatellites(int event, GpsStatus gpsStatus) {
		if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
			int maxSatellites = gpsStatus.getMaxSatellites();
			Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
			// The list is rebuilt from scratch on each status event, so its size always reflects
			// the latest report.
			satellites.clear();
			int count = 0;
			while (it.hasNext() && count <= maxSatellites) {
				GpsSatellite s = it.next();
				satellites.add(s);
				count++;
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		backButton = findViewById(R.id.button1);
		backButton.setBackgroundColor(Color.parseColor("#777777"));

		latitudeText = findViewById(R.id.Latitude);
		longitudeText = findViewById(R.id.Longitude);
		satelliteCountText = findViewById(R.id.numSatellite);
		context = this;

		// 绑定点击事件
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		confirmButton = findViewById(R.id.button2);
		// Confirm starts disabled; only parseWebTime enables it, after a non-empty server time
		// arrives.
		confirmButton.setClickable(false);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until a server time is known.
				if (!webTime.equals("")) {

					Intent mIntent = new Intent();
					// If any of the three values is missing, result is an empty string; otherwise,
					// for example, longitude 116.400000, latitude 39.900000 and 8 satellites are
					// joined into one labelled line.
					if (longitude.equals("") || latitude.equals("") || satelliteCount.equals("")) {
						mIntent.putExtra("result", "");
					} else {

						mIntent.putExtra("result", "经度:" + longitude + " 纬度:" + latitude + " 卫星个数:" + satelliteCount);
					}
					mIntent.putExtra("longitude", longitude);
					mIntent.putExtra("latitude", latitude);
					mIntent.putExtra("webtime", webTime);
					// 设置结果，并进行传送
					CurrentLocation.this.setResult(0, mIntent);
					CurrentLocation.this.finish();
				}

			}
		});

		//开始时再次定位
		webTime = "";
		latitude = "";
		longitude = "";
		satelliteCount = "";
		satellites.clear();
		latitudeText.setText("纬　　度" + latitude);
		longitudeText.setText("经　　度" + longitude);
		satelliteCountText.setText("卫星个数" + satelliteCount);
		//再次启动定位
		startLocationUpdates();
	}

	@Override
	public Object getLoadingProgressData() {
		// Runs the server-time request for the DataLoader started in startDataLoad.
		return loadServerTime();
	}

	@Override
	public void dealAfterLoadingProgressData() {
		// Casts the DataLoader result to the JSON string that parseWebTime expects.
		onDataLoaded((String) dataLoader.getResult());
	}

	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			// From Android 12 the GpsStatus calls throw, so the listener was never added there.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				locationManager.removeGpsStatusListener(gpsStatusListener);
			}
		}
		super.onDestroy();
	}

	  //获取手机型号|Android版本|设备序列号信息
    public void collectDeviceInfo() {
      // Without phone-state permission all four values are empty, so the message gains just two
      // separators.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
        deviceModel = "";
        deviceId = "";
        osVersion = "";
        deviceSerial = "";

      }else {
        deviceModel = Build.MODEL;
        deviceId = PhoneMessageTools.getSmsHeader(this);
        osVersion = Build.VERSION.RELEASE;
        deviceSerial = PhoneMessageTools.getSmsFooter(this);
      }

      //手机型号|Android版本|设备序列号信息
      GetTiKqjlActivity.blacklistMessage += deviceModel+"|"+osVersion+"|"+deviceSerial;
    }
}
