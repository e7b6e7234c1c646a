/*
 * Runs each endpoint family's request class for real against the stub portal server and checks the
 * parsed models that arrive through the callbacks. Got implements all four callback interfaces and
 * records whatever is reported. It sets done last in every callback, and await waits on that flag,
 * so a test reads the results only after one callback has completed. setUp grants two permissions
 * and starts the server, and tearDown stops it. Failure cases cover unknown ids, HTML or listless
 * bodies sent as 200, and a connection that cannot be made.
 */
package com.zendalia.wanka.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.content.ContentCallback;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.ExtendedListCallback;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.article.ArticleDetailTask;
import com.zendalia.wanka.app.content.article.GameNewsListTask;
import com.zendalia.wanka.app.content.comment.CommentListRequest;
import com.zendalia.wanka.app.content.comment.PublishCommentRequest;
import com.zendalia.wanka.app.content.game.GameDetailRequest;
import com.zendalia.wanka.app.content.game.GameListTypedRequest;
import com.zendalia.wanka.app.content.game.LocalGameListRequest;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.gamehot.GameHotListTask;
import com.zendalia.wanka.app.content.image.ImageDetailTask;
import com.zendalia.wanka.app.content.image.ImageListBaseTask;
import com.zendalia.wanka.app.content.image.ImageListTask;
import com.zendalia.wanka.app.content.like.SendLikeTask;
import com.zendalia.wanka.app.content.model.HjArticleDetail;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;
import com.zendalia.wanka.app.content.model.HjGameCommentList.HjGameCommentItem;
import com.zendalia.wanka.app.content.model.HjGameDetail;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;
import com.zendalia.wanka.app.content.model.HjImgDetail;
import com.zendalia.wanka.app.content.model.HjImgItem;
import com.zendalia.wanka.app.content.model.HjNavigationbarType.HjChannelItem;
import com.zendalia.wanka.app.content.model.HjRecommendList.HjRecommendItem;
import com.zendalia.wanka.app.content.model.HjSubjectList.HjSubjectItem;
import com.zendalia.wanka.app.content.model.HjVideoDetail;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.content.recommend.RecommendGameLoader;
import com.zendalia.wanka.app.content.recommend.RecommendListTask;
import com.zendalia.wanka.app.content.recommend.SubjectListLoader;
import com.zendalia.wanka.app.content.search.SearchGameLoader;
import com.zendalia.wanka.app.content.strategy.NavigationTask;
import com.zendalia.wanka.app.content.video.GameVideoListLoader;
import com.zendalia.wanka.app.content.video.VideoDetailLoader;
import com.zendalia.wanka.app.content.video.VideoListByCategoryLoader;
import com.zendalia.wanka.stubserver.PortalServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each endpoint family through the request class its screen uses, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	/** Captures whatever a request class reports through any of the app's callbacks. */
	static class Got<T> implements ListCallback<T>, ExtendedListCallback<T>, DetailCallback<T>, ContentCallback {
		/**
		 * Set last in each callback and read by await's condition, possibly from a different
		 * thread. Declaring it volatile makes the write visible to that reader.
		 */
		volatile boolean done;
		long total;
		boolean more;
		List<T> list;
		T detail;
		boolean empty;
		/**
		 * succ starts at -1, so a test can tell that onResult was never called apart from a
		 * reported 0.
		 */
		int status, code, succ = -1;
		String msg;

		public void onList(long total, boolean more, List<T> list) {
			this.total = total;
			this.more = more;
			this.list = list;
			done = true;
		}

		/**
		 * Stores the status fields first and then delegates to onList, so done is set only after
		 * the list is stored as well.
		 */
		public void onCachedList(long total, boolean more, List<T> list, int status, int code, String msg) {
			this.status = status;
			this.code = code;
			this.msg = msg;
			onList(total, more, list);
		}

		/**
		 * Leaves list null, so a test that expects a list after an empty result fails with a
		 * NullPointerException.
		 */
		public void onEmpty() {
			empty = true;
			done = true;
		}

		public void onDetail(T detail) {
			this.detail = detail;
			done = true;
		}

		public void onResult(int succ) {
			this.succ = succ;
			done = true;
		}

		public void onFailure(int status, int code, String msg) {
			this.status = status;
			this.code = code;
			this.msg = msg;
			done = true;
		}

		/**
		 * Waits through Portal.until until any callback has set done, and returns this so calls
		 * can be chained.
		 */
		Got<T> await() {
			Portal.until(() -> done);
			return this;
		}

		/**
		 * Compares the three values as one list, so a single failure message shows all of them. It
		 * does not wait, so callers await first when the request is asynchronous.
		 */
		void failed(int status, int code, String msg) {
			assertEquals(Arrays.asList(status, code, msg), Arrays.asList(this.status, this.code, this.msg));
		}
	}

	Application app;
	PortalServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Granted before any request class is built, so code that checks these permissions finds
		// them held.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		server = Portal.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void channelList() {
		Got<HjChannelItem> got = new Got<HjChannelItem>();
		new NavigationTask(app, got).execute();
		HjChannelItem first = got.await().list.get(0);
		// The stub lists 12 channels. The first is the mixed "Featured" channel, with at most 3
		// photos.
		assertEquals(12, got.list.size());
		assertEquals(Arrays.asList("Featured", "api/channel/featured", "mixed", 3),
				Arrays.asList(first.getChannel_name(), first.getApi_segment(), first.getContent_type(), first.getMax_photo_num()));
	}

	@Test
	public void mixedChannelPage() {
		Got<HjRecommendItem> got = new Got<HjRecommendItem>();
		new RecommendListTask(app, 1, "api/channel/featured", got).execute();
		got.await();
		assertEquals(6, got.list.size());
		assertTrue(got.more);
		HjRecommendItem item = got.list.get(0);
		// For items on the mixed channel, the id equals module_id. The ctime check shows that the
		// first item is no older than the sixth.
		assertEquals(item.getId(), item.getModule_id());
		assertTrue(Long.parseLong(item.getCtime()) >= Long.parseLong(got.list.get(5).getCtime()));
	}

	@Test
	public void articleChannelPage() {
		Got<HjArticleItem> got = new Got<HjArticleItem>();
		new GameHotListTask(app, "api/channel/guides", 1, got).execute();
		got.await();
		assertEquals(5, got.total);
		assertFalse(got.more);
		for (HjArticleItem a : got.list) {
			assertEquals("1", a.getArticle_type());
		}
		// thumb_image_list arrives as a string and is parsed by JsonUtils.parseStringList. The
		// first guide has three thumbnails.
		assertEquals(3, JsonUtils.parseStringList(got.list.get(0).getThumb_image_list()).size());
	}

	@Test
	public void pictureChannelSecondPage() {
		Got<HjImgItem> got = new Got<HjImgItem>();
		// Page 2 of the pictures channel holds the last two items, so more is false.
		new ImageListTask(app, "api/channel/pictures", 2, got).execute();
		got.await();
		assertEquals(2, got.list.size());
		assertFalse(got.more);
		assertEquals(4, JsonUtils.parseStringList(got.list.get(0).getThumb_image_list()).size());
	}

	@Test
	public void videoChannelPage() {
		Got<HjVideoItem> got = new Got<HjVideoItem>();
		new VideoListByCategoryLoader(app, "api/channel/videos", 1, got).execute();
		got.await();
		// total counts the whole channel (8), while the list holds only this page (6), so more is
		// true.
		assertEquals(8, got.total);
		assertEquals(6, got.list.size());
		assertTrue(got.more);
	}

	@Test
	public void albumChannelPage() {
		Got<HjSubjectItem> got = new Got<HjSubjectItem>();
		new SubjectListLoader(app, "api/channel/albums", 1, got).execute();
		HjSubjectItem first = got.await().list.get(0);
		assertTrue(got.more);
		// is_list and item_cnt arrive as strings, not numbers.
		assertEquals(Arrays.asList("501", "1", "7"), Arrays.asList(first.getId(), first.getIs_list(), first.getItem_cnt()));
	}

	@Test
	public void hotGamesByRating() {
		Got<HjGameItem> got = new Got<HjGameItem>();
		new GameListTypedRequest(app, "api/channel/hotgame", 1, got).execute();
		got.await();
		assertEquals(10, got.total);
		assertTrue(got.more);
		// The ratings are compared as integers parsed from strings, and each must be no higher
		// than the one before it.
		for (int i = 1; i < got.list.size(); i++) {
			assertTrue(Integer.parseInt(got.list.get(i - 1).getRating()) >= Integer.parseInt(got.list.get(i).getRating()));
		}
	}

	@Test
	public void gameDetail() {
		Got<HjGameDetail> got = new Got<HjGameDetail>();
		new GameDetailRequest(app, "101", got).execute();
		HjGameDetail.HjGameInfo info = got.await().detail.getInfo();
		assertEquals("Star Farm Saga", info.getGame_name());
		assertEquals(4, JsonUtils.parseStringList(info.getImage_list()).size());
		assertFalse(got.detail.getRec().getRelatedGames().isEmpty());
	}

	@Test
	public void articlesOfGameByType() {
		Got<HjArticleItem> got = new Got<HjArticleItem>();
		// With game 101 and the int arguments 1 and 2, the stub returns only article 203.
		new GameNewsListTask(app, "101", 1, 2, got).execute();
		got.await();
		assertEquals(1, got.list.size());
		assertEquals("203", got.list.get(0).getId());
	}

	@Test
	public void videosOfGame() {
		Got<HjVideoItem> got = new Got<HjVideoItem>();
		new GameVideoListLoader(app, "101", 1, got).execute();
		List<String> ids = new ArrayList<String>();
		for (HjVideoItem v : got.await().list) {
			ids.add(v.getId());
		}
		assertEquals(Arrays.asList("301", "302", "303"), ids);
	}

	@Test
	public void articleDetail() {
		Got<HjArticleDetail> got = new Got<HjArticleDetail>();
		new ArticleDetailTask(app, "201", got).execute();
		HjArticleDetail.HjArticleInfo info = got.await().detail.getInfo();
		assertEquals("Star Farm Saga beginner guide", info.getTitle());
		assertTrue(info.getContent().contains("<p>Plant wheat first.</p>"));
		assertEquals("101", got.detail.getRec().getRelatedGames().get(0).getId());
	}

	@Test
	public void videoDetail() {
		Got<HjVideoDetail> got = new Got<HjVideoDetail>();
		new VideoDetailLoader(app, "301", got).execute();
		HjVideoDetail.HjVideoInfo info = got.await().detail.getInfo();
		assertEquals("Star Farm Saga trailer", info.getTitle());
		assertEquals("http://m.portal.example/video/301.html", info.getUrls().get(0).getUrl());
		assertFalse(got.detail.getRec().getRelatedVideo().isEmpty());
	}

	@Test
	public void galleryDetail() {
		Got<HjImgDetail> got = new Got<HjImgDetail>();
		new ImageDetailTask(app, "401", got).execute();
		HjImgDetail.HjImgDetailInfo info = got.await().detail.getInfo();
		assertEquals(5, JsonUtils.parseStringList(info.getImage_list()).size());
		assertFalse(got.detail.getRec().getRelatedGalleries().isEmpty());
	}

	@Test
	public void publishedCommentIsListedFirst() {
		Got<Object> sent = new Got<Object>();
		// Posts a comment on game 102 and expects succ 1. The list that follows then has three
		// comments, with the new one first.
		new PublishCommentRequest(app, "102", "Calm & cosy", 0, sent).execute();
		assertEquals(1, sent.await().succ);
		Got<HjGameCommentItem> got = new Got<HjGameCommentItem>();
		new CommentListRequest(app, "102", 1, got).execute();
		got.await();
		assertEquals(3, got.total);
		assertEquals("Calm & cosy", got.list.get(0).getContent());
	}

	@Test
	public void albumDetailSecondPage() {
		Got<HjGameItem> got = new Got<HjGameItem>();
		// Album 502 has 7 games. Its second page starts at game 110 and is the last page.
		new RecommendGameLoader(app, "502", 2, got).execute();
		got.await();
		assertEquals(7, got.total);
		assertEquals("110", got.list.get(0).getId());
		assertFalse(got.more);
	}

	@Test
	public void searchGames() {
		Got<HjGameItem> got = new Got<HjGameItem>();
		new SearchGameLoader(app, got, "farm", 1, "game").execute();
		got.await();
		assertEquals(1, got.list.size());
		assertEquals("Star Farm Saga", got.list.get(0).getGame_name());
	}

	@Test
	public void installedPackagesMatchedToGames() {
		Got<HjGameItem> got = new Got<HjGameItem>();
		// Of the two installed package names, only the second matches a game known to the stub.
		new LocalGameListRequest(app, new ArrayList<String>(Arrays.asList("com.android.chrome", "com.sample.starfarm")), got)
				.execute();
		got.await();
		assertEquals(1, got.list.size());
		assertEquals("com.sample.starfarm", got.list.get(0).getPackage_name());
	}

	@Test
	public void voteIsCounted() throws Exception {
		// A one-element array lets the anonymous callback hand the body back out, because locals
		// it captures cannot be reassigned.
		final String[] body = new String[1];
		SendLikeTask task = new SendLikeTask(app, "401", "gallery");
		task.setCallback(new HttpCallback() {
			public void onNetworkError() {
			}

			public void onHttpError(HttpResponse response) {
			}

			public void onResponseParsed(HttpResponse response) {
				body[0] = JsonUtils.responseToString(response);
			}
		});
		task.execute();
		// Reads body[0] right after execute, so this relies on SendLikeTask having delivered its
		// callback by the time execute returns.
		assertEquals(1, new JSONObject(body[0]).getInt("succ"));
		Got<HjImgDetail> got = new Got<HjImgDetail>();
		new ImageDetailTask(app, "401", got).execute();
		// The approval_cnt returned by the vote must equal the one the gallery detail reports
		// afterwards, compared as strings.
		assertEquals(new JSONObject(body[0]).getString("approval_cnt"), got.await().detail.getInfo().getApproval_cnt());
	}

	/** A 200 body that is no JSON (an HTML page), or JSON without the list, is reported as a parse failure. */
	@Test
	public void malformedBodyIsAFailure() {
		// Used as an API path, this returns an HTML page with status 200. Each request class below
		// reports that page with its own error code.
		String html = "game/101.html";
		Got<HjSubjectItem> albums = new Got<HjSubjectItem>();
		new SubjectListLoader(app, html, 1, albums).execute();
		albums.await().failed(200, ErrorCodes.DATA_ERROR_CODE, ErrorCodes.DATA_ERROR_MESSAGE);
		Got<HjArticleItem> articles = new Got<HjArticleItem>();
		new GameHotListTask(app, html, 1, articles).execute();
		articles.await().failed(200, ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
		Got<HjGameItem> games = new Got<HjGameItem>();
		new GameListTypedRequest(app, html, 1, games).execute();
		games.await().failed(200, ErrorCodes.PARSE_FAILED_CODE, ErrorCodes.PARSE_FAILED_MESSAGE);
		Got<HjImgItem> pictures = new Got<HjImgItem>();
		// The channel-list endpoint returns valid JSON that lacks the picture list, and
		// ImageListTask reports it as a parse error.
		new ImageListTask(app, "api/channel/getchannellist", 1, pictures).execute();
		pictures.await().failed(200, ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
		Got<HjImgItem> found = new Got<HjImgItem>();
		// Overriding createRequest makes ImageListBaseTask parse the HTML body fetched by
		// GameHotListNetTask.
		new ImageListBaseTask(app, found) {
			protected HttpRequest createRequest() {
				return new GameHotListNetTask(app, html, 1);
			}
		}.execute();
		found.await().failed(200, ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
	}

	@Test
	public void errors() throws Exception {
		Got<HjGameDetail> unknown = new Got<HjGameDetail>();
		new GameDetailRequest(app, "999", unknown).execute();
		// For the unknown game, the stub's 404 status and its error code and message are passed
		// through unchanged.
		unknown.await().failed(404, 404, "no game 999");

		int closed;
		// Binding port 0 picks a free port, and closing the socket leaves nothing listening on it.
		// Routing the proxy there makes the connection fail, which is reported with status 0 and a
		// request failure.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		Got<HjVideoDetail> offline = new Got<HjVideoDetail>();
		new VideoDetailLoader(app, "301", offline).execute();
		offline.await().failed(0, ErrorCodes.REQUEST_FAILED_CODE, ErrorCodes.REQUEST_FAILED_MESSAGE);
		// Points the proxy back at the stub server, so later requests do not go to the closed
		// port.
		server.useAsProxy();
	}
}
