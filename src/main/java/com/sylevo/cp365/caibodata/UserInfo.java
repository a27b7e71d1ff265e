package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * The logged-in user as the backend sends it (JSON keys are the field names).
 */
public class UserInfo implements Serializable {
}
