/*
 * Carries a download's Uri and url as a ResponseResult; the no-argument constructor leaves both
 * null.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.net.Uri;

public class DownloadResult extends ResponseResult{

	private static final long serialVersionUID = 1L;
	public Uri uri;
	public String url;
	public DownloadResult(Uri uri){
		super();
		this.uri = uri;
	}
	public DownloadResult(){
		
	}
}
