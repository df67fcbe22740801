// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A plain view that draws one slice per entry of its data set (the set's colour for that index,
 * the entry's icon at the slice's middle), keeps one highlighted slice (drawn pulled out by the
 * set's selection shift) and reports selections, made in code or by a tap, to its listener.
 * Angles are in degrees, clockwise from three o'clock; the first slice starts at the rotation angle.
 * Settings that only affect looks elsewhere in the library are stored.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;
    private float rotationAngle = 270f;
    private boolean highlightPerTap = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private String noDataText = "No chart data available.";
    private final float[] extraOffsets = new float[4];

    private boolean usePercentValues, drawEntryLabels = true, rotationEnabled = true;
    private float dragDecelerationFrictionCoef, transparentCircleRadius, entryLabelTextSize;
    private int transparentCircleColor, transparentCircleAlpha, entryLabelColor;
    private Typeface centerTextTypeface, entryLabelTypeface;
    private int animationMillis;
    private TimeInterpolator animationEasing;

    // Worked out from the view's size and the offsets before each draw and each tap.
    private float centerX, centerY, radius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.STROKE);
        holePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density());
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Highlights slice x (the entry index) of the given data set. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        // dataSetIndex is not checked in this stub, so any index highlights in the single set; the
        // library's Chart clears the highlight when the index is out of range.
        highlightValue(new Highlight(x, dataSetIndex, -1), callListener);
    }

    /** Highlights the slice h names, or clears the highlight when h is null or names no slice. */
    public void highlightValue(Highlight h, boolean callListener) {
        PieEntry entry = h == null ? null : entryAt((int) h.getX());
        highlighted = entry == null ? null : h;
        if (callListener && listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, h);
            }
        }
        invalidate();
    }

    private PieEntry entryAt(int index) {
        PieDataSet set = data == null ? null : data.getDataSet();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    private float totalWeight() {
        float total = 0;
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            total += Math.abs(data.getDataSet().getEntryForIndex(i).getY());
        }
        return total;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private void computeGeometry(PieDataSet set) {
        float d = density();
        float left = extraOffsets[0] * d, top = extraOffsets[1] * d;
        float right = getWidth() - extraOffsets[2] * d, bottom = getHeight() - extraOffsets[3] * d;
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        float shift = set == null ? 0 : set.getSelectionShift() * d;
        radius = Math.max(0, Math.min(right - left, bottom - top) / 2 - shift);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        float total = set == null ? 0 : totalWeight();
        computeGeometry(set);
        if (total <= 0 || radius <= 0) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float d = density();
        float inner = drawHole ? radius * holeRadius / 100f : 0;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = 360f * Math.abs(entry.getY()) / total;
            boolean selected = highlighted != null && (int) highlighted.getX() == i;
            float outer = selected ? radius + set.getSelectionShift() * d : radius;
            // The ring between inner and outer is drawn as one thick arc along its middle.
            float mid = (outer + inner) / 2;
            float gap = mid > 0 ? (float) Math.toDegrees(set.getSliceSpace() * d / mid) : 0;
            if (gap >= sweep) {
                gap = 0;
            }
            slicePaint.setColor(set.getColor(i));
            slicePaint.setStrokeWidth(outer - inner);
            oval.set(centerX - mid, centerY - mid, centerX + mid, centerY + mid);
            canvas.drawArc(oval, angle + gap / 2, sweep - gap, false, slicePaint);

            Drawable icon = entry.getIcon();
            if (icon != null && set.isDrawIconsEnabled()) {
                double middle = Math.toRadians(angle + sweep / 2);
                float x = centerX + (float) Math.cos(middle) * mid + set.getIconsOffset().x * d;
                float y = centerY + (float) Math.sin(middle) * mid + set.getIconsOffset().y * d;
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (8 * d);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (8 * d);
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x - w / 2 + w, (int) y - h / 2 + h);
                icon.draw(canvas);
            }
            angle += sweep;
        }
        if (drawHole && Color.alpha(holePaint.getColor()) > 0) {
            canvas.drawCircle(centerX, centerY, inner, holePaint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            canvas.drawText(centerText.toString(), centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    /** A tap selects the slice under it; a tap outside the pie selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a tap is handled, so setRotationEnabled has no effect here; the library
        // also turns drags into rotation when rotation is enabled.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTap) {
            performClick();
            PieDataSet set = data == null ? null : data.getDataSet();
            float total = set == null ? 0 : totalWeight();
            computeGeometry(set);
            float dx = event.getX() - centerX, dy = event.getY() - centerY;
            int index = -1;
            if (total > 0 && Math.hypot(dx, dy) <= radius) {
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
                angle = ((angle % 360f) + 360f) % 360f;
                float end = 0;
                for (int i = 0; i < set.getEntryCount() && index == -1; i++) {
                    end += 360f * Math.abs(set.getEntryForIndex(i).getY()) / total;
                    if (angle < end || i == set.getEntryCount() - 1) {
                        index = i;
                    }
                }
            }
            // Tapping the slice that is already highlighted selects it again and calls
            // onValueSelected again; the library's touch listener instead clears the highlight and
            // calls onNothingSelected.
            highlightValue(index, 0, true);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The description and legend can be configured, but this stub never draws them, unlike the
     * library, which draws both.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
        textPaint.setTypeface(typeface);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * Like the setters below it, this only stores the value, which nothing here reads; the library
     * uses these settings when drawing value texts, entry labels and the transparent circle.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    /** Stored only: the stand-in draws the final chart at once. */
    public void animateY(int durationMillis, TimeInterpolator easing) {
        this.animationMillis = durationMillis;
        this.animationEasing = easing;
    }
}
