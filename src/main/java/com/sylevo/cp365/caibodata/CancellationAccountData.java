package com.sylevo.cp365.caibodata;

/**
 * Backend answer (JSON keys are the field names).
 */
public class CancellationAccountData extends BaseData {
}
