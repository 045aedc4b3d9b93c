/*
 * Stand-in, written for this project, for the GraphView chart library's line chart at the API
 * GraphActivity calls: each series is drawn as a line, optionally with the area under it filled.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class LineGraphView extends GraphView {

	private boolean drawBackground;

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	public void setDrawBackground(boolean drawBackground) {
		this.drawBackground = drawBackground;
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top,
			float width, float height, double minX, double maxX, double minY, double maxY, Paint paint) {
		if (values.length == 0) return;
		Path path = new Path();
		float bottom = top + height;
		float firstX = 0, lastX = 0;
		for (int i = 0; i < values.length; i++) {
			float x = left + (float) ((values[i].valueX - minX) / (maxX - minX) * width);
			float y = bottom - (float) ((values[i].valueY - minY) / (maxY - minY) * height);
			if (i == 0) {
				path.moveTo(x, y);
				firstX = x;
			} else {
				path.lineTo(x, y);
			}
			lastX = x;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		canvas.drawPath(path, paint);
		if (drawBackground) {
			path.lineTo(lastX, bottom);
			path.lineTo(firstX, bottom);
			path.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(60);
			canvas.drawPath(path, paint);
			paint.setAlpha(255);
		}
	}
}
