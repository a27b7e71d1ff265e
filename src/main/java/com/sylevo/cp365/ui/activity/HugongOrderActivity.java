package com.sylevo.cp365.ui.activity;

/**
 * Booking form for caregiver, maternity nurse and lactation services; the form is
 * HugongAppointNewActivity's.
 */
public class HugongOrderActivity extends HugongAppointNewActivity {
}
