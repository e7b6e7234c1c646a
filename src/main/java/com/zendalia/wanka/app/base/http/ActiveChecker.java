/*
 * A single yes-or-no check, isEnabled, with no arguments or state.
 */
package com.zendalia.wanka.app.base.http;

public interface ActiveChecker {

	boolean isEnabled();
}
