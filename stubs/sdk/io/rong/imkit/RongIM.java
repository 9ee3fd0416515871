// Stand-in for the Rong IM kit SDK: the IM entry point. There is no IM cloud and there are no IM
// screens: connect answers from the token alone, conversation requests are recorded, and messages
// reach the app's listeners through receiveMessage/receivePushMessage.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.notification.PushNotificationMessage;

public class RongIM {

	/** Implemented by the app's conversation-behaviour listener. */
	public interface ConversationBehaviorListener {
	}

	private static final RongIM instance = new RongIM();
	private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> inputProviders = new HashMap<>();
	private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
	private static RongIMClient.OnReceivePushMessageListener receivePushMessageListener;

	private ConversationBehaviorListener conversationBehaviorListener;
	private UserInfo currentUserInfo;
	private boolean messageAttachedUserInfo;
	private boolean connected;
	private int conversationListRequests;
	private Conversation.ConversationType lastConversationType;
	private String lastTargetId;
	private String lastTitle;

	public static RongIM getInstance() {
		return instance;
	}

	/** Answers on the main looper: onTokenIncorrect for a null or empty token, else onSuccess. */
	public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(token)) {
					callback.onTokenIncorrect();
				} else {
					instance.connected = true;
					// The token itself is passed as the user id; the Rong cloud passes onSuccess
					// the id of the user the token was issued for.
					callback.onSuccess(token);
				}
			}
		});
	}

	public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		inputProviders.put(type, providers);
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		receiveMessageListener = listener;
	}

	public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
		receivePushMessageListener = listener;
	}

	public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		conversationBehaviorListener = listener;
	}

	public void setCurrentUserInfo(UserInfo userInfo) {
		currentUserInfo = userInfo;
	}

	public void setMessageAttachedUserInfo(boolean attached) {
		messageAttachedUserInfo = attached;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void startConversationList(Context context) {
		conversationListRequests++;
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		lastConversationType = type;
		lastTargetId = targetId;
		lastTitle = title;
	}

	public int getConversationListRequests() {
		return conversationListRequests;
	}

	public Conversation.ConversationType getLastConversationType() {
		return lastConversationType;
	}

	public String getLastTargetId() {
		return lastTargetId;
	}

	public String getLastTitle() {
		return lastTitle;
	}

	/** A message from the IM cloud: handed to the registered listener, if any. */
	public void receiveMessage(Message message) {
		if (receiveMessageListener != null) {
			// left is always 0 here, as if nothing more were waiting; the Rong client uses it to
			// count the messages of the batch still to be delivered.
			receiveMessageListener.onReceived(message, 0);
		}
	}

	/** A push from the IM cloud: handed to the registered listener, if any. */
	public void receivePushMessage(PushNotificationMessage message) {
		if (receivePushMessageListener != null) {
			receivePushMessageListener.onReceivePushMessage(message);
		}
	}
}
