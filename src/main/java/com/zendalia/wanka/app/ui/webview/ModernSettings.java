/*
 * Settings for SDK 8 and up: everything LegacySettings applies plus plugins turned on, while
 * initTheme is emptied so no browser theme is set.
 */
package com.zendalia.wanka.app.ui.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.webkit.WebSettings;

@TargetApi(8)
class ModernSettings extends LegacySettings {

    ModernSettings() {
    }

    @Override
    public void initTheme(final ContextThemeWrapper mCtx) {
    }

    @Override
    public void initWebSettings(Context ctx, WebSettings settings) {

        super.initWebSettings(ctx, settings);

        settings.setPluginState(WebSettings.PluginState.ON);
    }
}
