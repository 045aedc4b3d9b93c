package com.veltaren.meinschatztwo_2_0;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a dialog with the given title and text; its button closes it.
 */
public class Message {

	public Message(String title, String text, Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
