package com.sylevo.cp365.ui.activity;

/**
 * Booking form for a hospital registration escort (role 003, service 001).
 */
public class AppointmentRegistrationActivity extends MGBaseSubscribeActivity {
}
