/*
 * Declares an empty final class with no fields or methods.
 */
package com.zendalia.wanka.app;

public final class PlaceholderIds {
}
