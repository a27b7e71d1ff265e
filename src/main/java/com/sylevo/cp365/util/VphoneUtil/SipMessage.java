/*
 * Smack message with two extra millisecond timestamps, delay time and send time, each -1 until
 * set.
 */
package com.sylevo.cp365.util.VphoneUtil;

import org.jivesoftware.smack.packet.Message;

public class SipMessage extends Message{

	private long delaytime = -1;
	private long msgSendtime = -1;

	public long getDelaytime() {
		return delaytime;
	}
	
	public long getMsgSendtime(){
		return msgSendtime;
	}
	
	public void setDelaytime(long delayTime){
		this.delaytime = delayTime;
	}
	
	public void setMsgSendtime(long msgSendTime){
		this.msgSendtime = msgSendTime;
	}
	
}
