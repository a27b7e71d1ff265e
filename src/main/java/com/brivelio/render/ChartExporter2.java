/*
 * Writes a list of chart annotations to an image or PDF file, choosing the format from the end of
 * the file name. Each path builds a new BaseLayout on a Paper of the given page size and dots per
 * inch, configures it with the render settings, gain and speed, and adds every annotation. PDFs go
 * straight to ChartRenderer.exportPdf. Bitmaps go through renderToBitmap and then saveBitmap. The
 * static quality and resolution fields can be changed and are shared by all callers.
 */
package com.brivelio.render;

import android.graphics.Bitmap;

import com.dallatec.print.layout.BaseLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图表导出器
 * 支持将一个图表输出到bitmap/pdf 文件
 */
public final class ChartExporter2 {
    
    public static boolean enabled = false;
    
    public static int DEFAULT_DPI = 150; 

    //导出JPG文件时的默认质量
    public static int JPEG_QUALITY = 60;

    public static final  String BUILD_DATE = "20150210";
    
    /**
     * 支持的导出格式 
     */
    public static final String PNG_SUFFIX = ".png";
    public static final String JPG_SUFFIX = ".jpg";
    
    //导出成bitmap/pdf 文件
    private static boolean exportFile( String fileName, List<ChartAnnotation> elements, 
    		RenderConfig settings, float gain, float speed, int dpi, boolean superop, int pageWidth, int pageHeight) {
    	
    	boolean isPdf = true;
    	
    	Bitmap.CompressFormat format = null;  
    	// Matching is case-sensitive. "a.png" and "aPNG" select PNG, and "a.JPEG" selects JPEG
    	// through the enum name. "a.JPG" matches no branch, so the method returns false before any
    	// rendering.
    	if (fileName.endsWith(PNG_SUFFIX) || fileName.endsWith(Bitmap.CompressFormat.PNG.name())) {
    		format = Bitmap.CompressFormat.PNG; 
    		isPdf = false;
    	}else if (fileName.endsWith(JPG_SUFFIX) || fileName.endsWith(Bitmap.CompressFormat.JPEG.name())) {
    		format = Bitmap.CompressFormat.JPEG;  
    		isPdf = false;
    	}else if (fileName.endsWith("pdf") || fileName.endsWith("PDF") ) {
    		isPdf = true;
    	}else{
    		isPdf = false;
    		return  false;
    	}
    	if(isPdf){
	    	try {
	    		//to create pdf file
	    		int orientation = 1;
	    		BaseLayout bpl =  new BaseLayout();
	    		Paper p =  new Paper(pageWidth, pageHeight);  
	    		p.orientation = orientation;
	    		p.setSquarePx(dpi);
	    		bpl.configure(p, null, settings, gain, speed);
	    		for (ChartAnnotation e : elements) {
	    			bpl.addExtra(e);
	    		}
	    		bpl.size();
	    		ChartRenderer.exportPdf(bpl,superop,fileName);
	    		return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
	    }else{
	    	//to create color bitmap
    		int orientation = 1;
    		BaseLayout bpl =  new BaseLayout();
    		Paper p =  new Paper(pageWidth, pageHeight);  
    		p.orientation = orientation;
    		p.setSquarePx(dpi);
    		bpl.configure(p, null, settings, gain, speed);
    		for (ChartAnnotation e : elements) {
    			bpl.addExtra(e);
    		}
    		bpl.size();
    		Bitmap bm = ChartRenderer.renderToBitmap(bpl, superop);
    		
    		boolean result = saveBitmap(format, bm, fileName);
    		return result;
    	}
    }

    //save Bitmap to file
    private static boolean saveBitmap(Bitmap.CompressFormat format,Bitmap bitmap,String fileName){

		// A null format falls back to PNG and appends the suffix, so "chart" is written as
		// "chart.png".
		if (format == null) {
			format = Bitmap.CompressFormat.PNG;
			fileName += PNG_SUFFIX;
		}

		boolean isPngFormat = format == Bitmap.CompressFormat.PNG;
		
		File file = new File(fileName);
		try {
			// If the file already exists, createNewFile returns false without throwing, and the
			// stream below truncates and overwrites it. Only an IOException, such as one caused by
			// a missing parent directory, stops the save here.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (isPngFormat) {
				// PNG is lossless, so the quality argument has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				// JPEG_QUALITY is read at each save, so changing the static field affects every
				// later JPEG export.
				bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}finally{
			if(out != null){
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

    //内部方法 创建bitmap
    private static Bitmap buildBitmap(
            List<ChartAnnotation> elements, 
    		RenderConfig settings, float gain, float speed, int dpi, boolean superop, int pageWidth, int pageHeight) {
		//绘制bitmap  
		int orientation = 1;
		// Sets up the layout the same way as the bitmap branch of exportFile, but returns the
		// rendered bitmap instead of saving it.
		BaseLayout bpl =  new BaseLayout();
		Paper p =  new Paper(pageWidth, pageHeight);  
		p.orientation = orientation;
		p.setSquarePx(dpi);
		bpl.configure(p, null, settings, gain, speed);
		for (ChartAnnotation e : elements) {
			bpl.addExtra(e);
		}
		bpl.size();
		return ChartRenderer.renderToBitmap(bpl, superop);
	}
    /**
     * Builds the layout like the PDF branch of exportFile, but lets FileNotFoundException and
     * IOException reach the caller instead of turning them into false.
     */
    private static void  writePdf( List<ChartAnnotation> elements, 
    		RenderConfig settings, float gain, float speed, int dpi, boolean superop, int pageWidth, int pageHeight,String fileName) throws FileNotFoundException, IOException {
        //创建pdf文件

		int orientation = 1;
		BaseLayout bpl =  new BaseLayout();
		Paper p =  new Paper(pageWidth, pageHeight);  
		p.orientation = orientation;
		p.setSquarePx(dpi);
		bpl.configure(p, null, settings, gain, speed);
		for (ChartAnnotation e : elements) {
			bpl.addExtra(e);
		}
		bpl.size();
		ChartRenderer.exportPdf(bpl,superop,fileName);
	
	}
}
