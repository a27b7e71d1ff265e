/*
 * Callback given the page type, its id, a city code and a province code when hospital data
 * changes.
 */
package com.sylevo.cp365.callback;

public interface NotifyHospitalData {
    void notifyHospitalDataChange(String pageType, String pageTypeId, String cityCode, String provinceCode);
}
