/*
 * Holds the endpoint URLs and format templates for the content API, log uploads and web pages.
 * Templates are filled with String.format, so placeholders take arguments in order. For example,
 * articleListUrl with a game id, type 2 and page 1 fills game_id, type and pn in that sequence.
 * Fields built from baseApiUrl are concatenated once when the class initializes, so assigning
 * baseApiUrl later does not change them.
 */
package com.zendalia.wanka.app.request;

public final class ApiUrls {

	/** 数据接口 */
	public static String baseApiUrl = "http://data.portal.example/api/";
	/** 上传日志接口 */
	public static String logApiUrl = "http://log.portal.example/api/";

	/** H5接口 */
	public static String wapUrl = "http://data.portal.example/wap/";
	/** 层级列表 */
	public static String channelListUrl = baseApiUrl + "channel/getchannellist/?";
	/** 栏目页面 */
	public static String pageUrlFormat = "http://data.portal.example/%s?pn=%d";

	/** 游戏详情 */
	public static String gameByIdUrl = baseApiUrl + "game/getbyid?id=%s";
	/** 游戏攻略  */
	public static String articleListUrl = baseApiUrl + "article/getlistbygameid?game_id=%s&type=%d&pn=%d";
	/** 视频列表 */
	public static String videoListUrl = baseApiUrl + "video/getlistbygameid?game_id=%s&pn=%d";
	/** 视频详情 */
	public static String videoByIdUrl = baseApiUrl + "video/getbyid?id=%s";
	/** 图片详情 */
	public static String galleryByIdUrl = baseApiUrl + "gallery/getbyid?id=%s";
	/** 文章详情 */
	public static String articleByIdUrl = baseApiUrl + "article/getbyid?id=%s";
	/** 评论列表 */
	public static String commentListUrl = baseApiUrl + "comment/getlistbygameId?game_id=%s&pn=%d";
	/** 专题详情 */
	public static String albumDetailUrl = baseApiUrl + "album/getdetailbyid?id=%s&pn=%d";
	/** 本地游戏列表 */
	public static String localGameListUrl = baseApiUrl + "Game/getLocalGameList?";

	/**
	 * Not built from baseApiUrl, and it has no placeholders.
	 */
	public static String mobileArticleUrl = "http://m.portal.example/api/article/";

	/**
	 * String.format inserts type and q exactly as given, so any URL encoding of the keyword must
	 * happen before formatting.
	 */
	public static String searchUrl = baseApiUrl + "search/getbykeyword?type=%s&q=%s&pn=%d";

	/** 发布评论 */
	public static String publishCommentUrl = baseApiUrl + "game/publishcomment?game_id=%s";

	/** 投票 */
	public static String voteUrl = baseApiUrl + "%s/vote?id=%s";
}
