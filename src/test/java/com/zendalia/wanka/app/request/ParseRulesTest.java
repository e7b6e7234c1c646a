/*
 * Feeds hand-built HTTP responses straight into the request classes' response handlers, with no
 * network involved, and checks which Got callbacks fire and with what values. response builds a
 * BasicHttpResponse with a UTF-8 body. games sends status 200 to onResponseParsed and any other
 * status to onHttpError. Because the handlers are called directly, the Got fields are read without
 * waiting. The tests cover paging flags, empty lists, empty and non-JSON bodies, and error
 * statuses whose body carries no usable error model.
 */
package com.zendalia.wanka.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.content.comment.CommentListRequest;
import com.zendalia.wanka.app.content.game.GameDetailRequest;
import com.zendalia.wanka.app.content.game.GameListTypedRequest;
import com.zendalia.wanka.app.content.model.HjGameCommentList.HjGameCommentItem;
import com.zendalia.wanka.app.content.model.HjGameDetail;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;
import com.zendalia.wanka.app.content.model.HjRecommendList.HjRecommendItem;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.content.recommend.RecommendListTask;
import com.zendalia.wanka.app.content.video.VideoListByCategoryLoader;
import com.zendalia.wanka.app.request.RequestTest.Got;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the request classes turn a response (status and body) into callback calls. */
@RunWith(RobolectricTestRunner.class)
public class ParseRulesTest {

	/**
	 * Robolectric's application, passed to each request class as its context.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The reason phrase is left empty. Only the status code and the body entity are read by these
	 * tests.
	 */
	static HttpResponse response(int status, String body) {
		BasicHttpResponse r = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
		r.setEntity(new StringEntity(body, "UTF-8"));
		return r;
	}

	/**
	 * Only exactly 200 goes to the success handler. A 201, for example, would take the onHttpError
	 * path.
	 */
	Got<HjGameItem> games(int status, String body) {
		Got<HjGameItem> got = new Got<HjGameItem>();
		GameListTypedRequest request = new GameListTypedRequest(app, "api/channel/hotgame", 1, got);
		if (status == 200) {
			request.onResponseParsed(response(status, body));
		} else {
			request.onHttpError(response(status, body));
		}
		return got;
	}

	@Test
	public void listPages() {
		// With total_cnt 13 and has_more 1, onList gets a total of 13 and more set to true, and
		// the second element's id is "8".
		Got<HjGameItem> more = games(200,
				"{\"total_cnt\":13,\"has_more\":1,\"list\":[{\"id\":\"7\"},{\"id\":\"8\"}]}");
		assertEquals(13, more.total);
		assertTrue(more.more);
		assertEquals("8", more.list.get(1).getId());
		assertFalse(games(200, "{\"total_cnt\":13,\"has_more\":0,\"list\":[{\"id\":\"9\"}]}").more);
		// A zero total with an empty list is reported through onEmpty rather than onList.
		assertTrue(games(200, "{\"total_cnt\":0,\"has_more\":0,\"list\":[]}").empty);
		// An empty body under status 200 is reported as a parse failure, and the 200 status is
		// kept.
		games(200, "").failed(200, ErrorCodes.PARSE_FAILED_CODE, ErrorCodes.PARSE_FAILED_MESSAGE);

		// Comments: only has_more 1 means more, and a zero total is empty whatever the list holds.
		Got<HjGameCommentItem> comments = new Got<HjGameCommentItem>();
		CommentListRequest request = new CommentListRequest(app, "101", 1, comments);
		// The same Got is reused for both responses. The second call sets empty without clearing
		// the fields the first call stored.
		request.onResponseParsed(response(200, "{\"total_cnt\":5,\"has_more\":2,\"list\":[{\"content\":\"a\"}]}"));
		assertEquals(5, comments.total);
		assertFalse(comments.more);
		request.onResponseParsed(response(200, "{\"total_cnt\":0,\"has_more\":1,\"list\":[{\"content\":\"a\"}]}"));
		assertTrue(comments.empty);
	}

	@Test
	public void detailOfEmptyBodyIsParseFailure() {
		Got<HjGameDetail> got = new Got<HjGameDetail>();
		new GameDetailRequest(app, "101", got).onResponseParsed(response(200, ""));
		got.failed(200, ErrorCodes.PARSE_FAILED_CODE, ErrorCodes.PARSE_FAILED_MESSAGE);
	}

	@Test
	public void bodyThatIsNotJson() {
		Got<HjVideoItem> videos = new Got<HjVideoItem>();
		// The two classes report the same non-JSON body differently. The video loader gives a data
		// error and the recommend task a parse failure, so each class's code is pinned here.
		new VideoListByCategoryLoader(app, "api/channel/videos", 1, videos).onResponseParsed(response(200, "<html>busy</html>"));
		videos.failed(200, ErrorCodes.DATA_ERROR_CODE, ErrorCodes.DATA_ERROR_MESSAGE);
		Got<HjRecommendItem> mixed = new Got<HjRecommendItem>();
		new RecommendListTask(app, 1, "api/channel/featured", mixed).onResponseParsed(response(200, "<html>busy</html>"));
		mixed.failed(200, ErrorCodes.PARSE_FAILED_CODE, ErrorCodes.PARSE_FAILED_MESSAGE);
	}

	@Test
	public void errorStatusWithoutErrorModel() {
		// (An error body with error_code and error_msg: RequestTest.errors, from the server.)
		games(502, "<html>Bad gateway</html>").failed(502, ErrorCodes.REQUEST_FAILED_CODE,
				ErrorCodes.REQUEST_FAILED_MESSAGE);
		// A JSON body with error_code but no error_msg still gives the generic request failure,
		// with the real status of 500 kept.
		games(500, "{\"error_code\":1001}").failed(500, ErrorCodes.REQUEST_FAILED_CODE,
				ErrorCodes.REQUEST_FAILED_MESSAGE);
	}
}
