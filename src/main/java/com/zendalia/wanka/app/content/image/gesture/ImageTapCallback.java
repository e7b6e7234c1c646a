package com.zendalia.wanka.app.content.image.gesture;

/**
 * @ClassName: ImageTapCallback
 */
public interface ImageTapCallback {
}
