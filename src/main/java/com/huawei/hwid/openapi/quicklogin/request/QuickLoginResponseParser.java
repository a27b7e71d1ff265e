/*
 * Turns XML response strings into result model objects, one static method per response type. Each
 * method feeds the string's UTF-8 bytes to a pull parser and walks the events until END_DOCUMENT.
 * The resultCode attribute of the result element decides whether later elements fill the success
 * fields or errorCode and errorDesc. Any exception is logged and makes the method return null
 * instead of a partial object. parseLoginResult also attaches the caller's cookie to a successful
 * parse. The methods share no state beyond the log tag.
 */
package com.huawei.hwid.openapi.quicklogin.request;

import android.text.TextUtils;

import com.huawei.hwid.openapi.quicklogin.request.model.QuickLoginResponse;
import com.huawei.hwid.openapi.quicklogin.request.model.ResetPasswordResult;
import com.huawei.hwid.openapi.quicklogin.request.model.AuthInfo;
import com.huawei.hwid.openapi.quicklogin.request.model.LoginResponse;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;
import com.huawei.hwid.openapi.quicklogin.util.XmlParserFactory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 响应信息解析类
 *
 */
public class QuickLoginResponseParser
{
    
    private static String logTag = "HwID_OpenSDK_LOG_quicklogin[300107/300107]";
    
