/*
 * Builds a portrait A4 EcgLayout from either per-lead short samples or waveform elements with
 * values, adds annotation headers, and writes the result to the given path as PNG, JPEG or PDF,
 * chosen from the path's ending. The short exportImage overloads fill in defaults (no layout,
 * empty annotations, DEFAULT_DPI, flag false) and call the full overload for their data kind. That
 * overload picks the format, then calls exportToFile for PDF, or renderBitmap followed by
 * saveBitmap for images. DEFAULT_DPI and JPEG_QUALITY are mutable statics read at export time, so
 * changing them affects every later export.
 */
package com.brivelio.render;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import com.dallatec.print.element.WaveformElement;
import com.dallatec.print.layout.EcgLayout;
import com.dallatec.print.layout.LeadConstants.LeadType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * 创建一个心电图layout用来生成图片或者pdf，
 * <p>dpi默认150
 * <br>图片保存支持png,jpg两种格式，jpg质量参考ChartExporter.JPEG_QUALITY，默认60
 */
public final class ChartExporter
{
	/**
	 * Suffixes matched case-sensitively by exportImage; the PDF pair has no dot, so any path
	 * ending in pdf or PDF counts as PDF.
	 */
	public static final String PDF_EXTENSION_UPPER="PDF";
	public static final String PDF_EXTENSION="pdf";
	public static final String YEAR="2014";
	public static final String PNG_EXTENSION=".png";
	public static final String JPG_EXTENSION=".jpg";
	/**
	 * Read only by the overloads that take no dpi argument; PDF output ignores it.
	 */
	public static int DEFAULT_DPI=150;
	/**
	 * JPEG quality (0 to 100) passed to Bitmap.compress; PNG is always written at 100.
	 */
	public static int JPEG_QUALITY=60;

	public static boolean exportFlag=false;

