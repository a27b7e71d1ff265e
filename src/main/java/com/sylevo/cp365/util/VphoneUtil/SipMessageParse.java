/*
 * Turns a Linphone chat message whose text is JSON into a Smack Message and hands it to
 * MessageParseManager. processMessage calls convertXmppMessage, which reads the "etype" field and
 * sends group chat to convertGroupChatMessage and all other types to convertChatMessage. When a
 * conversion fails it yields null and the message is dropped. Both converters set the recipient
 * from getMySipUri, which builds the user's own id@domain once and caches it.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.text.TextUtils;
import android.util.Base64;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import org.linphone.core.LinphoneChatMessage;

public class SipMessageParse 
{
	/**
	 * Cached own SIP address; filled on the first getMySipUri call and reused by every later call.
	 */
	private static String sipUri = "";

	private static Message convertChatMessage(LinphoneChatMessage chatMessage)
	{
		SipMessage msg = null; 
		try
		{
			String jsonStr = chatMessage.getText();
			
			msg = new SipMessage();
			
			// 离线消息以"[...]"前缀开头，去掉前缀后才是JSON内容
			if(jsonStr.contains("Offline message"))
			{
				// Only the text after the first "]" is parsed; without a "]" the whole text is
				// parsed and the delay time stays -1.
				int endInt = jsonStr.indexOf("]");
				if(endInt >= 0)
				{
					jsonStr = jsonStr.substring(endInt+1);
					
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(chatMessage.getTime());
					Date delayTime = cal.getTime();
					msg.setDelaytime(delayTime.getTime());
				}
			}
			
			msg.setMsgSendtime(chatMessage.getTime());
			
			JSONObject json = new JSONObject(jsonStr);
			String messageId = json.optString("mid");
			String eventType = json.optString("etype");
			String bodyStr = json.optString("body");
			// The body field must itself hold a JSON object; a missing body gives "" and that
			// throws, so the whole message becomes null.
			JSONObject bodyJson = new JSONObject(bodyStr);
			bodyJson.put("isNotify", chatMessage.getCustomHeader("IS_NOTICE"));
			bodyStr = bodyJson.toString();
			
			String fromUserName="";
			String fromStr = chatMessage.getFrom().toString();
			// A "sip:" prefix is cut off, so "sip:a@b" becomes "a@b"; other forms are kept as they
			// are.
			if(fromStr.startsWith("sip:"))
			{
				fromUserName = chatMessage.getFrom().toString().substring(4);
			}else
			{
				fromUserName = fromStr;
			}
			
			msg.setFrom(fromUserName);
			msg.setTo(getMySipUri());
			
			if(!TextUtils.isEmpty(messageId))
			{
				msg.setPacketID(messageId);
			}
			
			msg.setType(Type.fromString(eventType));
			msg.setBody(bodyStr);

		}catch(Exception e)
		{
			e.printStackTrace();
			msg = null;
		}
		
		return msg;
	}
	
	
	private static Message convertGroupChatMessage(LinphoneChatMessage chatMessage)
	{
		Message msg = null;
		
		try
		{
		    String jsonStr = chatMessage.getText();
		    
			JSONObject json = new JSONObject(jsonStr);
			String content = "";
			String messageId = json.optString("mid");
			// The full JSON becomes the body, whether or not there is a mid.
			content = json.toString();
			String eventType = json.optString("etype");
			// These keys are removed only after content was taken, so the body still carries them.
			json.remove("etype");
			json.remove("v");
			
			msg = new Message();
			msg.setType(Type.groupchat);
			// 这里是指这条群聊消息的内容
			msg.setBody(content);
			
			String fromUserName="";
			String fromStr = chatMessage.getFrom().toString();
			if(fromStr.startsWith("sip:"))
			{
				fromUserName = chatMessage.getFrom().toString().substring(4);
			}else
			{
				fromUserName = fromStr;
			}
			msg.setFrom(fromUserName);// 这里是指通知的发送者
			msg.setTo(getMySipUri());// 这里是指通知的接收者，也就是用户代理
			
			// This overrides the groupchat type set earlier; convertXmppMessage routes here only
			// when etype parses to groupchat, so the result is the same.
			msg.setType(Type.fromString(eventType));
		}catch(Exception e)
		{
			e.printStackTrace();
			msg = null;
		}
	    
		return msg;
	}
	
	private static Message convertXmppMessage(LinphoneChatMessage chatMessage)
	{
		Message msg = null;
		try
		{
		    String jsonStr = chatMessage.getText();
		    // Empty text gives null, and the message is dropped.
		    if(!TextUtils.isEmpty(jsonStr))
			{
			    JSONObject json = new JSONObject(jsonStr);
				Type type = Type.fromString(json.optString("etype"));
				
				//目前只处理普通消息和组消息
				if(Type.groupchat == type)
				{
					msg = convertGroupChatMessage(chatMessage);
				}else
				{
					msg = convertChatMessage(chatMessage);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return msg;
	}
	
	private static String getMySipUri()
	{
		if(TextUtils.isEmpty(sipUri))
		{
			// The user id and the SIP domain are Base64-decoded and turned into text with the
			// platform default charset, then joined as id@domain.
			byte[] idsByte=Base64.decode(UserInfoUtil.userInfo.getUserid(),Base64.DEFAULT);
			String myId  = new String(idsByte);
			
			byte[] domainTemp = Base64.decode(UserInfoUtil.userInfo.getSipDomain(), Base64.DEFAULT);
			String domain = new String(domainTemp);
			sipUri = myId+"@"+domain;
		}
		return sipUri;
	}
		
	public static void processMessage(LinphoneChatMessage chatMessage)
	{
		Message xmppMessage = SipMessageParse.convertXmppMessage(chatMessage);
		if(null == xmppMessage)
		{	
			return;
		}
		
		try
		{
			// Exceptions from message handling are logged here, so a failing message does not reach
			// the SIP callback.
			MessageParseManager.getInstance().processMessage(xmppMessage);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