    /**
     * 根据请求响应信息获取SMS信息
     * 
     * @param smsAccessCodeInfo
     * @return AuthInfo
     */
    public static AuthInfo parseSmsAccessCode(String smsAccessCodeInfo)
    {
        // The result object is created up front so fields can be set as their elements arrive. It
        // is discarded and replaced with null if anything throws, including a null input string
        // reaching getBytes.
        AuthInfo smsAccessCodeResult = new AuthInfo();
        try
        {
            XmlPullParser parser = null;
            parser = XmlParserFactory.createParser(smsAccessCodeInfo.getBytes("UTF-8"));
            int eventType = parser.getEventType();
            String value = null;
            String tag = null;
            // name holds the parsed resultCode. It stays -1 until a result element is seen, so any
            // field element that appears before it is handled by the error branch.
            int name = -1;
            
            while (XmlPullParser.END_DOCUMENT != eventType)
            {
                tag = parser.getName();
                
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        if ("result".equals(tag))
                        {
                            // Integer.valueOf on the attribute means a missing or non-numeric
                            // resultCode throws, and the whole method then returns null.
                            name = Integer.valueOf(parser.getAttributeValue(null,
                                "resultCode"));
                        }
                        // Take the input <result
                        // resultCode="0"><smsAccessCode>abc</smsAccessCode></result>. name becomes
                        // 0 on the result tag, which matches no field name, and the next start tag
                        // stores "abc".
                        if (0 == name)
                        {
                            if ("smsAccessCode".equals(tag))
                            {
                                value = parser.nextText();
                                smsAccessCodeResult.setSmsAccessCode(value);
                            }
                            else if ("countryCode".equals(tag))
                            {
                                value = parser.nextText();
                                smsAccessCodeResult.setCountryCode(value);
                            }
                            else if ("smsAccessCode2".equals(tag))
                            {
                                value = parser.nextText();
                                smsAccessCodeResult.setSmsAccessCode2(value);
                            }
                        }
                        else
                        {
                            // Any resultCode other than 0 routes here. For <result
                            // resultCode="1"><errorCode>5</errorCode></result>, errorCode is set
                            // to 5. Text in errorCode that is not a number throws and yields null.
                            if ("errorCode".equals(tag))
                            {
                                value = parser.nextText();
                                smsAccessCodeResult.setErrorCode(Integer.valueOf(value));
                            }
                            else if ("errorDesc".equals(tag))
                            {
                                value = parser.nextText();
                                smsAccessCodeResult.setErrorDesc(value);
                            }
                        }
                    
                    // A START_TAG event falls through to here after its checks. All other event
                    // types do nothing; the loop only advances.
                    default:
                    
                }
                
                // nextText leaves the parser on the element's END_TAG. This call therefore moves
                // past that end tag, not over a sibling element.
                eventType = parser.next();
            }
        }
        catch (Exception e)
        {
            smsAccessCodeResult = null;
            HwIdLogger.error(logTag, LogSanitizer.sanitize(e.getMessage()));
        }
        return smsAccessCodeResult;
    }
    
    /**
     * 登录接口请求响应信息解析<br/>
     * 
     * @param loginResponse
     * @param cookie
     * @return LoginResponse
     */
    public static LoginResponse parseLoginResult(String loginResponse, String cookie)
    {
        // Follows the same event loop as parseSmsAccessCode, with login-specific fields on the
        // success path.
        LoginResponse loginResult = new LoginResponse();
        try
        {
            XmlPullParser parser = null;
            parser = XmlParserFactory.createParser(loginResponse.getBytes("UTF-8"));
            int eventType = parser.getEventType();
            String value = null;
            String tag = null;
            int name = -1;
            
            while (XmlPullParser.END_DOCUMENT != eventType)
            {
                tag = parser.getName();
                
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        if ("result".equals(tag))
                        {
                            name = Integer.valueOf(parser.getAttributeValue(null,
                                "resultCode"));
                        }
                        if (0 == name)
                        {
                            // Tag names are compared exactly and case-sensitively, so for example
                            // "TGC" and "ServiceToken" must match the server's spelling precisely.
                            if ("userID".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setUserId(value);
                            }
                            else if ("TGC".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setTgc(value);
                            }
                            else if ("ServiceToken".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setServiceToken(value);
                            }
                            else if ("mobilePhone".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setMobilePhone(value);
                            }
                            else if ("siteID".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setSiteId(value);
                            }
                            else if ("ifSetPassword".equals(tag))
                            {
                                value = parser.nextText();
                                // ifSetPassword is stored as the raw element text, with no
                                // conversion.
                                loginResult.setIfSetPassword(value);
                            }
                        }
                        else
                        {
                            if ("errorCode".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setErrorCode(Integer.valueOf(value));
                            }
                            else if ("errorDesc".equals(tag))
                            {
                                value = parser.nextText();
                                loginResult.setErrorDesc(value);
                            }
                        }
                    
                    default:
                    
                }
                
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            // Both catch blocks behave the same way: they drop the partial result and log a
            // sanitized message.
            loginResult = null;
            HwIdLogger.error(logTag, LogSanitizer.sanitize(e.getMessage()));
        }
        catch (Exception e)
        {
            loginResult = null;
            HwIdLogger.error(logTag, LogSanitizer.sanitize(e.getMessage()));
        }
        
        // The cookie is attached only when it is non-empty and parsing produced an object. A
        // failed parse still returns null whatever cookie was passed.
        if (!TextUtils.isEmpty(cookie) && loginResult != null)
        {
            loginResult.setCookieString(cookie);
        }
        
        return loginResult;
    }
    
    /**
     * 重置密码接口请求响应信息解析<br/>
     * 
     * @param resetPasswordResult
     * @return ResetPasswordResult
     */
    public static ResetPasswordResult parseResetPasswordResult(String resetPasswordResult)
    {
        // Uses the same resultCode-driven loop. Success fills only userID and version; any other
        // element under a zero resultCode is ignored.
        ResetPasswordResult resetPasswordResultRsp = new ResetPasswordResult();
        try
        {
            XmlPullParser parser = null;
            parser = XmlParserFactory.createParser(resetPasswordResult.getBytes("UTF-8"));
            int eventType = parser.getEventType();
            String value = null;
            String tag = null;
            int name = -1;
            
            while (XmlPullParser.END_DOCUMENT != eventType)
            {
                tag = parser.getName();
                
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        if ("result".equals(tag))
                        {
                            name = Integer.valueOf(parser.getAttributeValue(null,
                                "resultCode"));
                        }
                        if (0 == name)
                        {
                            if ("userID".equals(tag))
                            {
                                value = parser.nextText();
                                resetPasswordResultRsp.setUserId(value);
                            }
                            else if ("version".equals(tag))
                            {
                                value = parser.nextText();
                                resetPasswordResultRsp.setVersion(value);
                            }
                        }
                        else
                        {
                            if ("errorCode".equals(tag))
                            {
                                value = parser.nextText();
                                // As in the other parsers, a non-numeric errorCode throws and
                                // turns the whole result into null.
                                resetPasswordResultRsp.setErrorCode(Integer.valueOf(value));
                            }
                            else if ("errorDesc".equals(tag))
                            {
                                value = parser.nextText();
                                resetPasswordResultRsp.setErrorDesc(value);
                            }
                        }
                    
                    default:
                    
                }
                
                eventType = parser.next();
            }
        }
        catch (Exception e)
        {
            // Any failure, including a missing resultCode attribute, returns null rather than a
            // partially filled result.
            resetPasswordResultRsp = null;
            HwIdLogger.error("RstPwdBySMS", e.getMessage());
        }
        return resetPasswordResultRsp;
    }
    
    /**
     * 获取临时ST请求响应结果解析
     * 
     * @param quickLoginInfo
     * @return QuickLoginResponse
     */
    public static QuickLoginResponse parseTempSt(String quickLoginInfo)
    {
        // Parses the temporary ST response with the same loop. A zero resultCode collects userID,
        // tmpST, expiresIn and version.
        QuickLoginResponse quickLoginResult = new QuickLoginResponse();
        try
        {
            XmlPullParser parser = null;
            parser = XmlParserFactory.createParser(quickLoginInfo.getBytes("UTF-8"));
            int eventType = parser.getEventType();
            String value = null;
            String tag = null;
            int name = -1;
            
            while (XmlPullParser.END_DOCUMENT != eventType)
            {
                tag = parser.getName();
                
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        if ("result".equals(tag))
                        {
                            name = Integer.valueOf(parser.getAttributeValue(null,
                                "resultCode"));
                        }
                        // For <result
                        // resultCode="0"><tmpST>t</tmpST><expiresIn>60</expiresIn></result>, the
                        // tmpST element yields "t" and the expiresIn element yields the string
                        // "60".
                        if (0 == name)
                        {
                            if ("userID".equals(tag))
                            {
                                value = parser.nextText();
                                quickLoginResult.setUserId(value);
                            }
                            else if ("tmpST".equals(tag))
                            {
                                value = parser.nextText();
                                quickLoginResult.setTmpSt(value);
                            }
                            else if ("expiresIn".equals(tag))
                            {
                                value = parser.nextText();
                                // expiresIn is kept as the element's text, so a value that is not
                                // a number does not cause a failure here.
                                quickLoginResult.setExpiresIn(value);
                            }
                            else if ("version".equals(tag))
                            {
                                value = parser.nextText();
                                quickLoginResult.setVersion(value);
                            }
                        }
                        else
                        {
                            if ("errorCode".equals(tag))
                            {
                                value = parser.nextText();
                                // Only a zero resultCode counts as success; every other code
                                // collects errorCode and errorDesc instead.
                                quickLoginResult.setErrorCode(Integer.valueOf(value));
                            }
                            else if ("errorDesc".equals(tag))
                            {
                                value = parser.nextText();
                                quickLoginResult.setErrorDesc(value);
                            }
                        }
                    
                    default:
                    
                }
                
                eventType = parser.next();
            }
        }
        catch (Exception e)
        {
            // The partial result is dropped on any exception, so callers get either a fully walked
            // parse or null.
            quickLoginResult = null;
            HwIdLogger.error("GetTempST", e.getMessage());
        }
        
        return quickLoginResult;
        
    }
    
}
