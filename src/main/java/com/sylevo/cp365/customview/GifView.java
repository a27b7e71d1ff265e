/*
 * Decodes a GIF raw resource into a Movie and draws the frame for the time elapsed since a start
 * time, scaled to fit and centred. setMovieResource clears the start, onDraw fixes it on the first
 * draw, takes the position in the loop and asks for the next frame while not paused, and setPaused
 * moves the start so that playback goes on from the held frame.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw resource in a loop (setPaused stops it on its current frame).
 */
public class GifView extends View {
    private Movie mMovie;
    private long mMovieStart;
    private int mCurrentAnimationTime;
    private boolean mPaused;

    public GifView(Context context) {
        super(context);
        // Movie frames are drawn through a software layer, since Movie does not draw on
        // hardware-accelerated canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int movieResId) {
        try (InputStream is = getResources().openRawResource(movieResId)) {
            mMovie = Movie.decodeStream(is);
        } catch (IOException ignored) {
            // the movie is already decoded; only closing the stream failed
        }
        // A start of zero means not started yet: the next onDraw sets it to the current time.
        mMovieStart = 0;
        // The measured size depends on the movie's size, so a new movie needs a new layout.
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.mPaused = paused;
        if (!paused) {
            // Example: held at 300 ms and resumed at uptime 10,000, the start becomes 9,700, so
            // the next frame is again at 300.
            mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec), resolveSize(mMovie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        if (!mPaused) {
            long now = SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            // A movie with no duration falls back to 1,000 ms so that the modulo below never
            // divides by zero.
            int dur = mMovie.duration() > 0 ? mMovie.duration() : 1000;
            // Example: start 5,000, now 7,300, duration 1,000, so the position is 300 ms into the
            // loop.
            mCurrentAnimationTime = (int) ((now - mMovieStart) % dur);
        }
        mMovie.setTime(mCurrentAnimationTime);
        canvas.save();
        // Example: a 200x100 view and a 100x100 movie give min(2, 1) = 1, and the next line shifts
        // it (200 - 100) / 2 = 50 to the right.
        float scale = Math.min(mMovie.width() > 0 ? getWidth() / (float) mMovie.width() : 1f, mMovie.height() > 0 ? getHeight() / (float) mMovie.height() : 1f);
        canvas.translate((getWidth() - mMovie.width() * scale) / 2f, (getHeight() - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (!mPaused) {
            // Keeps drawing on each animation frame; while paused, the held frame is drawn once
            // per invalidate.
            postInvalidateOnAnimation();
        }
    }
}
