/*
 * Shows or hides GameImageListActivity's title bar and description layout with animations, working
 * only through that activity's static fields. Those fields must be set before any message arrives.
 * What 0 toggles by the title bar's current visibility and records the new state in barsVisible.
 * What 1 only hides and what 2 only shows, and both leave barsVisible unchanged.
 */
package com.zendalia.wanka.app.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ImageToggleHandler extends Handler
{
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // When fromGame is set, only the title bar toggles and the description layout is left as
        // it is.
        case 0:
            if (GameImageListActivity.titleBar.getVisibility() == View.VISIBLE && !GameImageListActivity.fromGame)
            {
                GameImageListActivity.barsVisible = false;
                GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleHideAnim);
                GameImageListActivity.titleBar.setVisibility(View.GONE);
                GameImageListActivity.descLayout.startAnimation(GameImageListActivity.descHideAnim);
                GameImageListActivity.descLayout.setVisibility(View.GONE);
            }
            else if (GameImageListActivity.titleBar.getVisibility() == View.GONE && !GameImageListActivity.fromGame)
            {
                GameImageListActivity.barsVisible = true;
                GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleShowAnim);
                GameImageListActivity.titleBar.setVisibility(View.VISIBLE);
                GameImageListActivity.descLayout.startAnimation(GameImageListActivity.descShowAnim);
                GameImageListActivity.descLayout.setVisibility(View.VISIBLE);
            }
            else if (GameImageListActivity.titleBar.getVisibility() == View.VISIBLE && GameImageListActivity.fromGame)
            {
                GameImageListActivity.barsVisible = false;
                GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleHideAnim);
                GameImageListActivity.titleBar.setVisibility(View.GONE);
            }
            else
            {
                // Reached when fromGame is set and the title bar is not VISIBLE, and also when
                // fromGame is clear and the title bar is INVISIBLE. In both cases only the title
                // bar is shown.
                GameImageListActivity.barsVisible = true;
                GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleShowAnim);
                GameImageListActivity.titleBar.setVisibility(View.VISIBLE);
            }
            break;

        case 1:
            // Only the title bar's visibility is checked; the description layout follows it even
            // if its own state differs.
            if (GameImageListActivity.titleBar.getVisibility() == View.VISIBLE)
            {
                GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleHideAnim);
                GameImageListActivity.titleBar.setVisibility(View.GONE);
                GameImageListActivity.descLayout.startAnimation(GameImageListActivity.descHideAnim);
                GameImageListActivity.descLayout.setVisibility(View.GONE);
            }
            break;

        case 2:
            if (GameImageListActivity.titleBar.getVisibility() == View.GONE)
            {
                GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleShowAnim);
                GameImageListActivity.titleBar.setVisibility(View.VISIBLE);
                GameImageListActivity.descLayout.startAnimation(GameImageListActivity.descShowAnim);
                GameImageListActivity.descLayout.setVisibility(View.VISIBLE);
            }
            break;

        default:
            break;
        }
    }
}
