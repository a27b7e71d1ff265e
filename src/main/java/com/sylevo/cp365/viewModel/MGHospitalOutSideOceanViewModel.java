package com.sylevo.cp365.viewModel;

import java.util.List;

/**
 * Services shown on the hospital-outside (overseas) service screen, read from its raw JSON.
 */
public class MGHospitalOutSideOceanViewModel {
    public List<MGService> serviceList;

    public static class MGService {
        public String icon;
        public String label;
        public String describe;
    }
}
