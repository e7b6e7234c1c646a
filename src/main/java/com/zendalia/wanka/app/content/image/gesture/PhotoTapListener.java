package com.zendalia.wanka.app.content.image.gesture;

import android.view.View;

/**
 * Told of a single tap on an image: inside the shown image as fractions of its size (0..1),
 * elsewhere in view coordinates.
 */
public interface PhotoTapListener {
	void onTap(View view, float x, float y);
}