	/**
	 * Configures the layout for A4 at the requested dpi, adds every annotation as a header, then
	 * sets the lead samples, sizes the layout and returns the rendered bitmap; annotation must not
	 * be null, which exportImage guarantees.
	 */
	private static Bitmap renderBitmap(LeadType lead,short[][] samples,RenderConfig rc,final ChartLayout layout, LinkedList<ChartAnnotation> annotation,float blurLineX,float blurLineY,int dpi,boolean exportFlag)
	{
		EcgLayout chartLayout = new EcgLayout();
		final Paper p = Paper.PaperSize.A4.paper;
		p.orientation = 1;
		// The pixel scale is set before configure, so configure sees this export's resolution.
		p.setSquarePx(dpi);
		chartLayout.configure(p,layout, rc, blurLineX, blurLineY);
		for(ChartAnnotation note:annotation)
		{
			chartLayout.addHeader(note);
		}
		chartLayout.setLeadData(lead,samples);
		chartLayout.size();
		return ChartRenderer.renderToBitmap(chartLayout, exportFlag);
	}
	/**
	 * Same steps as the lead variant, except the waveform data is set before the headers are
	 * added.
	 */
	private static Bitmap renderBitmap(WaveformElement[] e,float[] values,RenderConfig rc,final ChartLayout layout, LinkedList<ChartAnnotation> annotation,float blurLineX,float blurLineY,int dpi,boolean exportFlag)
	{
		EcgLayout chartLayout = new EcgLayout();
		final Paper p = Paper.PaperSize.A4.paper;
		p.orientation = 1;
		p.setSquarePx(dpi);
		chartLayout.configure(p,layout, rc, blurLineX, blurLineY);
		chartLayout.setWaveforms(e,values);
		for(ChartAnnotation note:annotation)
		{
			chartLayout.addHeader(note);
		}
		chartLayout.size();
		return ChartRenderer.renderToBitmap(chartLayout, exportFlag);
	}
	/**
	 * PDF counterpart of renderBitmap for lead samples: same layout steps at a fixed 72 dpi, then
	 * the renderer writes filename itself; I/O exceptions propagate to exportImage.
	 */
	private static void exportToFile(LeadType lead,short[][] samples,RenderConfig rc,final ChartLayout layout, LinkedList<ChartAnnotation> annotation,float blurLineX,float blurLineY,boolean exportFlag,String filename) throws FileNotFoundException, IOException
	{
		EcgLayout chartLayout = new EcgLayout();
		final Paper p = Paper.PaperSize.A4.paper;
		p.orientation = 1;
		//pdf固定使用72dpi
		p.setSquarePx(72);
		chartLayout.configure(p,layout, rc, blurLineX, blurLineY);
		for(ChartAnnotation note:annotation)
		{
			chartLayout.addHeader(note);
		}
		chartLayout.setLeadData(lead,samples);
		chartLayout.size();
		ChartRenderer.exportPdf(chartLayout, exportFlag,filename);
	}
	/**
	 * PDF counterpart for waveform elements; data is set before the headers, as in its bitmap
	 * variant.
	 */
	private static void exportToFile(WaveformElement[] e,float[] values,RenderConfig rc,final ChartLayout layout, LinkedList<ChartAnnotation> annotation,float blurLineX,float blurLineY,boolean exportFlag,String filename) throws FileNotFoundException, IOException
	{
		EcgLayout chartLayout = new EcgLayout();
		final Paper p = Paper.PaperSize.A4.paper;
		p.orientation = 1;
		//pdf固定使用72dpi
		p.setSquarePx(72);
		chartLayout.configure(p,layout, rc, blurLineX, blurLineY);
		chartLayout.setWaveforms(e,values);
		for(ChartAnnotation note:annotation)
		{
			chartLayout.addHeader(note);
		}
		chartLayout.size();
		ChartRenderer.exportPdf(chartLayout, exportFlag,filename);
	}
	/**
	 * Returns true once compress has been called on an opened stream, and false when the file
	 * cannot be created or opened.
	 */
	private static boolean saveBitmap(Bitmap.CompressFormat format,Bitmap bitmap,String filePath)
	{
		// A null format means PNG and appends .png, so "out/chart" becomes "out/chart.png"; the
		// callers in this class always pass PNG or JPEG.
		if(format==null)
		{
			format=Bitmap.CompressFormat.PNG;
			filePath+=PNG_EXTENSION;
		}
		boolean png=format==CompressFormat.PNG;
		File file=new File(filePath);
		try
		{
			// createNewFile returns false for an existing file and that result is ignored, so an
			// existing file is overwritten by the stream below; only an IOException ends with
			// false.
			file.createNewFile();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return false;
		}
		FileOutputStream fOut=null;
		try
		{
			fOut=new FileOutputStream(file);
			if(png)
			{
				bitmap.compress(CompressFormat.PNG, 100, fOut);
			}
			else
			{
				bitmap.compress(CompressFormat.JPEG, JPEG_QUALITY, fOut);
			}
			return true;
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(fOut!=null)
			{
				try
				{
					fOut.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * The convenience overloads here and below pass null for a missing layout or annotation list,
	 * and DEFAULT_DPI with flag false when no dpi is given.
	 */
	private static boolean exportImage(String filePath, LeadType lead,short[][] samples,RenderConfig rc,float blurLineX,float blurLineY, LinkedList<ChartAnnotation> annotation)
	{
		return exportImage(filePath, lead, samples, rc,null, blurLineX, blurLineY, annotation, DEFAULT_DPI,false);
	}

	private static boolean exportImage(String filePath, LeadType lead,short[][] samples,RenderConfig rc,float blurLineX,float blurLineY, LinkedList<ChartAnnotation> annotation,int dpi,boolean addTime)
	{
		return exportImage(filePath, lead, samples, rc,null, blurLineX, blurLineY, annotation, dpi,addTime);
	}

	private static boolean exportImage(String filePath, LeadType lead,short[][] samples,RenderConfig rc,final ChartLayout layout,float blurLineX,float blurLineY)
	{
		return exportImage(filePath, lead, samples, rc,layout, blurLineX, blurLineY, null, DEFAULT_DPI,false);
	}

	/**
	 * 按文件后缀导出png,jpg图片或者pdf，后缀无法识别时返回false
	 */
	private static boolean exportImage(String filePath, LeadType lead,short[][] samples,RenderConfig rc,final ChartLayout layout,float blurLineX,float blurLineY, LinkedList<ChartAnnotation> annotation,int dpi,boolean addTime)
	{
		// Null annotations become an empty list so the header loops in the render methods can
		// iterate over it.
		if(annotation==null)
		{
			annotation=new LinkedList<ChartAnnotation>();
		}
		CompressFormat format = null;
		boolean isImage=true;
		// Tests run in the order PNG, JPEG, PDF and are case-sensitive: "a.png" and "aPNG" give
		// PNG, and "a.jpg" and "a.JPEG" give JPEG, while "a.jpeg" or "a.JPG" match nothing and
		// return false without writing.
		if(filePath.endsWith(PNG_EXTENSION)||filePath.endsWith(CompressFormat.PNG.name()))
		{
			format=CompressFormat.PNG;
		}
		else if(filePath.endsWith(JPG_EXTENSION)||filePath.endsWith(CompressFormat.JPEG.name()))
		{
			format=CompressFormat.JPEG;
		}
		else if(filePath.endsWith(PDF_EXTENSION)||filePath.endsWith(PDF_EXTENSION_UPPER))
		{
			isImage=false;
		}
		else
		{
			//未知文件格式
			return false;
		}

		if(!isImage)
		{
			try
			{
				// The PDF branch ignores dpi, and addTime is passed on as the renderer's flag
				// argument; any I/O failure is printed and turns into false.
				exportToFile(lead, samples, rc, layout, annotation, blurLineX, blurLineY, addTime, filePath);
				return true;
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			return false;
		}
		Bitmap bitmap=renderBitmap(lead, samples, rc,layout, annotation, blurLineX, blurLineY, dpi, addTime);
		return saveBitmap(format, bitmap, filePath);
	}
	private static boolean exportImage(String filePath,WaveformElement[] e,float[] values,RenderConfig rc,float blurLineX,float blurLineY, LinkedList<ChartAnnotation> annotation)
	{
		return exportImage(filePath, e, values, rc, null, annotation, blurLineX, blurLineY, DEFAULT_DPI,false);
	}
	private static boolean exportImage(String filePath,WaveformElement[] e,float[] values,RenderConfig rc,float blurLineX,float blurLineY, LinkedList<ChartAnnotation> annotation,int dpi,boolean addTime)
	{
		return exportImage(filePath, e, values, rc, null, annotation, blurLineX, blurLineY, dpi,addTime);
	}
	private static boolean exportImage(String filePath,WaveformElement[] e,float[] values,RenderConfig rc,final ChartLayout layout,float blurLineX,float blurLineY)
	{
		return exportImage(filePath, e, values, rc, layout, null, blurLineX, blurLineY, DEFAULT_DPI,false);
	}
	/**
	 * Waveform twin of the lead overload above, with the same suffix rules and branches; here the
	 * annotation parameter comes before blurLineX.
	 */
	private static boolean exportImage(String filePath,WaveformElement[] e,float[] values,RenderConfig rc,final ChartLayout layout, LinkedList<ChartAnnotation> annotation,float blurLineX,float blurLineY, int dpi,boolean addTime)
	{
		if(annotation==null)
		{
			annotation=new LinkedList<ChartAnnotation>();
		}
		CompressFormat format = null;
		boolean isImage=true;
		if(filePath.endsWith(PNG_EXTENSION)||filePath.endsWith(CompressFormat.PNG.name()))
		{
			format=CompressFormat.PNG;
		}
		else if(filePath.endsWith(JPG_EXTENSION)||filePath.endsWith(CompressFormat.JPEG.name()))
		{
			format=CompressFormat.JPEG;
		}
		else if(filePath.endsWith(PDF_EXTENSION)||filePath.endsWith(PDF_EXTENSION_UPPER))
		{
			isImage=false;
		}
		else
		{
			//未知文件格式
			return false;
		}

		if(!isImage)
		{
			try
			{
				exportToFile(e, values, rc, layout, annotation, blurLineX, blurLineY, addTime, filePath);
				return true;
			}
			catch(FileNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			return false;
		}
		Bitmap bitmap=renderBitmap(e, values, rc, layout, annotation, blurLineX, blurLineY, dpi, addTime);
		return saveBitmap(format, bitmap, filePath);
	}
	
}
