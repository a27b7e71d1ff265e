package com.sylevo.cp365.events;

/**
 * Asks the open screen to log out and go to the login screen, showing the message.
 */
public class JumpLoginEvent {
    private String message;

    public JumpLoginEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
