/*
 * A single, eagerly created instance routes incoming Smack packets by message type. Anything that
 * is not a Message is dropped. Chat messages go to VICSingleChatManager.parseSingleChat and normal
 * messages go to parseNormal. Groupchat, headline and other types get no handling.
 */
package com.sylevo.cp365.util.VphoneUtil;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * 此类是一个消息分发类，根据消息的信息分到不同的类去处理
 */
public class MessageParseManager {

    private static MessageParseManager instanse = new MessageParseManager();

    public static MessageParseManager getInstance() {
        return instanse;
    }

    /**
     * The chain compares the type with == because Message.Type is an enum.
     */
    public void processMessage(Packet packet) {
        if (!(packet instanceof Message)) {
            return;
        }
        Message message = (Message) packet;
        if (Message.Type.chat == message.getType()) {
            VICSingleChatManager.parseSingleChat(message);
        } else if (Message.Type.groupchat == message.getType()) {
        } else if (Message.Type.headline == message.getType()) {
        } else if (Message.Type.normal == message.getType()) {
            parseNormal(message);
        }
    }

    private void parseNormal(Message message) {

    }

}
