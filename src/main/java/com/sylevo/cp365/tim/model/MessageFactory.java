package com.sylevo.cp365.tim.model;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * The chat-list form of an IM message, by its content type (null for a type the list can't show).
 */
public class MessageFactory {

    public static Message getMessage(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new TextMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new VoiceMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return new VideoMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return new FileMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
