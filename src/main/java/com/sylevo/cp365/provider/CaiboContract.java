/*
 * Names the content provider's authority, the account URIs and the account column names shared by
 * CaiboDatabase and CaiboProvider. Account URIs take the form BASE_URI/accounts for the table and
 * BASE_URI/accounts/<userId> for one user. The helpers in Accounts build and parse that second
 * form.
 */
package com.sylevo.cp365.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class CaiboContract {

    public static final String AUTHORITY = "com.sylevo.o2o.health_care.demander.sqlite.provider";

    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    public interface AccountColumns extends BaseColumns {
        static final String USERID = "user_id";
        static final String NICKNAME = "nick_name";
        static final String USERNAME = "user_name";
        static final String USERHEADPICURL = "userHeadPicUrl";
        static final String USERIDCARDNO = "userIdCardNo";
        static final String TRUENAME = "true_name";
        static final String USERSEX = "userSex";
        static final String HEIGHT = "height";
        static final String WEIGHT = "weight";
        static final String USERMOBILE = "userMobile";
        static final String USERTYPE = "userType";
        static final String USERSTATUS = "userStatus";
        static final String USERACCOUNTSTATUS = "userAccountStatus";
        static final String PASSWORDSTATUS = "passwordStatus";
        static final String EQUIPMENTFLAG = "getEquipmentFlag";
    }

    /**
     * Must equal CaiboDatabase.Tables.ACCOUNT, because CaiboProvider registers its URI patterns
     * with the table name.
     */
    public static final String PATH_ACCOUNT = "accounts";

    public static class Accounts implements AccountColumns {
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(PATH_ACCOUNT).build();

        /**
         * Segment 0 is "accounts" and segment 1 is the user id, so BASE_URI/accounts/42 returns
         * "42"; a URI without a second segment throws IndexOutOfBoundsException.
         */
        public static String getAccountId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static Uri buildAccountUri(String userId) {
            return CONTENT_URI.buildUpon().appendPath(userId).build();
        }

    }
}
