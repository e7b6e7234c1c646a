/*
 * Binds one game id to a click listener; every click passes that id to the owning GameAdapter's
 * startGame, whichever view was tapped.
 */
package com.zendalia.wanka.app.ui;

import android.view.View;

class GameStartClickListener implements View.OnClickListener {
    final String gameId;
    final GameAdapter gameAdapter;

    GameStartClickListener(GameAdapter gameAdapter, String gameId) {
        this.gameAdapter = gameAdapter;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View view) {
        gameAdapter.startGame(gameId);
    }
}
