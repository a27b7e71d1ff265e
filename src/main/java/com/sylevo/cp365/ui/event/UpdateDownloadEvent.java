/*
 * An empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.sylevo.cp365.ui.event;

public class UpdateDownloadEvent {
}
