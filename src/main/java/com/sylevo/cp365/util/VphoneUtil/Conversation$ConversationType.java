package com.sylevo.cp365.util.VphoneUtil;

import java.io.Serializable;

/**
 * Two kinds of conversation. Enums serialize by constant name, so renaming one breaks stored data.
 */
public enum Conversation$ConversationType implements Serializable {
		NORMAL, PRIVATE
		// private conversation
	}
