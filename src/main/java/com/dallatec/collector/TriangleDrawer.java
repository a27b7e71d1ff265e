package com.dallatec.collector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 三角形实用工具类，用于绘制各种方向的三角形
 */
public final class TriangleDrawer {

    /** 尖向左 */
    static final int ORIENT_0 = 0;

    /** 尖向上 */
    static final int ORIENT_1 = 1;

    /** 尖向右 */
    static final int ORIENT_2 = 2;

    /** 尖向下 */
    static final int ORIENT_3 = 3;

    /**
     * 按方向构建三角形路径；未知方向时三个顶点均为原点。
     * @param x0    起始点X坐标
     * @param y0    起始点Y坐标
     * @param x1    结束点X坐标
     * @param y1    结束点Y坐标
     * @param orientation 三角形方向（ORIENT_0、ORIENT_1、ORIENT_2、ORIENT_3）
     * @return 闭合的三角形路径
     */
    private static Path buildTrianglePath(float x0, float y0, float x1, float y1, int orientation) {
        // Same vertex geometry as drawTriangle, but the path is returned without being drawn.
        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);

        float ax;
        float ay;
        float bx;
        float by;
        float cx;
        float cy;
        // Canvas y grows downward, so "up" and "down" hold only when y0 < y1, and "left" and
        // "right" only when x0 < x1. Swapped corners flip the tip.
        switch (orientation) {
            case ORIENT_0:
                ax = x0;
                // Tip at the vertical midpoint of the x0 edge. Example (0,0)-(10,20): tip (0,10),
                // base (10,0)-(10,20).
                ay = (y1 - y0) / 2.0F + y0;
                bx = x1;
                by = y0;
                cx = x1;
                cy = y1;
                break;

            case ORIENT_1:
                ax = x0;
                ay = y1;
                bx = x1;
                by = y1;
                cx = (x1 - x0) / 2.0F + x0;
                cy = y0;
                break;

            case ORIENT_2:
                ax = x0;
                ay = y0;
                bx = x1;
                by = (y1 - y0) / 2.0F + y0;
                cx = x0;
                cy = y1;
                break;

            case ORIENT_3:
                ax = x0;
                ay = y0;
                bx = x1;
                by = y0;
                cx = (x1 - x0) / 2.0F + x0;
                cy = y1;
                break;

            // All three vertices sit at the origin, so the path has no area and nothing shows.
            default:
                ax = 0.0F;
                ay = 0.0F;
                bx = 0.0F;
                by = 0.0F;
                cx = 0.0F;
                cy = 0.0F;
                break;
        }
        path.moveTo(ax, ay);
        path.lineTo(bx, by);
        path.lineTo(cx, cy);
        path.close();
        return path;
    }

    /**
     * 快速绘制红色三角形（尖向上）。
     * 等同于 {@code drawTriangle(canvas, ORIENT_1, x0, y0, x1, y1, Color.RED, paint)}
     * @param canvas 画布
     * @param x0    起始点X坐标
     * @param y0    起始点Y坐标
     * @param x1    结束点X坐标
     * @param y1    结束点Y坐标
     * @param paint 画笔
     */
    public static void drawRedTriangle(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
	drawTriangle(canvas, ORIENT_1, x0, y0, x1, y1, Color.RED, paint);
    }

    /**
     * 绘制指定颜色和方向的实心三角形。
     * 三角形的顶点根据起始点和结束点自动计算；未知方向时绘制退化到原点的路径。
     * @param canvas 画布
     * @param orientation 三角形方向（ORIENT_0、ORIENT_1、ORIENT_2、ORIENT_3）
     * @param x0    起始点X坐标
     * @param y0    起始点Y坐标
     * @param x1    结束点X坐标
     * @param y1    结束点Y坐标
     * @param color 填充颜色（ARGB格式）
     * @param paint 画笔
     */
    public static void drawTriangle(Canvas canvas, int orientation, float x0, float y0, float x1, float y1, int color, Paint paint) {
        // 保存原始颜色用于恢复
        int originalColor = paint.getColor();
        // 设置填充颜色和样式
        paint.setColor(color);
        // Only the color is restored at the end, so the paint keeps FILL style after the call.
        paint.setStyle(Paint.Style.FILL);

        // 构建三角形路径
        Path path = new Path();
        // For a single simple triangle, WINDING and EVEN_ODD fill the same area.
        path.setFillType(Path.FillType.WINDING);

        // 根据方向计算三个顶点
        float ax;
        float ay;
        float bx;
        float by;
        float cx;
        float cy;
        switch (orientation) {
            case ORIENT_0:
                // 尖向左：左侧中点为尖，右侧为底边
                ax = x0;
                ay = (y1 - y0) / 2.0F + y0;
                bx = x1;
                by = y0;
                cx = x1;
                cy = y1;
                break;

            case ORIENT_1:
                // 尖向上：底部为底边，顶部中点为尖
                ax = x0;
                ay = y1;
                bx = x1;
                by = y1;
                // Example (0,0)-(10,20): base (0,20)-(10,20), apex (5,0) at the midpoint of the
                // top edge.
                cx = (x1 - x0) / 2.0F + x0;
                cy = y0;
                break;

            case ORIENT_2:
                // 尖向右：左侧为底边，右侧中点为尖
                ax = x0;
                ay = y0;
                bx = x1;
                by = (y1 - y0) / 2.0F + y0;
                cx = x0;
                cy = y1;
                break;

            case ORIENT_3:
                // 尖向下：顶部为底边，底部中点为尖
                ax = x0;
                ay = y0;
                bx = x1;
                by = y0;
                cx = (x1 - x0) / 2.0F + x0;
                cy = y1;
                break;

            default:
                // An unknown orientation collapses the path to the origin, and drawPath then
                // paints nothing visible.
                ax = 0.0F;
                ay = 0.0F;
                bx = 0.0F;
                by = 0.0F;
                cx = 0.0F;
                cy = 0.0F;
                break;
        }
        // 闭合路径并绘制
        path.moveTo(ax, ay);
        path.lineTo(bx, by);
        path.lineTo(cx, cy);
        path.close();

        canvas.drawPath(path, paint);

        // 恢复原始颜色
        paint.setColor(originalColor);
    }

    /**
     * 绘制红色三角形（尖向下）。
     * 等同于 {@code drawTriangle(canvas, ORIENT_3, x0, y0, x1, y1, Color.RED, paint)}
     * @param canvas 画布
     * @param x0    起始点X坐标
     * @param y0    起始点Y坐标
     * @param x1    结束点X坐标
     * @param y1    结束点Y坐标
     * @param paint 画笔
     */
    public static void drawRedTriangleFlipped(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
	drawTriangle(canvas, ORIENT_3, x0, y0, x1, y1, Color.RED, paint);
    }

    /** 绘制白色三角形（ORIENT_0，尖向左）的快捷方法 */
    @SuppressWarnings("unused")
    private static void drawWhiteTriangleUp(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
	drawTriangle(canvas, ORIENT_0, x0, y0, x1, y1, Color.WHITE, paint);
    }

    /** 绘制白色三角形（ORIENT_2，尖向右）的快捷方法 */
    @SuppressWarnings("unused")
    private static void drawWhiteTriangleDown(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
	drawTriangle(canvas, ORIENT_2, x0, y0, x1, y1, Color.WHITE, paint);
    }
}
