/*
 * Draws ECG traces and channel decorations on an Android Canvas. A sample value v becomes y =
 * origin - v * scale, and sample i becomes x = i + pointOffset using an index buffer that is
 * reused. drawWave draws a whole SampleHistory as one Path; drawLinesRange draws only samples
 * whose x lies in the visible range, as separate segments. drawMarker and drawLabel are static
 * helpers for a channel's marker bar and title. The index buffer and the PointF fields belong to
 * the instance, so concurrent draws on the shared instance would overwrite each other's state.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;

public class EcgPainter {
	/**
	 * Reused by the curve methods on every segment, so one curve must finish before the next
	 * begins.
	 */
	private PointF controlPointA = new PointF();
	private PointF midPoint = new PointF();
	private PointF endPoint = new PointF();
	/**
	 * A tension of 0.5 puts interpolated points halfway between neighbouring samples.
	 */
	private float tensionRight = 0.5f;
	private float tensionLeft = 0.5f;
			
	public static final short START_INDEX = 0;
	public static final short MAX_VALUE = 5000;
	int indexBuffer[];
	/**
	 * Pixels per sample unit: a value of 1000 is drawn 366.2 pixels above the origin.
	 */
	public float scale = 0.3662f;
	static EcgPainter instance = null;
		
		private void setScale(float scale) {
			this.scale = scale;
		}

	public static EcgPainter getInstance() {
		// Created on the first call and shared afterwards.
		if (instance == null) {
			instance = new EcgPainter();	
		}
			assert instance != null;
		return instance;
	}
			
			public static void drawMarker(Canvas canvas, Paint paint,
				int startIndex, int ecgChannelSpacing, double scrollY) {
			// The bar runs from scrollY pixels above the channel baseline down to the baseline;
			// spacing 300 and scrollY 100 give top 200 and bottom 300.
			float top = (float)(ecgChannelSpacing - scrollY);
			float bottom = ecgChannelSpacing;
			paint.setStyle(Style.FILL);
					float x;
					float length = 2;
					x = startIndex;
			// The bar is 4 pixels wide, centred on startIndex; the caps drawn below are 6 pixels
			// wide.
			float left = (x - length);
					float right = (x + length);
			canvas.drawRect(left, top, right, 
				bottom, paint);
					float horizontal = 3;
					float right0 = (x - horizontal);
					float right1 = (x + horizontal);
					canvas.drawLine(right0, top, right1, top, paint);
					canvas.drawLine(right0, bottom, right1, bottom, paint);
		}
			
	public static void drawLabel(Canvas canvas, Paint paint,int startIndex, int ecgChannelSpacing, String title, double scrollY, float textSize) {
		paint.setStyle(Style.FILL_AND_STROKE);
		paint.setTextSize(textSize);
		paint.setColor(0xFF888888);
		paint.setTextAlign(Align.LEFT);
		// The title sits 5 pixels right of startIndex and 20 pixels below the marker's top.
		canvas.drawText(title, 5 + startIndex, (float) (ecgChannelSpacing - scrollY) + 20, paint);
	}
			
	@Deprecated
	private void drawCurve(Canvas canvas, float[] points, Paint paint) {
				Path path = new Path();
				path.moveTo(points[0], points[1]);
				for (int i = 0; i < points.length; i = i + 2) {
					// Near the end the indices clamp to the last point, so the final cubics
					// collapse onto it instead of reading past the array.
					int next = i + 2 < points.length ? i + 2 : i;
					int fartherNext = i + 4 < points.length ? i + 4 : next;
					interpolatePoint(points, controlPointA, i, next,tensionRight);
					midPoint.set(points[next], points[next+1]);
					interpolatePoint(points, endPoint, next, fartherNext,tensionLeft);
					path.cubicTo(controlPointA.x, controlPointA.y, midPoint.x,
							midPoint.y, endPoint.x, endPoint.y);
				}
				canvas.drawPath(path, paint);
			}
			
	private void drawPolyline(Canvas canvas, int[] values, Paint paint,
			int pointOffset, int origin) {
		// x values come from the shared index buffer, so this call refills it with this
		// pointOffset.
		int indices[] = getIndexBuffer(values.length, pointOffset);
		float pointsY[] = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			pointsY[i] = origin - toPixelOffset(values[i]);
		}
				Path path = new Path();
		// The first lineTo repeats the starting point; the loop draws every sample from index 0.
		path.moveTo(indices[0], pointsY[0]);
		for (int i = 0; i < pointsY.length; i++) {
			path.lineTo(indices[i], pointsY[i]);
				}
		canvas.drawPath(path, paint);
	}
			
			private void drawChannelPath(Canvas canvas, int[] indices,
												SampleHistory channel, int ecgChannelSpacing,
			Paint paint) {
		paint.setStrokeWidth(2.0f);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		paint.setAntiAlias(true);
				Path path = new Path();
				float startX = indices[0];
				float startY = ecgChannelSpacing - toPixelOffset(channel.get(0));
				path.moveTo(startX, startY);
				for (int i = 0; i < channel.samples.length; i++) {
					float x = indices[i];
					float y = ecgChannelSpacing - toPixelOffset(channel.get(i));
					path.lineTo(x, y);
					
				}
				canvas.drawPath(path, paint);
	}
			
	private static void drawSegments(Canvas canvas, int[] indices, float[] pointsY,
			Paint paint) {
				for (int i = 0; i < pointsY.length - 1; i++) {
					canvas.drawLine(indices[i], pointsY[i], indices[i + 1], pointsY[i + 1], paint);
				}
	}
			
	@Deprecated
	private static void interpolatePoint(float[] points, PointF result, int start, int end, float partA) {
		// Linear interpolation on an interleaved x,y array: start and end are x positions, and y
		// is at the next index.
		float startX = points[start];
		float startY = points[start + 1];
		result.set(startX + (points[end] - startX) * partA,
				startY + (points[end + 1] - startY) * partA);
	}
			
	private static void fillIndices(int[] indicesBuffer, int pointOffset) {
		for (int i = 0; i < indicesBuffer.length; i++) {
			// With pointOffset 40, the x values are 40, 41, 42 and so on, one pixel per sample.
			indicesBuffer[i] = i + pointOffset;
		}
	}
			
	private static void interpolateInt(int[] indices,float[] pointsY, PointF result, int start, int end, float partA) {
				float startX = indices[start];
				float startY = pointsY[start];
				// Same interpolation as interpolatePoint, but x and y come from two separate
				// arrays.
				result.set(startX + (indices[end] - startX) * partA, startY + (pointsY[end] - startY) * partA);
			}
			
	@Deprecated
	private float[] toPointArray(int[] values, int pointOffset, int origin) {
		float pointsY[] = new float[values.length * 2];

		for (int i = 0; i < values.length; i++) {
			pointsY[i * 2] = i + pointOffset;
			pointsY[i * 2 + 1] = origin - toPixelOffset(values[i]);
			new StringBuilder("pointsX:").append(pointsY[i * 2]).append(",pointsY:").append(pointsY[i * 2 + 1]);
		}
		return pointsY;
	}
			
			private int[] getIndexBuffer(int len, int pointOffset) {
				// The buffer is reused while the length stays the same, and its x values are
				// refilled with the pointOffset of each call.
				if (indexBuffer == null) {
					indexBuffer = new int[len];
					fillIndices(indexBuffer, pointOffset);
				}
				if (indexBuffer.length != len) {
					indexBuffer = new int[len];
					fillIndices(indexBuffer, pointOffset);
				}
				fillIndices(indexBuffer, pointOffset);
				return indexBuffer;
			}
			
			private void resetTension() {
				tensionLeft = 0.5f;
				tensionRight = 0.5f;
			}
 
	public final void drawWave(Canvas canvas, SampleHistory channel,
			int pointOffset, int origin, Paint paint) {
		// The index buffer is sized to the sample array, so indices[i] exists for every sample the
		// loop visits.
		int indices[] = getIndexBuffer(channel.samples.length, pointOffset);
		paint.setStrokeWidth(2.0f);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		paint.setAntiAlias(true);

		Path path = new Path();
		float startX = indices[0];
		float startY = origin - toPixelOffset(channel.get(0));
		path.moveTo(startX, startY);
		for (int i = 0; i < channel.samples.length; i++) {
			float x = indices[i];
			// Example: origin 300, value 200 and the default scale give y = 300 - 73.24 = 226.76.
			float y = origin - toPixelOffset(channel.get(i));
			path.lineTo(x, y);

		}
		canvas.drawPath(path, paint);
	}

	private void drawClippedPath(Canvas canvas, SampleHistory channel, int start, int end, int pointOffset, int origin, Paint paint) {
		Path path = new Path();
		// Screen range to sample range. start 100, end 400 and pointOffset 150 give readStart -50,
		// clamped to 0, and readEnd 250.
		int readStart = start - pointOffset;
		int readEnd = end - pointOffset;
		if (readStart < 0) {
			readStart = 0;
		}
		if (readEnd > channel.samples.length) {
			readEnd = channel.samples.length;
		}
		// set to 1 once the path has been started
		int next = 0;
		for (int i = readStart; i < readEnd; i++) {
			float pointX = i + pointOffset;
			float pointY = origin - toPixelOffset(channel.get(i));
			if ((pointX > end) || (pointX < start)) {
				continue;
			}
					// The first in-range sample starts the path with moveTo, so nothing connects
					// back to the origin.
					if (next == 0) {
					path.moveTo(pointX, pointY);
					next = 1;
					}
			path.lineTo(pointX, origin - toPixelOffset(channel.get(i)));
		}
		canvas.drawPath(path, paint);
	}
			
	private static void drawPolyPath(Canvas canvas, int[] indices, float[] pointsY, Paint paint) {
				Path path = new Path();
				path.moveTo(indices[0], pointsY[0]);
				for (int i = 0; i < pointsY.length; i++) {
					path.lineTo(indices[i], pointsY[i]);
				}
				canvas.drawPath(path, paint);
			}
			
			private float toPixelOffset(int value) {
				// START_INDEX is 0, so the value is only scaled.
				return (value + START_INDEX) * scale;
			}
			
	private float[] toYCoords(int[] values, int origin) {
		float ys[] = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			ys[i] = origin - toPixelOffset(values[i]);
		}
		return ys;
	}

	private void drawChannelLines(Canvas canvas, SampleHistory channel, int start, int end, int pointOffset, int origin, Paint paint) {
		paint.setStrokeWidth(2.0f);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		int readStart = start - pointOffset;
		int readEnd = end - pointOffset;
		if (readStart < 0) {
			readStart = 0;
		}
		if (readEnd > channel.samples.length) {
			readEnd = channel.samples.length;
		}
		// Four floats per sample: the segment from that sample to the one after it.
		int len = Math.abs(readStart - readEnd);
		float points[] = new float[len * 4];
		int i = readStart;
		int next = 0;
		for (; i < readEnd; i++,next++) {
			float pointX = i + pointOffset;
			float pointY = origin - toPixelOffset(channel.get(i));
			// Samples outside [start, end] are skipped without writing their slots.
			if ((pointX > end) || (pointX < start)) {
				continue;
			}
			int next_index = next * 4;
			points[next_index] = pointX;
			points[next_index + 1] = pointY;
			// Each segment ends at the following sample; the last sample's ends on itself.
			int following = i + 1 < channel.samples.length ? i + 1 : i;
			points[next_index + 2] = following + pointOffset;
			points[next_index + 3] = origin - toPixelOffset(channel.get(following));
		}
		canvas.drawLines(points, paint);
	}
			
	private void drawSmoothCurve(Canvas canvas, int[] indices, float[] pointsY, Paint paint) {
				Path path = new Path();
				path.moveTo(indices[0], pointsY[0]);
				for (int i = 0; i < pointsY.length; i = i + 1) {
					// Each step draws a cubic from the current point, with control points a
					// tension step toward the next sample and at the next sample itself, ending
					// partway between the next sample and the one after it.
					int next = i + 1 < pointsY.length ? i + 1 : i;
					int fartherNext = i + 2 < pointsY.length ? i + 2 : next;
					interpolateInt(indices, pointsY, controlPointA, i, next,tensionRight);
					midPoint.set(indices[next], pointsY[next]);
					interpolateInt(indices, pointsY, endPoint, next, fartherNext,tensionLeft);
					path.cubicTo(controlPointA.x, controlPointA.y, midPoint.x,
							midPoint.y, endPoint.x, endPoint.y);
				}
				canvas.drawPath(path, paint);
			}

	/**
	 * 只画范围的点，超出范围的点不画
	 */
	public final void drawLinesRange(Canvas canvas, SampleHistory channel, int start, int end, int pointOffset, int origin, Paint paint){
		paint.setStrokeWidth(2.0f);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		// Same clipping as drawClippedPath: only sample indices that land between start and end on
		// screen are read.
		int readStart = start - pointOffset;
		int readEnd = end - pointOffset;
		if (readStart < 0) {
			readStart = 0;
		}
		if (readEnd > channel.samples.length) {
			readEnd = channel.samples.length;
		}
		int len = Math.abs(readStart - readEnd);
		// Canvas.drawLines reads four floats (x0, y0, x1, y1) per segment, hence len * 4.
		float points[] = new float[len * 4];
		int i = readStart;
		int next = 0;
		for (; i < readEnd; i++,next++) {
			float pointX = i + pointOffset;
			float pointY = origin - toPixelOffset(channel.get(i));
			if ((pointX > end) || (pointX < start)) {
				continue;
			}
			int next_index = next * 4;
			points[next_index] = pointX;
			points[next_index + 1] = pointY;
			// The last sample has no successor, so its segment ends on itself.
			int following = i + 1 < channel.samples.length ? i + 1 : i;
			points[next_index + 2] = following + pointOffset;
			points[next_index + 3] = origin - toPixelOffset(channel.get(following));
		}
		// One call draws all the segments collected above.
		canvas.drawLines(points, paint);
	}
}
