package com.sylevo.cp365.ui.activity;

/**
 * Booking form for Chinese medicine therapy (role 001, service 003).
 */
public class AppointmentChineseMedicineTherapy extends MGBaseSubscribeActivity {
}
