/*
 * Carries one flag, fixed when built, that tells a receiver whether to show a dialog.
 */
package com.sylevo.cp365.events;

public class MessageNotifyEvent {
    private boolean needShowDialog;

    public MessageNotifyEvent(boolean needShowDialog) {
        this.needShowDialog = needShowDialog;
    }

    public boolean isNeedShowDialog() {
        return needShowDialog;
    }
}
