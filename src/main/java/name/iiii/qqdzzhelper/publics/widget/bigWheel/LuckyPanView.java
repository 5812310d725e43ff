/*
 * Draws six coloured sectors rotated by mStartAngle and animates them with a Runnable that reposts
 * itself on the view's handler. luckyStart sets a fixed speed and starts the loop. luckyEnd then
 * fixes a remaining distance, which the same Runnable uses up in shrinking steps. The Runnable,
 * the two public methods and onDraw share mStartAngle, mSpeed, mRemaining, mIndex and the two
 * flags. luckyEnd takes effect only while the loop is running, because only the running loop
 * consumes mRemaining.
 */
package name.iiii.qqdzzhelper.publics.widget.bigWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 幸运大转盘：6个扇形奖项，指针在正上方。
 * luckyStart(index)开始转动，luckyEnd()后逐渐减速，最后停在第index个奖项上
 */
public class LuckyPanView extends View {

    /**
     * Number of sectors; SWEEP is derived from it as 360 / 6 = 60 degrees. mPrizes and mColors
     * must hold at least this many entries, or onDraw reads past their ends.
     */
    private static final int COUNT = 6;
    private static final float SWEEP = 360f / COUNT;
    /**
     * Degrees added per frame at full speed. With one frame every 16 ms, this is roughly 3100
     * degrees per second.
     */
    private static final float START_SPEED = 50f;
    private static final long FRAME_DELAY = 16;

    /**
     * Index i labels sector i, which starts at mStartAngle + i * 60. luckyStart's index refers to
     * these positions.
     */
    private String[] mPrizes = {"金币x10", "金币x20", "金币x50", "金币x5", "金币x100", "谢谢参与"};
    private int[] mColors = {0xFFFFC300, 0xFFF17E01, 0xFFFFC300, 0xFFF17E01, 0xFFFFC300, 0xFFF17E01};

    private Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRange = new RectF();

    // 当前旋转角度（Canvas角度，0度为3点钟方向，顺时针）
    private float mStartAngle = 0;
    /**
     * Degrees per frame. luckyStart sets it to START_SPEED, and during the slow-down it is
     * replaced by each step, so it never rises again.
     */
    private float mSpeed;
    // 减速阶段剩余要转的角度
    private float mRemaining;
    /**
     * Target sector used by targetAngle. Any int works because the angle is reduced modulo 360: 6
     * lands like 0, and -1 lands like 5.
     */
    private int mIndex;
    /**
     * Stays true while frames keep being posted; the Runnable clears it on arrival, which ends the
     * loop.
     */
    private boolean isStart;
    /**
     * True from the luckyEnd call until the wheel reaches its target.
     */
    private boolean isShouldEnd;

    /**
     * One animation frame: it advances the angle, redraws the view, and reposts itself while
     * isStart holds.
     */
    private Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (isShouldEnd) {
                // 越接近目标转得越慢，最后正好停在目标角度
                float step = Math.min(mSpeed, Math.max(0.5f, mRemaining / 20f));
                // The step is the smallest of three values: the current speed, the remaining
                // distance, and remaining / 20 floored at 0.5. With 860 degrees left at speed 50,
                // the first step is 43. Below 10 degrees the steps are 0.5, and the last step is
                // trimmed so it never overshoots.
                step = Math.min(step, mRemaining);
                mRemaining -= step;
                // Keeps the angle within one turn, [0, 360), so the arithmetic in luckyEnd and
                // targetAngle sees a normalized value.
                mStartAngle = (mStartAngle + step) % 360;
                // Storing the step as the new speed makes each step no larger than the one before,
                // which gives a steady slow-down.
                mSpeed = step;
                if (mRemaining <= 0) {
                    // Snaps to the exact target angle, discarding the rounding error left by many
                    // float subtractions.
                    mStartAngle = targetAngle();
                    isStart = false;
                    isShouldEnd = false;
                }
            } else {
                // Full-speed phase: adds a constant mSpeed each frame until luckyEnd sets
                // isShouldEnd.
                mStartAngle = (mStartAngle + mSpeed) % 360;
            }
            invalidate();
            // Checked after the end branch, so the frame that reaches the target still redraws but
            // posts nothing further.
            if (isStart) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 14 scaled pixels, so the labels follow the user's font-size setting.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 开始转动，index为最终停下的奖项
     */
    public void luckyStart(int index) {
        mIndex = index;
        mSpeed = START_SPEED;
        isStart = true;
        isShouldEnd = false;
        // Removing any pending frame first stops a repeated call from starting a second chain,
        // which would double the speed.
        removeCallbacks(mFrame);
        postDelayed(mFrame, FRAME_DELAY);
    }

    /**
     * 开始减速，再转两圈多后停在目标奖项
     */
    public void luckyEnd() {
        // Forward distance from the current angle to the target, reduced to [0, 360). The double
        // modulo handles negative differences: at 300 with a target of 240, the difference -60
        // becomes 300.
        float distance = ((targetAngle() - mStartAngle) % 360 + 360) % 360;
        // Adds two full turns, so the slow-down always covers at least 720 degrees. At 100 with a
        // target of 240, the total is 720 + 140 = 860.
        mRemaining = 720 + distance;
        isShouldEnd = true;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isShouldEnd() {
        return isShouldEnd;
    }

    // 第mIndex个扇形的中线位于正上方（270度）时的起始角度
    private float targetAngle() {
        // Sector mIndex has its centre at start + mIndex * 60 + 30. Setting that centre to 270,
        // the top of the wheel, gives a start of 240 - mIndex * 60: 240 for index 0 and 300 for
        // index 5.
        return ((270 - SWEEP / 2 - mIndex * SWEEP) % 360 + 360) % 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The radius fits the smaller side of the view and is inset by the left padding only.
        float radius = size / 2 - getPaddingLeft();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRange.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; i < COUNT; i++) {
            float angle = mStartAngle + i * SWEEP;
            mArcPaint.setColor(mColors[i]);
            canvas.drawArc(mRange, angle, SWEEP, true, mArcPaint);
            // 奖项文字画在扇形中线上，朝向圆心外侧
            double middle = Math.toRadians(angle + SWEEP / 2);
            // Places the label anchor on the sector's centre line, at 65% of the radius.
            float x = (float) (cx + radius * 0.65 * Math.cos(middle));
            float y = (float) (cy + radius * 0.65 * Math.sin(middle));
            canvas.save();
            // Rotating by the centre angle + 90 makes the text baseline tangent to the circle,
            // with the top of the text facing the rim.
            canvas.rotate(angle + SWEEP / 2 + 90, x, y);
            canvas.drawText(mPrizes[i], x, y, mTextPaint);
            canvas.restore();
        }
    }
}
