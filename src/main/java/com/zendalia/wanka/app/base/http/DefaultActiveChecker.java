/*
 * Implements ActiveChecker without any fields, so every instance behaves alike.
 */
package com.zendalia.wanka.app.base.http;

/**
 * Always enabled.
 */
public class DefaultActiveChecker implements ActiveChecker {

	@Override
	public boolean isEnabled() {
		return true;
	}
}
