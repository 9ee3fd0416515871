// Stand-in for the Rong IM client SDK: a push notification (the app reads nothing from it).
package io.rong.notification;

public class PushNotificationMessage {
}
