/*
 * Wraps an IM custom message whose payload is the UTF-8 name of a Type. It adds nothing to a row
 * and its summary is empty.
 */
package com.sylevo.cp365.tim.model;

import android.content.Context;

import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * Signal sent between the two sides (e.g. "typing"); not shown as a message.
 */
public class CustomMessage extends Message {

    public enum Type {
        TYPING, INVALID
    }

    private Type type;

    public CustomMessage(V2TIMMessage message) {
        this.message = message;
        byte[] data = message.getCustomElem() == null ? null : message.getCustomElem().getData();
        // Only a payload that decodes to exactly "TYPING" gives TYPING. A missing custom element
        // or any other bytes give INVALID.
        type = data != null && Type.TYPING.name().equals(new String(data, StandardCharsets.UTF_8)) ? Type.TYPING : Type.INVALID;
    }

    public CustomMessage(Type type) {
        this.type = type;
        // Encodes the constant's name, so a message made here decodes back to the same type on the
        // receiving side.
        message = V2TIMManager.getMessageManager().createCustomMessage(type.name().getBytes(StandardCharsets.UTF_8));
    }

    public Type getType() {
        return type;
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
    }
}
