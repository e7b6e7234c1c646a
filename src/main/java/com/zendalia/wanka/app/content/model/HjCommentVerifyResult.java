package com.zendalia.wanka.app.content.model;

/**
 * Reply to a posted comment. succ is read directly: 0 means the check failed, other values that
 * the comment waits for review.
 */
public class HjCommentVerifyResult {
	public int succ;
}
