package com.sylevo.cp365.ui.activity;

/**
 * Booking form for a green-channel registration escort (role 003, service 004).
 */
public class AppointmentRegistrationGreenActivity extends AppointmentRegistrationActivity {
}
