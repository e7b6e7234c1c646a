/*
 * Updates the game comment screen from messages posted by the comment list and submit callbacks,
 * reading and writing the activity's package-private fields directly. The message code picks the
 * action: 1 and 2 switch to the empty or error view, 3 and 10 add a page of comments and advance
 * currentPage, 6 to 8 report on a submitted comment, and 9 shows or hides the soft keyboard. Being
 * a Handler, it runs each message on the looper thread it was created on, not on the callback's
 * thread.
 */
package com.zendalia.wanka.app.game;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.UiUtils;

class GameCommentHandler extends Handler {

    private final GameDetailCommentActivity activity;

    GameCommentHandler(GameDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // empty result
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.errorView.setVisibility(View.GONE);
                this.activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 2: // load failed
            {
                this.activity.loadingView.setVisibility(View.GONE);
                // With nothing listed yet the error view offers the retry.
                if (this.activity.commentData.isEmpty()) {
                    this.activity.errorView.setVisibility(View.VISIBLE);
                }
                // The pull-to-refresh indicator is closed here too, so a failed pull does not
                // leave it spinning.
                this.activity.commentList.onRefreshComplete();
                Bundle b = msg.getData();
                final int httpStatus = b.getInt("httpStatusCode");
                final int errorCode = b.getInt("errorCode");
            }

                break;

            case 3: // first page loaded
                // 获取评论数据
                this.activity.showComments(msg);
                if (this.activity.adapter != null)
                    this.activity.adapter.notifyDataSetChanged();
                // currentPage moves by one only after a page is shown, so it names the next page
                // to request.
                this.activity.currentPage++;
                this.activity.commentList.onRefreshComplete();
                break;
            case 10: // refreshed
                // 获取评论数据
                if (this.activity.commentData != null)
                    this.activity.commentData.clear();
                // A refresh drops the listed comments and restarts at page 1; the increment after
                // showComments leaves currentPage at 2, so the next load asks for page 2.
                this.activity.currentPage = 1;
                this.activity.showComments(msg);
                if (this.activity.adapter != null)
                    this.activity.adapter.notifyDataSetChanged();
                this.activity.currentPage++;
                this.activity.commentList.onRefreshComplete();
                break;

            case 8: // submit failed
                UiUtils.showToast(this.activity.context, this.activity.context.getResources().getText(R.string.comment_send_fail));
                break;
            case 7: // submit result with verify state
                // A submit result also closes the editor: the keyboard is hidden,
                // editCommentLayout is swapped for commentClickLayout and the text is cleared.
                this.activity.keyboardHiddenAfterSend = true;
                this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.commentEditText
                        .getWindowToken(), 0);
                this.activity.editCommentLayout.setVisibility(View.GONE);
                this.activity.commentClickLayout.setVisibility(View.VISIBLE);
                this.activity.commentEditText.setText(null);

                Bundle b = msg.getData();
                int verify = b.getInt("verify");
                int messageId = R.string.comment_verify_ing;
                // Only verify 0 gives comment_verify_fail; 1, 2 and any other value fall through
                // to comment_verify_ing, so for example verify 5 shows comment_verify_ing.
                switch (verify) {
                    case 0:
                        messageId = R.string.comment_verify_fail;
                        break;
                    case 1:
                    case 2:
                    default:
                        messageId = R.string.comment_verify_ing;
                        break;

                }
                UiUtils.showToast(this.activity.context, this.activity.context.getResources().getText(messageId));
                break;
            case 6: // empty comment
                UiUtils.showToast(this.activity.context, this.activity.context.getResources().getText(R.string.comment_need_content));
                break;
            case 9: // show or hide the input method
                // Any nonzero arg1 shows the keyboard and 0 hides it from the edit text's window;
                // toggleSoftInput flips the current state, so a show message while the keyboard is
                // already up hides it.
                boolean show = msg.arg1 != 0;
                InputMethodManager im = (InputMethodManager) (this.activity.commentEditText.getContext()
                        .getSystemService(Service.INPUT_METHOD_SERVICE));

                if (show) {
                    im.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    im.hideSoftInputFromWindow(this.activity.commentEditText.getWindowToken(),
                            0);
                }

                break;
        }
    }


}
