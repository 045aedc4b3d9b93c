/*
 * Stand-in, written for this project, for the GraphView chart library at the API GraphActivity
 * calls (the served 4.x releases have another API). It draws each series as a line in its colour
 * over labelled axes, with a legend. It neither zooms nor scrolls: the whole range is shown.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	public enum LegendAlign {
		TOP, MIDDLE, BOTTOM
	}

	public static class GraphViewData {
		final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	public static class GraphViewSeries {
		public final String description;
		final int color;
		public final GraphViewData[] values;

		public GraphViewSeries(String description, int color, GraphViewData[] values) {
			this.description = description;
			this.color = color;
			this.values = values;
		}
	}

	private static final int LABELS = 5;
	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showLegend;
	private LegendAlign legendAlign = LegendAlign.MIDDLE;
	private float legendWidth = 120;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		paint.setTextSize(20);
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public void setLegendAlign(LegendAlign legendAlign) {
		this.legendAlign = legendAlign;
	}

	public void setLegendWidth(float legendWidth) {
		this.legendWidth = legendWidth;
	}

	/** Accepted for the caller; this stand-in always shows the whole range. */
	public void setScalable(boolean scalable) {
	}

	/** Accepted for the caller; this stand-in always shows the whole range. */
	public void setScrollable(boolean scrollable) {
	}

	/** Label of an axis value; subclasses may format it their own way. */
	protected String formatLabel(double value, boolean isValueX) {
		return String.valueOf(value);
	}

	/** Draws one series inside the plot area, whose value range is given. */
	protected abstract void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top,
			float width, float height, double minX, double maxX, double minY, double maxY, Paint paint);

	@Override
	protected void onDraw(Canvas canvas) {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = 0, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (maxX < minX) {
			minX = 0;
			maxX = 1;
		}
		if (maxY <= minY) maxY = minY + 1;
		if (maxX == minX) maxX = minX + 1;

		float line = paint.getTextSize() * 1.5f;
		float left = paint.measureText(formatLabel(maxY, false)) + 10;
		float top = line;
		float width = getWidth() - left - paint.measureText(formatLabel(maxX, true));
		float height = getHeight() - top - line;
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText(title, left, paint.getTextSize(), paint);
		for (int i = 0; i < LABELS; i++) {
			double x = minX + (maxX - minX) * i / (LABELS - 1);
			double y = minY + (maxY - minY) * i / (LABELS - 1);
			float px = left + width * i / (LABELS - 1);
			float py = top + height - height * i / (LABELS - 1);
			canvas.drawLine(px, top, px, top + height, paint);
			canvas.drawLine(left, py, left + width, py, paint);
			canvas.drawText(formatLabel(x, true), px, top + height + paint.getTextSize(), paint);
			canvas.drawText(formatLabel(y, false), 0, py, paint);
		}
		for (GraphViewSeries s : series) {
			paint.setColor(s.color);
			drawSeries(canvas, s.values, left, top, width, height, minX, maxX, minY, maxY, paint);
		}
		if (showLegend) drawLegend(canvas, left + width - legendWidth, top, height, line);
	}

	private void drawLegend(Canvas canvas, float x, float top, float height, float line) {
		float legendHeight = line * series.size();
		float y = top;
		if (legendAlign == LegendAlign.MIDDLE) y = top + (height - legendHeight) / 2;
		else if (legendAlign == LegendAlign.BOTTOM) y = top + height - legendHeight;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(180, 100, 100, 100));
		canvas.drawRect(x, y, x + legendWidth, y + legendHeight, paint);
		for (GraphViewSeries s : series) {
			paint.setColor(s.color);
			canvas.drawRect(x + 5, y + 5, x + line - 5, y + line - 5, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(s.description, x + line, y + paint.getTextSize(), paint);
			y += line;
		}
	}
}
