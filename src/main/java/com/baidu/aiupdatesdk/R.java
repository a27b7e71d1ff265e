package com.baidu.aiupdatesdk;

public final class R {

    private R() { }

    public static final class drawable {

        public static final int bdp_update_logo = 2131165342;

        private drawable() {
        }
    }

    public static final class string {

        public static final int bdp_update_appsearch_involke_fail = 2131755094;
        public static final int bdp_update_as_download_complete = 2131755095;
        public static final int bdp_update_as_notify_tip = 2131755096;
        public static final int bdp_update_as_notify_title = 2131755097;
        public static final int bdp_update_download_complete = 2131755098;
        public static final int bdp_update_install_file_not_exist = 2131755099;
        public static final int bdp_update_not_net_error = 2131755100;
        public static final int bdp_update_request_net_error = 2131755101;
        public static final int bdp_update_tip_waiting = 2131755102;

        private string() {
        }
    }

    public static final class xml {

        public static final int bdp_update_filepaths = 2131951616;

        private xml() {
        }
    }

}
