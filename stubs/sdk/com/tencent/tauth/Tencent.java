// Stand-in for the Tencent QQ SDK: the QQ / Qzone share entry. There is no QQ app: each share is
// kept (its parameters and whether it went to Qzone) and answered as completed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

	private Bundle lastParams;
	private boolean lastToQzone;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, false, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, true, listener);
	}

	private void share(Bundle params, boolean toQzone, IUiListener listener) {
		lastParams = params;
		lastToQzone = toQzone;
		// Completed at once, before shareToQQ or shareToQzone returns; the QQ SDK answers only
		// after the QQ app hands the result back to the activity.
		listener.onComplete(new JSONObject());
	}

	/** The parameters of the last share, or null before any. */
	public Bundle getLastParams() {
		return lastParams;
	}

	public boolean isLastToQzone() {
		return lastToQzone;
	}
}
