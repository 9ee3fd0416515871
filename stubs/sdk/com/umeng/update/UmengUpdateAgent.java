// Stand-in for the Umeng update SDK: the update check. There is no update service, so a check finds
// no update and calls no listener; the settings and listeners are only kept, the checks counted.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static boolean updateOnlyWifi;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;
	private static int checks;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(Context context) {
		checks++;
	}

	public static void forceUpdate(Context context) {
		checks++;
	}

	/** The checks made so far (automatic and forced). */
	public static int getChecks() {
		return checks;
	}
}
