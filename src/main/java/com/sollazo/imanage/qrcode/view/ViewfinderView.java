/*
 * Draws the camera scanning overlay: it dims everything outside the framing rectangle that
 * CameraManager supplies, then either paints a captured result bitmap inside it or draws corner
 * marks, a thin border, a sliding line, candidate result points and an optional prompt. While
 * animating, each onDraw schedules the next one after ANIMATION_DELAY and repaints only the frame
 * area, so the line advances by SPEEN_DISTANCE per frame. Decoder code feeds points through
 * addPossibleResultPoint between draws. drawResultBitmap freezes the overlay on a bitmap and stops
 * the rescheduling, and drawViewfinder returns it to the animated mode.
 */
package com.sollazo.imanage.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    private static final String TAG = "log";

    /**
     * Delay in milliseconds passed to postInvalidateDelayed; together with SPEEN_DISTANCE the line
     * moves 10 px roughly every 10 ms plus draw time.
     */
    private static final long ANIMATION_DELAY = 10L;

    private static final int OPAQUE = 0xFF;
    /**
     * Inset in pixels of the sliding line from the left and right frame edges, so the line never
     * touches the border.
     */
    private static final int MIDDLE_LINE_PADDING = 10;
    //中间那条线每次刷新移动的距离
    private static final int SPEEN_DISTANCE = 10;
    //中间滑动线的最顶端位置
    private int slideTop;
    //中间滑动线的最底端位置
    private int slideBottom;
    // 扫描框中的中间线的宽度
    private static final int MIDDLE_LINE_WIDTH = 6;
    // 扫描框四个边角的宽度
    private static final int CORNER_WIDTH = 12;
    // 扫描框四条边框的宽度
    private static final int SIDE_LINE_WIDTH = 1;
    //屏幕密度
    private static float density;
    //字体大小
    private static final int TEXT_SIZE = 14;
    //字体距离扫描框下面的距离
    private static final int TEXT_PADDING_TOP = 20;
    //提示文字
    private String prompt;
    private Paint paint;
    /**
     * Length in pixels of each corner arm, 20dp scaled by density; at density 3 it is 60 px, while
     * the arm thickness CORNER_WIDTH stays at an unscaled 12 px.
     */
    private int ScreenRate;
    private TextPaint textPaint;
    // 初始化中间线滑动开始位置
    boolean isFirst;
    // 扫描框外的遮罩颜色
    private final int maskColor;
    //显示扫描结果时的遮罩颜色
    private final int resultColor;
    private final int resultPointColor;
    /**
     * Points collected since the last draw; onDraw swaps in a fresh set, so points added
     * afterwards belong to the next frame.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous frame, redrawn smaller and faded; null once a frame arrives
     * with no new points, so each point stays visible for at most two frames.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    /**
     * When non-null, onDraw shows this bitmap instead of the animation and schedules no further
     * redraws.
     */
    private Bitmap resultBitmap;


    /**
     * density is static, so the most recently constructed view sets the value that every instance
     * uses for text size and offsets.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕密度
        density = context.getResources().getDisplayMetrics().density;
        ScreenRate = (int)(20 * density);

        paint = new Paint();
        textPaint = new TextPaint();

        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.cor3);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // In the layout editor nothing is drawn, and the method returns before CameraManager is
        // touched.
        if (isInEditMode()) {
            return;
        }
        //中间的扫描框，你要修改扫描框的大小，去CameraManager里面修改
        Rect frame = CameraManager.get().getFramingRect();
        // With no frame nothing is drawn and no redraw is scheduled, so the animation only resumes
        // on the next external invalidate.
        if (frame == null) {
            return;
        }
        //初始化中间线滑动的最上边和最下边
        if(!isFirst){
            // The slide bounds are taken once, from the first non-null frame, and are not updated
            // if the frame later changes.
            isFirst = true;
            slideTop = frame.top;
            slideBottom = frame.bottom;
        }
        //获取屏幕的宽和高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The mask uses the result colour while a bitmap is shown and the normal mask colour while
        // scanning.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // Four strips cover the area outside the frame: top, left, right and bottom; the +1
        // offsets leave the frame's right column and bottom row unmasked, so the frame counts as
        // inclusive of those edges.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            // Alpha is forced to opaque after the mask colour was set, so the bitmap is not
            // blended; it is drawn unscaled with its top-left corner at the frame's top-left
            // corner.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // 边角、边框和滑动线的颜色
            paint.setColor(getResources().getColor(R.color.cor1));

            //四个边角.
            canvas.drawRect(frame.left, frame.top, frame.left + ScreenRate, frame.top + CORNER_WIDTH, paint);
            // Each corner is an L made of two rectangles: a horizontal arm ScreenRate long and
            // CORNER_WIDTH thick, and a vertical arm CORNER_WIDTH wide and ScreenRate tall, both
            // flush with the frame corner.
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + ScreenRate, paint);
            canvas.drawRect(frame.right - ScreenRate, frame.top, frame.right, frame.top + CORNER_WIDTH, paint);
            canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + ScreenRate, paint);
            canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + ScreenRate, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - ScreenRate, frame.left + CORNER_WIDTH, frame.bottom, paint);
            canvas.drawRect(frame.right - ScreenRate, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - ScreenRate, frame.right, frame.bottom, paint);

            //四个边框
            canvas.drawRect(frame.left, frame.top, frame.right, frame.top + SIDE_LINE_WIDTH, paint);
            // The border is 1 px on each side, drawn in the same colour as the corners and inside
            // the frame bounds.
            canvas.drawRect(frame.left, frame.bottom - SIDE_LINE_WIDTH, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + SIDE_LINE_WIDTH, frame.bottom, paint);
            canvas.drawRect(frame.right - SIDE_LINE_WIDTH, frame.top, frame.right, frame.bottom, paint);

            //移动线
            slideTop += SPEEN_DISTANCE;
            //重新从最上边开始往下滑动
            if (slideTop >= frame.bottom) {
                // Example: with a frame from top 200 to bottom 700 the line goes 210, 220 … 690;
                // the step to 700 reaches the bottom and resets it to 200, and it is drawn 6 px
                // tall, from slideTop-3 to slideTop+3.
                slideTop = frame.top;
            }
            //绘画线
            canvas.drawRect(
                    frame.left + MIDDLE_LINE_PADDING, slideTop - MIDDLE_LINE_WIDTH/2,
                    frame.right - MIDDLE_LINE_PADDING, slideTop + MIDDLE_LINE_WIDTH/2, paint);

            //获取即将绘制的点矩阵
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // Local copies are taken before the fields are reassigned, so this frame draws both
            // the new points and the previous frame's points.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // A fresh set is installed before drawing, so points added during or after this
                // draw are shown in the next frame rather than lost or drawn twice.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are relative to the frame, hence the offset by its left
                    // and top; new points use full alpha and an 8 px radius.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 8.0f, paint);
                }
            }
            if (currentLast != null) {
                // Previous-frame points use half alpha and a 4 px radius, which gives the fading
                // trail.
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 4.0f, paint);
                }
            }

            // 绘画提示文字
            if (null != prompt) {
                // An empty prompt draws nothing; otherwise the text is wrapped to the frame width
                // and centred by StaticLayout.
                if (!"".equals(prompt)) {
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(TEXT_SIZE * density);
                    paint.setAlpha(0x40);
                    textPaint.setColor(Color.WHITE);
                    textPaint.setAlpha(0x99);
                    textPaint.setTextSize(TEXT_SIZE * density);
                    StaticLayout layout = new StaticLayout(prompt, textPaint, frame.right - frame.left, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                    // The canvas origin moves to the frame's left edge, 20dp below its bottom, so
                    // the layout, which draws from its own origin, appears under the frame.
                    canvas.translate(frame.left, frame.bottom + 20 *density);
                    layout.draw(canvas);
                }
            }

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }


    /**
     * Clearing the bitmap and invalidating restarts the animation, because the next onDraw takes
     * the scanning branch, which schedules its own redraws again.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }


    /**
     * Shows the given bitmap over the frame; the rescheduling in onDraw stops, so the overlay
     * stays still until drawViewfinder is called.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * The point is held until the next onDraw draws it and replaces the set.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    /**
     * No invalidate here; the new prompt appears on the next draw, which comes within the
     * animation delay while scanning.
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
