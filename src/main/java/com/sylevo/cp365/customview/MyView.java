/*
 * Draws a circular progress ring with a step count in its centre. onDraw paints a background
 * bitmap, switching to a "full" one at 8000 steps or more. In an offscreen layer it draws a pie
 * wedge for mPercent, then draws the checked bitmap with SRC_IN so only the wedge area shows it.
 * Two lines of text are centred in the same box. setPercent updates both values and requests a
 * redraw. Horizontal placement uses the screen width, not the view's own width.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sylevo.cp365.R;

/**
 * 带进度的圆形进度条
 */  
public class MyView extends View {  
	
    /**
     * The unfilled ring, drawn below 8000 steps; its size also defines the ring box.
     */
    private Bitmap bmpBg;
    /**
     * The filled ring, revealed only where the wedge is drawn.
     */
    private Bitmap bmpForbg;
    private Bitmap bmpFullBg;
    private RectF  mOval;
    private Paint  mXferPaint;
    private PorterDuffXfermode mMode;

    /**
     * Expected in 0–100; values above 100 draw no wedge.
     */
    public float mPercent;
    
    private Paint paint;
    private Paint.FontMetricsInt fontMetrics; 
    private Rect targetRect;
  	private Context mContext;
  	public int stepNum;
  	/**
  	 * Left edge of the ring box. A 1080 px screen and a 400 px bitmap give 340.
  	 */
  	private int startLeft;

    private Paint Steppaint;   	
    private Paint.FontMetricsInt StepfontMetrics; //文本的测量实例
    
    public MyView(Context context) {
        super(context);
        mContext = context;
        this.setFocusable(true); 
        bmpBg = BitmapFactory.decodeResource(getResources(), R.drawable.circlebar_default_bg);
        bmpForbg = BitmapFactory.decodeResource(getResources(), R.drawable.circlebar_checked_bg);
        bmpFullBg = BitmapFactory.decodeResource(getResources(), R.drawable.circlebar_full_bg);
        startLeft = mContext.getResources().getDisplayMetrics().widthPixels/2 - bmpBg.getWidth()/2;
        // SRC_IN keeps source pixels only where the layer already has pixels, which here means the
        // wedge.
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(Color.RED);
        mXferPaint.setXfermode(mMode);
        
        mOval = new RectF();
        mOval.left = 0;
        mOval.top  = 0;   
        
        mPercent = 0.0f;
        stepNum = 0;
        
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black)); 
        paint.setTextSize(60);	 

        Steppaint = new Paint();
        Steppaint.setColor(getResources().getColor(R.color.black_54)); 
        Steppaint.setTextSize(26);	
        
         // Same box as the bitmaps, 20 px from the top, used to centre the text.
         targetRect = new Rect(startLeft, 20, startLeft+bmpBg.getWidth(), bmpBg.getHeight()+20);//Rect文本显示的区域
         fontMetrics = paint.getFontMetricsInt(); 
         StepfontMetrics = Steppaint.getFontMetricsInt();
    }

    /**
     * Duplicates the first constructor; any change to setup must be made in both.
     */
    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.setFocusable(true); 
        bmpBg = BitmapFactory.decodeResource(getResources(), R.drawable.circlebar_default_bg);
        bmpForbg = BitmapFactory.decodeResource(getResources(), R.drawable.circlebar_checked_bg);
        bmpFullBg = BitmapFactory.decodeResource(getResources(), R.drawable.circlebar_full_bg);
        startLeft = mContext.getResources().getDisplayMetrics().widthPixels/2 - bmpBg.getWidth()/2;
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(Color.RED);
        mXferPaint.setXfermode(mMode);
        
        mOval = new RectF();
        mOval.left = 0;
        mOval.top  = 0;   
        
        mPercent = 0.0f;
        stepNum = 0;
        
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black)); 
        paint.setTextSize(60);	 

        Steppaint = new Paint();
        Steppaint.setColor(getResources().getColor(R.color.black_54)); 
        Steppaint.setTextSize(26);	
        
         targetRect = new Rect(startLeft, 20, startLeft+bmpBg.getWidth(), bmpBg.getHeight()+20);//Rect文本显示的区域
         fontMetrics = paint.getFontMetricsInt(); 
         StepfontMetrics = Steppaint.getFontMetricsInt();
    }

    @Override  
    protected void onDraw(Canvas canvas) {
        
        // Clears the SRC_IN mode left from the previous frame so the background draws normally.
        mXferPaint.setXfermode(null);
        if(stepNum >= 8000){
        	 canvas.drawBitmap(bmpFullBg, startLeft, 20, mXferPaint);        	
        }else{
        	 canvas.drawBitmap(bmpBg, startLeft, 20, mXferPaint);
        }

        
        // The offscreen layer makes SRC_IN blend only against the wedge, not against the
        // background bitmap already on the canvas.
        int  sc = canvas.saveLayer(startLeft, 20, startLeft + bmpBg.getWidth(),bmpBg.getHeight() + 20, null, Canvas.ALL_SAVE_FLAG);
        mOval.left = startLeft;
        mOval.top  = 20;
        mOval.right = startLeft + bmpBg.getWidth();
        mOval.bottom = bmpBg.getHeight() + 20;      
        
        mXferPaint.setXfermode(null);
        if(mPercent <= 100){
        	// -90 starts the sweep at twelve o'clock. A value of 25 sweeps 90 degrees, and
        	// useCenter true makes a filled pie slice.
        	canvas.drawArc(mOval, -90, mPercent * 360 / 100, true, mXferPaint);        	
        }        
        mXferPaint.setXfermode(mMode);
        canvas.drawBitmap(bmpForbg, startLeft, 20, mXferPaint);
        // Restoring composites the masked layer back onto the canvas.
        canvas.restoreToCount(sc);
        // Centres the text vertically. With a box of 400 and font top -63, bottom 16: (400 - 79) /
        // 2 = 160, and 20 + 160 + 63 gives a baseline of 243.
        int baseline = targetRect.top + (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;//计算文字baseline 
        
        paint.setTextAlign(Paint.Align.CENTER); 
        Steppaint.setTextAlign(Paint.Align.CENTER); 

        canvas.drawText(""+stepNum, targetRect.centerX(), baseline, paint); //绘制文字
        // The label sits 80 px above the number's baseline.
        canvas.drawText("步数", targetRect.centerX(), baseline-80, Steppaint); //绘制文字     

    }  

    /**
     * Any thread-sensitive caller must use the UI thread, since invalidate is called directly.
     */
    public void setPercent(float fPercent,int num) {
        mPercent = fPercent;
        stepNum = num;
        invalidate(); /*触发重画**/
    }  

}
