// Stand-in for Firebase's RemoteMessage (plain stand-in, not the real service).
// A run or a test makes one with new RemoteMessage(from, messageType, data, notificationBody);
// messageType is null for a plain data message, notificationBody null for no notification part.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final String messageType;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, String messageType, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.messageType = messageType;
        this.data = data == null ? new HashMap<String, String>() : data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getMessageType() {
        return messageType;
    }
}
