/*
 * Has no fields: the event's type is its whole message.
 */
package com.sylevo.cp365.events;

public class ClearAcDataEvent {
}
