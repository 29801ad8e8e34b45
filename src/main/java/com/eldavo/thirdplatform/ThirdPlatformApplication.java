/*
 * Sets up the Android process before any activity: attachBaseContext installs MultiDex, then
 * onCreate starts LGSDKCore and registers the realname and anti-addiction callbacks. A successful
 * realname result is written into ThirdPlatform.getInstance().mRealName, whether it comes from the
 * device check after init or from the global auth callback. That object holds state shared with
 * the other platform classes.
 */
package com.eldavo.thirdplatform;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class ThirdPlatformApplication extends Application {
	static String TAG = "ThirdPlatformApplication";

	public void onCreate()
	{
		super.onCreate();
		initLGSDK();
	}

	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// MultiDex.install runs after super.attachBaseContext and before onCreate, so classes in
		// secondary dex files can be loaded by the time onCreate uses them.
		initMultiDex();
	}

	private void initMultiDex() {
		MultiDex.install(this);
	}



	private void initLGSDK(){
		// The device realname check starts only inside onInitSuccess, while the two global
		// callbacks below are registered right after this init call returns.
		LGSDKCore.init(this, new LGSdkInitCallback() {
			@Override
			public void onInitSuccess(String deviceId, String installId, String ssid, String channelName) {
				Log.i(TAG, "sdk init success");
				LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
					@Override
					public void onSuccess(boolean isRealNameValid, boolean isAdult) {
						Log.d(TAG, "isRealNameVaild onsuc:" + isRealNameValid + "." +
								"isAdult:" + isAdult);
						// Only the validity flag is stored; isAdult is only logged.
						ThirdPlatform.getInstance().mRealName.setIsRealNameValid(isRealNameValid);
					}

					@Override
					public void onFail(int errno, String errMsg) {
						// On failure mRealName keeps whatever value it had.
						Log.d(TAG, "isRealNameVaild onfail:" + errno + "," +
								":" + errMsg);
					}
				});
			}

			@Override
			public void onInitFailed(int errno, String errMsg) {
				Log.e(TAG, "sdk init fail");
			}
		});

		//防沉迷的全局触发回调
		LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
			@Override
			public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult result) {
				String info = "onTriggerAntiAddiction()：exit: " + result.autoPopup + " | errno : " + result
						.getErrNo() + " | errorMsg: " + result.getErrMsg();
				Log.d(TAG, info);
				// 游戏需要自行调用退出逻辑
				System.exit(0);
			}
		});
		// 申请实名认证的全局回调
		LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
			@Override
			public void onSuccess(boolean isRealNameVaild, boolean isAdult) {
				// 认证通过
				Log.d(TAG, "onSuccess isRealNameValid : " + isRealNameVaild + "--isAdult = " + isAdult);
				ThirdPlatform.getInstance().mRealName.setIsRealNameValid(isRealNameVaild);
			}

			@Override
			public void onFail(int errno, String errMsg) {
				Log.d(TAG, "onFail errorCode : " + errno + "--errorMsg = " + errMsg);
			}
		});
	}
}
