/*
 * Routes a tap on a subject list row to a screen. Rows whose is_list value is 0 open a detail
 * screen chosen by module type, passing the module id. Rows whose value is 1 open another
 * SubjectListActivity seeded with the row's id, type, name, cover and description.
 */
package com.zendalia.wanka.app.subject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zendalia.wanka.app.article.detail.ArticleDetailActivity;
import com.zendalia.wanka.app.content.model.HjSubjectList.HjSubjectItem;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.app.img.ImgDetailActivity;
import com.zendalia.wanka.app.video.VideoDetailActivity;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final SubjectListFragment fragment;

    SubjectItemClickListener(SubjectListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 列表的item的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting header rows maps the list position to items; a header gives a negative index
        // and a row past the data gives index >= size, and both return early.
        int index = position - fragment.listView.getHeaderViewsCount();
        if (index < 0 || index >= fragment.items.size()) {
            return;
        }
        HjSubjectItem item = fragment.items.get(index);

        Intent intent = new Intent();
        // is_list is held as a string and parsed here; a value that isn't an integer makes
        // parseInt throw NumberFormatException, and values other than 0 and 1 do nothing.
        switch (Integer.parseInt(item.getIs_list())) {
            case 0:
                // Constant-first equals means a null module_type raises no NullPointerException
                // and falls into the final else.
                String module_type = item.getModule_type();
                // Detail screens receive the module id, not the row's own id.
                intent.putExtra("id", item.getModule_id());
                // entertainment, judgement, strategy and mha all share the article detail screen.
                if (("entertainment").equals(module_type) || ("judgement").equals(module_type)
                        || ("strategy").equals(module_type) || ("mha").equals(module_type)) {
                    intent.setClass(fragment.activity, ArticleDetailActivity.class);
                } else if (("game").equals(module_type)) {
                    intent.setClass(fragment.activity, GameDetailActivity.class);
                } else if (("video").equals(module_type)) {
                    intent.setClass(fragment.activity, VideoDetailActivity.class);
                } else if (("gallery").equals(module_type)) {
                    intent.setClass(fragment.activity, ImgDetailActivity.class);
                } else {
                    // No screen shows other module types.
                    break;
                }
                fragment.startActivity(intent);
                break;
            case 1:
                String subjectId = item.getId();
                module_type = item.getModule_type();
                String title = item.getName();
                String desc = item.getDesc();
                // Unlike case 0, the nested list is keyed by the row's own id rather than its
                // module id.
                intent.putExtra("id", subjectId);
                intent.putExtra("module_type", module_type);
                intent.putExtra("title", title);
                intent.putExtra("img_url", item.getCover());
                intent.putExtra("desc", desc);
                intent.setClass(fragment.activity, SubjectListActivity.class);
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }

}
