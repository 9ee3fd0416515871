// Stand-in for the Rong IM client SDK: holder of the connect callback, its error code and the
// listeners for received messages and pushes.
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

public class RongIMClient {

	/** Connection errors. The stand-in connection never fails, so it reports none. */
	public enum ErrorCode {
	}

	public abstract static class ConnectCallback {

		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}

	public interface OnReceiveMessageListener {

		boolean onReceived(Message message, int left);
	}

	public interface OnReceivePushMessageListener {

		boolean onReceivePushMessage(PushNotificationMessage message);
	}
}
