/*
 * Stand-in for the Meiqia SDK's MQManager. No customer-service server is reached: it holds the
 * conversation of this app run in memory. Messages the user sends from the chat screen are stored
 * as read; getUnreadMessages answers, on the main thread, with the held messages not yet read.
 */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;
import java.util.List;

public class MQManager {
    private static MQManager instance;
    private final List<MQMessage> messages = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) instance = new MQManager();
        return instance;
    }

    public void getUnreadMessages(final OnGetMessageListCallback callback) {
        final List<MQMessage> unread = new ArrayList<>();
        synchronized (messages) {
            for (MQMessage m : messages) if (!m.isRead()) unread.add(m);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(unread);
            }
        });
    }

    /** Stores a text the user sent; the user has seen it, so it is read. */
    public void sendTextMessage(String text) {
        synchronized (messages) {
            messages.add(new MQMessage(text, MQMessage.TYPE_FROM_CLIENT, true));
        }
    }

    /** The whole conversation for the chat screen; showing it marks every message read. */
    public List<MQMessage> readMessages() {
        synchronized (messages) {
            for (MQMessage m : messages) m.setIsRead(true);
            return new ArrayList<>(messages);
        }
    }
}
