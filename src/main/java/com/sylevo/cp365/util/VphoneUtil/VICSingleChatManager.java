/*
 * Handles incoming one-to-one chat packets: each is parsed into a MsgItem, saved through the chat
 * record DAO and then handed to every registered listener. Parsing and saving share a class-wide
 * lock so concurrent packets are stored one at a time, while notification runs outside the lock on
 * the calling thread.
 */
package com.sylevo.cp365.util.VphoneUtil;

import org.jivesoftware.smack.packet.Message;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.provider.DaoFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VICSingleChatManager {
    /**
     * Copy-on-write list, so listeners may be added or removed while notifyNewMessage iterates.
     */
    private static List<OnMessageChangedListener> messagedListenerList = new CopyOnWriteArrayList<OnMessageChangedListener>();

    /**
     * 解析收到的单聊
     *
     * @param message 解析收到的单聊
     */

    public static void parseSingleChat(final Message message) {
        String from = message.getFrom();
        String[] parts = from.split("@");
        String userId = parts[0];
        String msgId = message.getPacketID();
        Conversation.MsgItem msgItem;
        synchronized (VICSingleChatManager.class) {
            msgItem = VICMessageUtil.parseMessageFromChat(message);
            // Packets that fail to parse are dropped without being saved or announced.
            if (msgItem == null) {
                return;
            }
            ((ChatRecordDao) DaoFactory.getDao(CaiboApp.getContext(), DaoFactory.DaoType.CHAT_RECORD_DAO)).saveMsgItem(msgItem);
        }
        // 通知会话收到此消息
        notifyNewMessage(msgItem);
    }

    public static void addMessagedListener(OnMessageChangedListener listener) {
        // Duplicates are allowed, so a listener added twice is notified twice; remove drops only
        // one occurrence.
        messagedListenerList.add(listener);
    }

    public static void removeMessagedListener(OnMessageChangedListener listener) {
        messagedListenerList.remove(listener);
    }

    /**
     * 通知收到一条消息
     *
     * @param msg
     */
    public static void notifyNewMessage(Conversation.MsgItem msg) {
        for (OnMessageChangedListener l : messagedListenerList) {
            if (l != null) {
                l.onNewIncomingMessage(msg);
            }
        }
    }
}
