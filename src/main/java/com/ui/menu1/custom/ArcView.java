/*
 * Paints a filled shape, one solid colour, whose bottom edge is a quadratic Bézier arc. The
 * constructor reads the attributes and creates the paint, path and points once. onSizeChanged
 * records the size, and onDraw rebuilds the whole path from that size every frame before adding
 * the curve. When fullHeight is false, the rectangle stops arcHeight above the bottom and the arc
 * bulges down below it. When it is true, the arc lies inside the full rectangle and runs opposite
 * to the counter-clockwise rectangle, so the default winding fill leaves it empty and cuts a
 * concave notch from the bottom edge.
 */
package com.ui.menu1.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.business.R;

public class ArcView extends View {

    /**
     * 背景画笔
     */
    private Paint paint;

    /**
     * 路径
     */
    private Path path;

    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * 开始点
     */
    private PointF startPoint;

    /**
     * 结束点
     */
    private PointF endPoint;

    /**
     * 控制点
     */
    private PointF controlPoint;

    /**
     * 是否满屏
     */
    private boolean fullHeight = false;

    /**
     * 弧的高度
     */
    private int arcHeight = 80;

    /**
     * 颜色
     */
    private int color = Color.WHITE;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads styleable indices 0 to 2: colour, fullHeight and arcHeight. The array exists only when
     * attrs is non-null, so a view built in code keeps the defaults. Even then, arcHeight stays a
     * raw 80 and is not converted from dp. The drawing objects are created whatever the attributes
     * are, because onDraw always needs them.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.arc);
        }
        if (ta != null) {
            fullHeight = ta.getBoolean(1, fullHeight);
            // The attribute is an integer in dp and is converted here, so arcHeight is held in
            // pixels from now on.
            arcHeight = dpToPx(context, ta.getInteger(2, arcHeight));
            color = ta.getInteger(0, color);
            // A TypedArray must be recycled once its values are copied out, and it is not used
            // after this point.
            ta.recycle();
        }

        // 背景画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        // 路径
        path = new Path();

        startPoint = new PointF();
        endPoint = new PointF();
        controlPoint = new PointF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both are zero until the first layout, so a draw before then produces an empty path.
        width = w;
        height = h;
    }

    /**
     * Worked example with width 400, height 300, arcHeight 80 and fullHeight false. The rectangle
     * spans y 0 to 220, start is (0,220), end is (400,220) and control is (200,380). The curve's
     * midpoint y is (220 + 2·380 + 220) / 4 = 300, so the arc dips exactly to the bottom edge.
     * With fullHeight true, the midpoint is (300 + 2·220 + 300) / 4 = 260, which is arcHeight/2
     * above the bottom.
     */
    private void buildPath() {
        // onDraw calls this every frame, so without the reset the rectangles and curves would pile
        // up in the same path.
        path.reset();
        path.moveTo(0, 0);
        if (fullHeight) {
            path.addRect(0, 0, width, height, Path.Direction.CCW);
        } else {
            path.addRect(0, 0, width, height - arcHeight, Path.Direction.CCW);
        }

        startPoint.x = 0;
        if (fullHeight) {
            startPoint.y = height;
        } else {
            startPoint.y = height - arcHeight;
        }

        endPoint.x = width;
        if (fullHeight) {
            endPoint.y = height;
        } else {
            endPoint.y = height - arcHeight;
        }

        // This is integer division, so an odd width puts the control point half a pixel left of
        // centre; for example, 401 gives 200.
        controlPoint.x = width / 2;
        if (fullHeight) {
            controlPoint.y = height - arcHeight;
        } else {
            controlPoint.y = height + arcHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath();//构建Path间
        // Reapplied each frame so that setBgColor shows on the next invalidate.
        paint.setColor(color);
        // Starts a second contour after the rectangle. Fill closes it along the straight chord
        // from end back to start, so what gets painted is the region between that chord and the
        // curve.
        path.moveTo(startPoint.x, startPoint.y);//path的起点
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);//绘制二次阶贝赛尔曲线(即控制点和终点的坐标)
        canvas.drawPath(path, paint);
        // The view's own content is drawn after the arc, so nothing the superclass paints is
        // covered by it.
        super.onDraw(canvas);
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 80 dp at density
     * 2.75 gives 220 + 0.5 = 220.5, which becomes 220. A null context yields 0.
     */
    private int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        } else {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
        }
    }
}
