/*
 * Used below SDK 7: only the base settings and no-op quota callbacks.
 */
package com.zendalia.wanka.app.ui.webview;

final class DefaultSettings extends VersionedSettings {

    DefaultSettings() {
    }

}
