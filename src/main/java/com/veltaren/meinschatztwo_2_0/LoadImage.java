package com.veltaren.meinschatztwo_2_0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads the custom background, whose URI (content or file, as the image chooser returns it) the
 * settings hold.
 */
public class LoadImage {

	/**
	 * Returns null when the image cannot be read.
	 */
	public static Drawable FromFile(Context context, SettingsValues values) {
		String path = values.getBackgroundResourcePath();
		try {
			InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
			Drawable drawable = Drawable.createFromStream(in, path);
			in.close();
			return drawable;
		} catch (Exception e) {
			return null;
		}
	}
}
