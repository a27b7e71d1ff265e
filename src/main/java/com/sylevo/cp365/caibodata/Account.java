/*
 * Plain holder of a user's profile and account fields as public strings with no checks; each field
 * stays null until assigned.
 */
package com.sylevo.cp365.caibodata;

public class Account {

    public String nickName;
    public String userName;
    public String trueName;
    public String userHeadPicUrl;
    public String userAccountStatus;//账户状态
    public String userId;
    public String userStatus;
    public String userType;
    public String userSex;
    public String userMobile;
    public String passwordStatus;
    public String userIdCardNo;

    public String equipmentFlag;
    public Account(){
    	
    }
    
    /**
     * Returns "" instead of null so callers can concatenate or compare the id directly.
     */
    public String getUserIdWithEmptyForNull() {
		return userId==null?"":userId;
	}

	public String height;
    public String weight;
}
