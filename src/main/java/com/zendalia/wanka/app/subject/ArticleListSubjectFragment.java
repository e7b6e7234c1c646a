/*
 * Shows one subject's articles on top of the shared article list base fragment. The subject id,
 * title, image URL and description come from the launching intent and are copied into the fragment
 * arguments; onCreate reads them back from there when the fragment is rebuilt through the empty
 * constructor. Each page is fetched by a RecommendArticleLoader for that id, and its callback
 * posts the result to this fragment's handler under the code the base passed to loadPage.
 */
package com.zendalia.wanka.app.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendalia.wanka.app.article.list.ArticleListBaseFragment;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.recommend.RecommendArticleLoader;

/**
 * Lint check suppressed because this fragment is built through a constructor that takes arguments;
 * it keeps the intent's extras in the fragment arguments, from which a recreated one reads them.
 */
@SuppressLint("ValidFragment")
public class ArticleListSubjectFragment extends ArticleListBaseFragment {
	private String id;
	private String title;
	private String imgUrl;
	private String desc;
	private static boolean showIcons = true;
	private Activity hostActivity;
	
	public ArticleListSubjectFragment() {
	}

	public ArticleListSubjectFragment(ImageLoader imageLoader,Intent intent,int listType,boolean isSubject){
		super(imageLoader, showIcons, listType, isSubject);
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		imgUrl = intent.getStringExtra("img_url");
		desc = intent.getStringExtra("desc");
		getArguments().putAll(intent.getExtras());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null id means the intent constructor did not set it, so the values are read from the
		// arguments under the same keys the intent extras used.
		if (id == null) {
			id = getArguments().getString("id");
			title = getArguments().getString("title");
			imgUrl = getArguments().getString("img_url");
			desc = getArguments().getString("desc");
		}
	}
	@Override
	protected void loadPage(int page, int messageWhat) {
		new RecommendArticleLoader(hostActivity, id,page, new ArticleListCallback(this, messageWhat)).execute();
	}
	@Override
	protected void setSubjectInfo(String title, String img_url, String desc) {
		 // Ignores the values passed in and always shows the subject taken from the intent or the
		 // arguments.
		 super.setSubjectInfo(this.title, this.imgUrl, this.desc);
	}
	@Override
	protected boolean isHotTagVisible() {
		 return false;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity=activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pullEnabled = true;
		View view=super.onCreateView(inflater, container, savedInstanceState);
		// refreshListView can only be used after super.onCreateView has built the view.
		refreshListView.setHeaderEnabled(false);
		return view;
	}
	
}
