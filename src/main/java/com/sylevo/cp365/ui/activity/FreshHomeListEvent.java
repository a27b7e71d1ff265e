package com.sylevo.cp365.ui.activity;

/**
 * Asks the home list to reload (posted after login).
 */
public class FreshHomeListEvent {
}
