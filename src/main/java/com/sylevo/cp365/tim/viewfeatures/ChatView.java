/*
 * Callbacks the chat screen implements. ChatPresenter reports received, loaded, sent, failed and
 * revoked messages and the saved draft. ChatInput forwards user actions: sending text, image,
 * photo and file, voice start and end, and typing.
 */
package com.sylevo.cp365.tim.viewfeatures;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * What the chat presenter and input panel ask of the chat screen.
 */
public interface ChatView {

    void showMessage(V2TIMMessage message);

    void showMessage(List<V2TIMMessage> messages);

    void showRevokeMessage(V2TIMMessage message);

    void clearAllMessage();

    void onSendMessageSuccess(V2TIMMessage message);

    void onSendMessageFail(int code, String desc, V2TIMMessage message);

    void sendImage();

    void sendPhoto();

    void sendText();

    void sendFile();

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void sendVideo(String fileName);

    void videoAction();

    void sending();

    void showDraft(String draft);

    void showToast(String text);
}
