/*
 * Serializable holder for one file of a record: its own id, the owning record id, and the file's
 * name, number and time.
 */
package com.calnenex.storage;

import java.io.Serializable;

public final class RecordItem
	implements Serializable
{
	private static final long serialVersionUID = -5280037252634020477L;
	public String itemId = "";
	public String recordId = "";
	public String fileName = "";
	public int fileNum = 0;
	public String fileTime = "";

	@Override
   public final String toString() {
		return "RecordItem [id=" + this.itemId + ", recordId=" + this.recordId + ", fileName=" + this.fileName + ", fileNum=" + this.fileNum + ", fileTime=" + this.fileTime + "]";
	}
}
