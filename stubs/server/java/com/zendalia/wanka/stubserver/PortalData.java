/*
 * Stand-in for the portal's HTTP servers, written for this project: the data of PortalServer and the
 * answers it computes from each request (paging by pn, search, lookups by id, posted comments, votes,
 * feedback, activation, update offer, placeholder images).
 */
package com.zendalia.wanka.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class PortalData {

	static final String IMG = "http://img.portal.example/";
	static final String PAGES = "http://m.portal.example/";
	static final String[] MODULE_OF_ARTICLE = { "", "strategy", "judgement", "entertainment", "mha" };

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final int pageSize;
	private final JsonArray channels;
	private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<String, List<JsonObject>>();
	private final List<JsonObject> albums;
	private final List<JsonObject> comments;
	private final JsonObject update;
	private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> activations = new ArrayList<Map<String, String>>();
	private long requestId = 1000;
	private int commentId = 9000;

	private PortalData(JsonObject root) {
		pageSize = root.get("page_size").getAsInt();
		channels = root.getAsJsonArray("channels");
		for (String kind : new String[] { "game", "article", "video", "gallery" }) {
			kinds.put(kind, objects(root.getAsJsonArray(kind.equals("gallery") ? "galleries" : kind + "s")));
		}
		for (String kind : new String[] { "article", "video", "gallery" }) {
			byNewest(kinds.get(kind));
		}
		albums = objects(root.getAsJsonArray("albums"));
		comments = byNewest(objects(root.getAsJsonArray("comments")));
		update = root.getAsJsonObject("update");
	}

	static PortalData load() {
		try (InputStream in = PortalData.class.getResourceAsStream("/portal-data.json")) {
			return new PortalData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	synchronized List<Map<String, String>> feedback() {
		return new ArrayList<Map<String, String>>(feedback);
	}

	synchronized List<Map<String, String>> activations() {
		return new ArrayList<Map<String, String>>(activations);
	}

	synchronized void setOffer(String sVer, int vcode, String force) {
		update.addProperty("s_ver", sVer);
		update.addProperty("vcode", vcode);
		update.addProperty("force", force);
		update.addProperty("d_url", "http://updates.example/download/wanka-" + sVer + ".apk");
	}

	synchronized Reply answer(String method, String rawPath, Map<String, String> q, byte[] body) {
		String path = rawPath == null ? "/" : rawPath.toLowerCase(Locale.ROOT);
		while (path.length() > 1 && path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		if (path.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
			return png(path);
		}
		if (path.endsWith(".apk")) {
			return new Reply(200, "application/vnd.android.package-archive", emptyZip());
		}
		if (path.matches("/(game|article|video|gallery)/[^/]+\\.html")) {
			String[] parts = path.substring(1, path.length() - 5).split("/");
			return infoPage(parts[0], parts[1]);
		}
		boolean post = "POST".equalsIgnoreCase(method);
		switch (path) {
		case "/api/channel/getchannellist":
			return channelList();
		case "/api/game/getbyid":
			return gameDetail(q.get("id"));
		case "/api/article/getbyid":
			return articleDetail(q.get("id"));
		case "/api/video/getbyid":
			return videoDetail(q.get("id"));
		case "/api/gallery/getbyid":
			return galleryDetail(q.get("id"));
		case "/api/article/getlistbygameid":
			return articlesOfGame(q);
		case "/api/video/getlistbygameid":
			return videosOfGame(q);
		case "/api/comment/getlistbygameid":
			return commentsOfGame(q);
		case "/api/album/getdetailbyid":
			return albumDetail(q);
		case "/api/search/getbykeyword":
			return search(q);
		case "/api/game/getlocalgamelist":
			return post ? localGames(body) : error(405, "POST only");
		case "/api/game/publishcomment":
			return post ? publishComment(q, body) : error(405, "POST only");
		case "/api/sdk/activate":
			return post ? activate(body) : error(405, "POST only");
		case "/api/suggest/add":
			return post ? addFeedback(body) : error(405, "POST only");
		case "/api/version/checkupdate":
			return checkUpdate(q);
		case "/api/version/notes":
			return updatePage(q.get("v"));
		default:
		}
		if (path.matches("/api/(game|article|video|gallery)/vote")) {
			return vote(path.split("/")[2], q.get("id"));
		}
		return channelPage(path, q);
	}

	private Reply channelList() {
		JsonArray list = new JsonArray();
		for (JsonElement e : channels) {
			JsonObject c = e.getAsJsonObject();
			JsonObject o = new JsonObject();
			for (String k : new String[] { "channel_name", "api_segment", "content_type" }) {
				o.addProperty(k, s(c, k));
			}
			o.addProperty("max_photo_num", c.get("max_photo_num").getAsInt());
			list.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("request_id", String.valueOf(++requestId));
		o.add("channel", list);
		return json(o);
	}

	/** A channel page: by the channel whose api_segment is the path, else by a content type as the last segment. */
	private Reply channelPage(String path, Map<String, String> q) {
		JsonObject channel = null;
		for (JsonElement e : channels) {
			if (path.equals("/" + s(e.getAsJsonObject(), "api_segment").toLowerCase(Locale.ROOT))) {
				channel = e.getAsJsonObject();
			}
		}
		if (channel == null) {
			channel = new JsonObject();
			channel.addProperty("content_type", path.substring(path.lastIndexOf('/') + 1));
			channel.addProperty("max_photo_num", 3);
		}
		String type = s(channel, "content_type");
		int photos = channel.get("max_photo_num").getAsInt();
		List<JsonObject> items;
		if (type.equals("mixed")) {
			items = new ArrayList<JsonObject>();
			for (String kind : new String[] { "article", "video", "gallery" }) {
				items.addAll(kinds.get(kind));
			}
			byNewest(items);
		} else if (type.equals("album")) {
			items = albums;
		} else if (kinds.containsKey(type)) {
			items = kinds.get(type);
		} else {
			return error(404, "no channel " + path);
		}
		items = filter(items, channel.getAsJsonObject("filter"));
		if (channel.has("sort")) {
			final String key = s(channel, "sort");
			items.sort(Comparator.comparingLong((JsonObject o) -> n(o, key)).reversed());
		}
		switch (type) {
		case "mixed":
			return json(page(items, q, false, o -> recommendItem(o, photos)));
		case "album":
			return json(page(items, q, true, this::subjectItem));
		default:
			return list(type, items, q, photos);
		}
	}

	private List<JsonObject> filter(List<JsonObject> items, JsonObject filter) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : items) {
			boolean keep = true;
			if (filter != null) {
				for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
					keep &= s(o, f.getKey()).equals(f.getValue().getAsString());
				}
			}
			if (keep) {
				out.add(o);
			}
		}
		return out;
	}

	/** One page of items of a kind, in the list model of that kind. */
	private Reply list(String kind, List<JsonObject> items, Map<String, String> q, int photos) {
		switch (kind) {
		case "game":
			return json(page(items, q, false, this::gameItem));
		case "article":
			return json(page(items, q, false, o -> articleItem(o, photos)));
		case "video":
			return json(page(items, q, true, this::videoItem));
		default:
			return json(page(items, q, false, o -> imgItem(o, photos)));
		}
	}

	private JsonObject page(List<JsonObject> all, Map<String, String> q, boolean textTotal,
			Function<JsonObject, JsonObject> item) {
		return page(all, pn(q.get("pn")), textTotal, item);
	}

	private JsonObject page(List<JsonObject> all, int pn, boolean textTotal, Function<JsonObject, JsonObject> item) {
		int from = (pn - 1) * pageSize;
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
			list.add(item.apply(all.get(i)));
		}
		JsonObject o = new JsonObject();
		if (textTotal) {
			o.addProperty("total_cnt", String.valueOf(all.size()));
		} else {
			o.addProperty("total_cnt", all.size());
		}
		o.addProperty("has_more", from + pageSize < all.size() ? 1 : 0);
		o.addProperty("request_id", ++requestId);
		o.add("list", list);
		return o;
	}

	private JsonObject gameItem(JsonObject g) {
		JsonObject o = props(g, "id", "game_name", "rating", "remark", "package_name");
		o.addProperty("icon", icon(g));
		o.addProperty("ctime", s(g, "ctime"));
		o.addProperty("mtime", s(g, "ctime"));
		return o;
	}

	private JsonObject articleItem(JsonObject a, int photos) {
		JsonObject o = props(a, "id", "title", "source", "article_type");
		o.addProperty("ctime", n(a, "ctime"));
		o.addProperty("thumb_image_list", textArray(images("article", a, photos)));
		o.addProperty("type_tag", s(game(a), "game_name"));
		o.addProperty("approval_cnt", s(a, "approval_cnt"));
		return o;
	}

	private JsonObject imgItem(JsonObject g, int photos) {
		JsonObject o = props(g, "id", "v_cnt", "approval_cnt", "title", "source", "desc", "refined", "keywords", "hot", "ctime");
		o.addProperty("dislike_cnt", "0");
		o.addProperty("cover", images("gallery", g, 1).get(0));
		o.addProperty("thumb_image_list", textArray(images("gallery", g, photos)));
		o.addProperty("type_tag", s(game(g), "game_name"));
		o.addProperty("mtime", s(g, "ctime"));
		return o;
	}

	private JsonObject videoItem(JsonObject v) {
		JsonObject o = props(v, "id", "approval_cnt", "title", "v_cnt", "source", "desc", "ctime", "hot", "refined", "keywords");
		o.addProperty("dislike_cnt", "0");
		o.addProperty("mtime", s(v, "ctime"));
		JsonArray urls = new JsonArray();
		urls.add(mUrl("video", v));
		o.addProperty("urls", urls.toString());
		o.addProperty("thumb", IMG + "video/" + s(v, "id") + "/thumb.jpg");
		o.addProperty("preview", IMG + "video/" + s(v, "id") + "/preview.jpg");
		o.addProperty("type_tag", s(game(v), "game_name"));
		return o;
	}

	/** A mixed-feed item for an article, video or gallery. */
	private JsonObject recommendItem(JsonObject x, int photos) {
		String kind = kindOf(x);
		JsonObject o = props(x, "id", "v_cnt", "title", "source", "approval_cnt", "keywords", "refined", "hot", "desc", "ctime");
		o.addProperty("module_id", s(x, "id"));
		o.addProperty("module_type", kind.equals("article") ? MODULE_OF_ARTICLE[(int) n(x, "article_type")] : kind);
		o.addProperty("article_type", s(x, "article_type"));
		o.addProperty("source_url", mUrl(kind, x));
		List<String> images = kind.equals("video") ? new ArrayList<String>() : images(kind, x, photos);
		o.addProperty("thumb_image_list", textArray(images));
		String thumb = kind.equals("video") ? IMG + "video/" + s(x, "id") + "/thumb.jpg" : images.isEmpty() ? "" : images.get(0);
		o.addProperty("thumb", thumb);
		o.addProperty("cover_thumb", thumb);
		o.addProperty("type_tag", s(game(x), "game_name"));
		o.addProperty("dislike_cnt", "0");
		o.addProperty("comment_cnt", "0");
		o.addProperty("mtime", s(x, "ctime"));
		return o;
	}

	private JsonObject subjectItem(JsonObject a) {
		JsonObject o = props(a, "id", "name", "desc", "is_list", "module_type", "module_id");
		o.addProperty("cover", IMG + "album/" + s(a, "id") + "/cover.jpg");
		o.addProperty("item_cnt", String.valueOf(a.has("items") ? a.getAsJsonArray("items").size() : 1));
		return o;
	}

	private JsonObject ref(JsonObject x, String... keys) {
		JsonObject o = props(x, keys);
		if (kindOf(x).equals("game")) {
			o.addProperty("icon", icon(x));
		} else if (kindOf(x).equals("gallery")) {
			o.addProperty("cover", images("gallery", x, 1).get(0));
		}
		return o;
	}

	private Reply gameDetail(String id) {
		JsonObject g = find("game", id);
		if (g == null) {
			return notFound("game", id);
		}
		JsonObject info = props(g, "id", "game_name", "rating", "developer", "type_tag", "level", "description",
				"package_name", "approval_cnt");
		info.addProperty("icon", icon(g));
		info.addProperty("image_list", textArray(images("game", g, Integer.MAX_VALUE)));
		info.addProperty("m_url", mUrl("game", g));
		JsonObject rec = new JsonObject();
		rec.add("relatedGames", refs(related("game", g), "id", "game_name"));
		return detail(info, rec);
	}

	private Reply articleDetail(String id) {
		JsonObject a = find("article", id);
		if (a == null) {
			return notFound("article", id);
		}
		inc(a, "v_cnt");
		JsonObject info = props(a, "id", "title", "source", "keywords", "article_type", "approval_cnt", "v_cnt");
		info.addProperty("ctime", n(a, "ctime"));
		StringBuilder html = new StringBuilder("<h3>").append(s(a, "title")).append("</h3>");
		for (String p : s(a, "body").split("\\|")) {
			html.append("<p>").append(p).append("</p>");
		}
		for (String src : images("article", a, Integer.MAX_VALUE)) {
			html.append("<p><img src=\"").append(src).append("\"/></p>");
		}
		info.addProperty("content", html.toString());
		info.addProperty("m_url", mUrl("article", a));
		JsonObject rec = new JsonObject();
		rec.add("relatedArticles", refs(related("article", a), "id", "title"));
		rec.add("relatedGames", refs(gamesAround(a), "id", "game_name"));
		return detail(info, rec);
	}

	private Reply videoDetail(String id) {
		JsonObject v = find("video", id);
		if (v == null) {
			return notFound("video", id);
		}
		inc(v, "v_cnt");
		JsonObject info = props(v, "id", "title", "ctime", "source", "desc", "keywords", "game_id", "approval_cnt", "v_cnt");
		JsonArray urls = new JsonArray();
		JsonObject url = new JsonObject();
		url.addProperty("url", mUrl("video", v));
		urls.add(url);
		info.add("urls", urls);
		info.addProperty("m_url", mUrl("video", v));
		JsonObject rec = new JsonObject();
		rec.add("relatedVideo", refs(related("video", v), "id", "title"));
		rec.add("relatedGames", refs(gamesAround(v), "id", "game_name"));
		return detail(info, rec);
	}

	private Reply galleryDetail(String id) {
		JsonObject g = find("gallery", id);
		if (g == null) {
			return notFound("gallery", id);
		}
		inc(g, "v_cnt");
		JsonObject info = props(g, "id", "title", "keywords", "desc", "approval_cnt", "v_cnt");
		info.addProperty("image_list", textArray(images("gallery", g, Integer.MAX_VALUE)));
		info.addProperty("m_url", mUrl("gallery", g));
		JsonObject rec = new JsonObject();
		rec.add("relatedGalleries", refs(related("gallery", g), "id", "title"));
		return detail(info, rec);
	}

	private Reply detail(JsonObject info, JsonObject rec) {
		JsonObject o = new JsonObject();
		o.add("info", info);
		o.add("rec", rec);
		return json(o);
	}

	/** Other items of the kind whose game shares the type tag: same game first, at most four. */
	private List<JsonObject> related(String kind, JsonObject x) {
		String gameId = kind.equals("game") ? s(x, "id") : s(x, "game_id");
		String tag = s(find("game", gameId), "type_tag");
		List<JsonObject> same = new ArrayList<JsonObject>();
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonObject o : kinds.get(kind)) {
			String g = kind.equals("game") ? s(o, "id") : s(o, "game_id");
			if (o != x && g.equals(gameId)) {
				same.add(o);
			} else if (o != x && s(find("game", g), "type_tag").equals(tag)) {
				near.add(o);
			}
		}
		same.addAll(near);
		return same.subList(0, Math.min(4, same.size()));
	}

	/** The item's game, then games of the same type tag. */
	private List<JsonObject> gamesAround(JsonObject x) {
		JsonObject g = game(x);
		List<JsonObject> out = new ArrayList<JsonObject>();
		if (g.has("id")) {
			out.add(g);
			out.addAll(related("game", g));
		}
		return out.subList(0, Math.min(3, out.size()));
	}

	private JsonArray refs(List<JsonObject> items, String... keys) {
		JsonArray a = new JsonArray();
		for (JsonObject o : items) {
			a.add(ref(o, keys));
		}
		return a;
	}

	private Reply articlesOfGame(Map<String, String> q) {
		String gameId = q.get("game_id");
		if (find("game", gameId) == null) {
			return notFound("game", gameId);
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject a : kinds.get("article")) {
			if (s(a, "game_id").equals(gameId) && (!q.containsKey("type") || s(a, "article_type").equals(q.get("type")))) {
				items.add(a);
			}
		}
		return list("article", items, q, 3);
	}

	private Reply videosOfGame(Map<String, String> q) {
		String gameId = q.get("game_id");
		if (find("game", gameId) == null) {
			return notFound("game", gameId);
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject v : kinds.get("video")) {
			if (s(v, "game_id").equals(gameId)) {
				items.add(v);
			}
		}
		return json(page(items, pn(q.get("pn")), true, this::videoItem));
	}

	private Reply commentsOfGame(Map<String, String> q) {
		String gameId = q.get("game_id");
		if (find("game", gameId) == null) {
			return notFound("game", gameId);
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject c : comments) {
			if (s(c, "game_id").equals(gameId)) {
				items.add(c);
			}
		}
		return json(page(items, q, false, JsonObject::deepCopy));
	}

	private Reply albumDetail(Map<String, String> q) {
		JsonObject album = null;
		for (JsonObject a : albums) {
			if (s(a, "id").equals(q.get("id"))) {
				album = a;
			}
		}
		if (album == null) {
			return notFound("album", q.get("id"));
		}
		String type = s(album, "module_type");
		String kind = kinds.containsKey(type) ? type : "article";
		List<JsonObject> items = new ArrayList<JsonObject>();
		JsonArray ids = album.has("items") ? album.getAsJsonArray("items") : new JsonArray();
		if (!album.has("items")) {
			ids.add(s(album, "module_id"));
		}
		for (JsonElement id : ids) {
			JsonObject o = find(kind, id.getAsString());
			if (o != null) {
				items.add(o);
			}
		}
		return list(kind, items, q, 3);
	}

	private Reply search(Map<String, String> q) {
		String type = String.valueOf(q.get("type"));
		String kind = type;
		String articleType = null;
		switch (type) {
		case "gonglue":
			articleType = "1";
			break;
		case "pingce":
			articleType = "2";
			break;
		case "bagua":
			articleType = "3";
			break;
		default:
			if (!kinds.containsKey(type)) {
				return error(400, "unknown search type " + type);
			}
		}
		if (articleType != null) {
			kind = "article";
		}
		String word = q.containsKey("q") ? q.get("q").trim().toLowerCase(Locale.ROOT) : "";
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject o : kinds.get(kind)) {
			String title = s(o, kind.equals("game") ? "game_name" : "title").toLowerCase(Locale.ROOT);
			if (!word.isEmpty() && title.contains(word) && (articleType == null || articleType.equals(s(o, "article_type")))) {
				items.add(o);
			}
		}
		return list(kind, items, q, 3);
	}

	/** Body: gzip (or plain) JSON {"pkgs":[{"pkg":..},..]}; answers the games among those packages. */
	private Reply localGames(byte[] body) {
		List<String> pkgs = new ArrayList<String>();
		try {
			byte[] text = body;
			if (body.length > 1 && (body[0] & 0xFF) == 0x1f && (body[1] & 0xFF) == 0x8b) {
				text = PortalServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
			}
			JsonObject o = JsonParser.parseString(new String(text, StandardCharsets.UTF_8)).getAsJsonObject();
			for (JsonElement e : o.getAsJsonArray("pkgs")) {
				pkgs.add(s(e.getAsJsonObject(), "pkg"));
			}
		} catch (IOException | RuntimeException e) {
			return error(400, "bad package list: " + e.getMessage());
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject g : kinds.get("game")) {
			if (pkgs.contains(s(g, "package_name"))) {
				items.add(g);
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject g : items) {
			list.add(gameItem(g));
		}
		JsonObject o = new JsonObject();
		o.addProperty("total_cnt", items.size());
		o.addProperty("has_more", 0);
		o.addProperty("request_id", ++requestId);
		o.add("list", list);
		return json(o);
	}

	/** Body content=<urlencoded>; an empty comment is refused (succ 0), others are listed at once (succ 1). */
	private Reply publishComment(Map<String, String> q, byte[] body) {
		String gameId = q.get("game_id");
		if (find("game", gameId) == null) {
			return notFound("game", gameId);
		}
		String content = form(body).get("content");
		JsonObject o = new JsonObject();
		if (content == null || content.trim().isEmpty()) {
			o.addProperty("succ", 0);
			return json(o);
		}
		JsonObject c = new JsonObject();
		c.addProperty("comment_id", String.valueOf(++commentId));
		c.addProperty("game_id", gameId);
		c.addProperty("game_rating", 0);
		c.addProperty("content", content.trim());
		c.addProperty("model", q.containsKey("device") ? q.get("device") : "unknown");
		c.addProperty("ctime", System.currentTimeMillis() / 1000);
		c.addProperty("author", "guest");
		comments.add(0, c);
		o.addProperty("succ", 1);
		return json(o);
	}

	/** A vote for an unknown id is refused with succ 0. */
	private Reply vote(String kind, String id) {
		JsonObject x = find(kind, id);
		JsonObject o = new JsonObject();
		o.addProperty("succ", x == null ? 0 : 1);
		if (x == null) {
			return json(o);
		}
		inc(x, "approval_cnt");
		o.addProperty("approval_cnt", s(x, "approval_cnt"));
		return json(o);
	}

	/** Body active_time=..&channel_id=..&sign=..; answers the server time as stime. */
	private Reply activate(byte[] body) {
		Map<String, String> f = form(body);
		if (!String.valueOf(f.get("active_time")).matches("\\d+") || f.get("sign") == null || f.get("sign").isEmpty()) {
			return error(400, "active_time and sign required");
		}
		activations.add(f);
		JsonObject o = new JsonObject();
		o.addProperty("stime", System.currentTimeMillis() / 1000);
		o.addProperty("succ", "1");
		return json(o);
	}

	/** Body: form-encoded message=..[&mobile=..][&email=..]. */
	private Reply addFeedback(byte[] body) {
		Map<String, String> f = form(body);
		JsonObject o = new JsonObject();
		boolean ok = f.get("message") != null && !f.get("message").trim().isEmpty();
		if (ok) {
			feedback.add(f);
		}
		o.addProperty("succ", ok ? 1 : 0);
		return json(o);
	}

	/** Offers the update to a client whose vcode is below the offer's; up_info is empty otherwise. */
	private Reply checkUpdate(Map<String, String> q) {
		String type = String.valueOf(q.get("type"));
		if (!type.equals("auto") && !type.equals("manu")) {
			return error(400, "type must be auto or manu");
		}
		String vcode = String.valueOf(q.get("vcode"));
		boolean offer = n(update, "vcode") > (vcode.matches("\\d{1,9}") ? Integer.parseInt(vcode) : 0);
		JsonObject o = new JsonObject();
		o.addProperty("s_ver", offer ? s(update, "s_ver") : q.containsKey("svr") ? q.get("svr") : "");
		o.addProperty("up_info", offer ? "http://updates.example/api/version/notes?v=" + s(update, "s_ver") : "");
		o.addProperty("force", offer ? s(update, "force") : "0");
		o.addProperty("d_url", offer ? s(update, "d_url") : "");
		return json(o);
	}

	private Reply updatePage(String version) {
		if (!s(update, "s_ver").equals(version)) {
			return html(404, "<html><body>No such version</body></html>");
		}
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"/><script>"
				+ "function showInstallOk(){document.getElementById('up').style.display='none';"
				+ "document.getElementById('in').style.display='block';}</script></head><body><h3>Version ")
				.append(version).append("</h3><ul>");
		for (JsonElement note : update.getAsJsonArray("notes")) {
			h.append("<li>").append(note.getAsString()).append("</li>");
		}
		h.append("</ul><button id=\"up\" onclick=\"HjWanKa_android_appUpdate.upnow()\">Update now</button>"
				+ "<button id=\"in\" style=\"display:none\" onclick=\"HjWanKa_android_appUpdate.installnow()\">Install</button>"
				+ "</body></html>");
		return html(200, h.toString());
	}

	private Reply infoPage(String kind, String id) {
		JsonObject x = find(kind, id);
		if (x == null) {
			return html(404, "<html><body>Not found</body></html>");
		}
		String title = s(x, kind.equals("game") ? "game_name" : "title");
		String text = s(x, kind.equals("game") ? "description" : kind.equals("article") ? "body" : "desc");
		return html(200, "<html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text.replace("|", "</p><p>") + "</p></body></html>");
	}

	/** A solid 64x64 PNG whose colour follows the path, so different images look different. */
	private static Reply png(String path) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new Reply(200, "image/png", out.toByteArray());
	}

	private static byte[] emptyZip() {
		byte[] zip = new byte[22];
		zip[0] = 0x50;
		zip[1] = 0x4b;
		zip[2] = 0x05;
		zip[3] = 0x06;
		return zip;
	}

	static Reply error(int status, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error_code", status);
		o.addProperty("error_msg", message);
		return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply notFound(String kind, String id) {
		return id == null ? error(400, "id required") : error(404, "no " + kind + " " + id);
	}

	private static Reply json(JsonObject o) {
		return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply html(int status, String text) {
		return new Reply(status, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject find(String kind, String id) {
		for (JsonObject o : kinds.get(kind)) {
			if (s(o, "id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	private JsonObject game(JsonObject x) {
		JsonObject g = find("game", s(x, "game_id"));
		return g == null ? new JsonObject() : g;
	}

	private String kindOf(JsonObject x) {
		for (Map.Entry<String, List<JsonObject>> e : kinds.entrySet()) {
			if (e.getValue().contains(x)) {
				return e.getKey();
			}
		}
		return "";
	}

	private static String icon(JsonObject g) {
		return IMG + "game/" + s(g, "id") + "/icon.png";
	}

	private static String mUrl(String kind, JsonObject x) {
		return PAGES + kind + "/" + s(x, "id") + ".html";
	}

	/** Image URLs of an item: game screenshots ("shots"), else its "img" pictures; at most max. */
	private static List<String> images(String kind, JsonObject x, int max) {
		List<String> out = new ArrayList<String>();
		long count = Math.min(max, n(x, kind.equals("game") ? "shots" : "img"));
		for (int i = 1; i <= count; i++) {
			out.add(IMG + kind + "/" + s(x, "id") + "/" + i + ".jpg");
		}
		if (out.isEmpty() && kind.equals("gallery")) {
			out.add(IMG + "gallery/" + s(x, "id") + "/1.jpg");
		}
		return out;
	}

	/** The app keeps image lists as a string holding a JSON array. */
	private static String textArray(List<String> items) {
		JsonArray a = new JsonArray();
		for (String s : items) {
			a.add(s);
		}
		return a.toString();
	}

	private static JsonObject props(JsonObject x, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, s(x, k));
		}
		return o;
	}

	private static void inc(JsonObject x, String key) {
		x.addProperty(key, n(x, key) + 1);
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? (key.endsWith("_cnt") ? "0" : "") : e.getAsString();
	}

	static long n(JsonObject o, String key) {
		String v = s(o, key);
		return v.matches("\\d+") ? Long.parseLong(v) : 0;
	}

	private static int pn(String v) {
		return v != null && v.matches("\\d{1,6}") && Integer.parseInt(v) > 0 ? Integer.parseInt(v) : 1;
	}

	private static Map<String, String> form(byte[] body) {
		return PortalServer.parseQuery(new String(body, StandardCharsets.ISO_8859_1));
	}

	private static List<JsonObject> objects(JsonArray a) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : a) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static List<JsonObject> byNewest(List<JsonObject> items) {
		Collections.sort(items, Comparator.comparingLong((JsonObject o) -> n(o, "ctime")).reversed());
		return items;
	}
}
