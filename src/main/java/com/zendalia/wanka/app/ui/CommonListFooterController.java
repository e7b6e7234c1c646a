/*
 * Tracks the load state of a list footer and shows a matching tip in its load_state_tips text
 * view. Each public setter changes the text and mCurrentState together, so getCurrentState
 * reflects the last setter called. Before any call it returns 0, which matches no STATE_ constant.
 */
package com.zendalia.wanka.app.ui;

import android.view.View;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

public class CommonListFooterController {

    private View mFootView;
    
    public final static int STATE_HAS_MORE = 1;// 下页有更多数据
    public final static int STATE_LOADING = 2;//正在加载数据
    public final static int STATE_NO_MORE = 3;//下页无更多数据
    public final static int STATE_EMPTY = 4;//列表无数据
    
    private int mCurrentState;
    
    private TextView mFootViewTips;
    
    public CommonListFooterController(View footView){
        mFootView = footView;
        mFootViewTips = (TextView) mFootView.findViewById(R.id.load_state_tips);
    }
    
    public int getCurrentState(){
        return mCurrentState;
    }
    
    public void setEmpty(){//设置空列表
        mFootViewTips.setText(R.string.list_foot_empty);
        mCurrentState = STATE_EMPTY;
    }
    
    /**
     * Changes only the text; mCurrentState keeps its previous value.
     */
    protected void setFootViewTips(int tip){
        mFootViewTips.setText(tip);
    }
    
    public void setHasMore(){//可加载数据
        mFootViewTips.setText(R.string.list_foot_show_more);
        mCurrentState = STATE_HAS_MORE;
    }
    
    public void setLoading(){//正在加载数据
        mFootViewTips.setText(R.string.list_foot_loading);
        mCurrentState = STATE_LOADING;
    }
    
    public void setNoMore(){//无更多数据
        mFootViewTips.setText(R.string.list_foot_no_more);
        mCurrentState = STATE_NO_MORE;
    }

}
