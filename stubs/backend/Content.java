/*
 * Part of the backend replacement (stands in for the community host's news and week API and the
 * www host's /cmsapi/ content, see BackendServer), written from the app's callers: CommunityFragment
 * and GetNewsTask (categories), GetNewsDetailTask (news of a category), the five fun-time fragments,
 * RecommendationFragment, TermsFragment, FeedbackFragment and FeedbackTask, WeekInfoTask and
 * WeekZeroTask. The content is read from the data files (BackendServer.dataDir()) on each request.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Content {

    // WeekInfoData's keys in order (WeekInfoTask, a JSON array of weeks 1..52).
    private static final String[] WEEK_KEYS = {"version_no", "id", "weekNo", "title", "summary", "mainPhotoUrl",
            "babyDevelopment", "babyDevelopmentUrl", "parentsLife", "parentsLifeUrl", "tips", "tipsUrl", "extraInfo",
            "extraInfoUrl", "WeekPhoto1", "WeekPhoto2", "WeekPhoto3", "sourceUrl", "lastUpdate", "forumUrl"};
    // WeekZeroModel's keys in order (WeekZeroTask, one object).
    private static final String[] WEEK_ZERO_KEYS = {"weekNo", "title", "summary", "mainPhotoUrl", "babyDevelopment",
            "babyDevelopmentUrl", "parentsLife", "parentsLifeUrl", "tips", "tipsUrl", "extraInfo", "extraInfoUrl",
            "WeekPhoto1", "WeekPhoto2", "WeekPhoto3", "sourceUrl", "lastUpdate", "version_no"};

    private final List<Map<String, String>> feedback = new ArrayList<>();

    // news/get-categories/{name}: a JSON array of {id, name}.
    Reply newsCategories(String name) {
        Map<?, ?> categories = (Map<?, ?>) data("news.json").get("categories");
        Object list = categories.get(name);
        return Reply.json(list != null ? list : new ArrayList<>());
    }

    // news/get-news/{category id}: a JSON array of {id, title, content, image_url, url}.
    Reply news(String categoryId) {
        Map<?, ?> news = (Map<?, ?>) data("news.json").get("news");
        Object list = news.get(categoryId);
        return Reply.json(list != null ? list : new ArrayList<>());
    }

    // funtime/get-{name}.asp: BedTimeModel {version_no, items, lastUpdate, recordcount}.
    Reply funtime(String name) {
        return listModel(BackendServer.dataDir().resolve("funtime").resolve(name + ".json"), "items");
    }

    // recommended/{name}.asp: RecommendationModel {version_no, sponsors, lastUpdate, recordcount}.
    Reply recommended(String name) {
        return listModel(BackendServer.dataDir().resolve("recommended").resolve(name + ".json"), "sponsors");
    }

    private Reply listModel(Path file, String listKey) {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        Map<?, ?> data = (Map<?, ?>) BackendServer.readData(file);
        List<?> items = (List<?>) data.get(listKey);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("version_no", text(data.get("version_no")));
        model.put(listKey, items);
        model.put("lastUpdate", text(data.get("lastUpdate")));
        model.put("recordcount", items.size());
        return Reply.json(model);
    }

    // terms/{lang}App.htm: {version_no, title, htmlBody}; the app Base64-decodes htmlBody
    // (Utills.DecodeString) and shows it with Html.fromHtml.
    Reply terms(String language) {
        Path file = BackendServer.dataDir().resolve("terms").resolve(language + ".json");
        if (!Files.isRegularFile(file)) {
            return null;
        }
        Map<?, ?> data = (Map<?, ?>) BackendServer.readData(file);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("version_no", text(data.get("version_no")));
        model.put("title", text(data.get("title")));
        model.put("htmlBody", Base64.getEncoder().encodeToString(text(data.get("html")).getBytes(StandardCharsets.UTF_8)));
        return Reply.json(model);
    }

    // feedback.htm, form POST {email, message (Base64 of UTF-8), app, cat}: stores it and
    // answers {Result}; the app treats "Success" as sent and shows any other Result text.
    Reply feedback(Request request) {
        String message = null;
        if (request.param("message") != null) {
            try {
                message = new String(Base64.getMimeDecoder().decode(request.param("message")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                message = null;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (message == null || message.trim().isEmpty()) {
            reply.put("Result", "The message could not be read.");
            return Reply.json(reply);
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("email", text(request.param("email")));
        entry.put("message", message);
        entry.put("app", text(request.param("app")));
        entry.put("cat", text(request.param("cat")));
        entry.put("received", OffsetDateTime.now().toString());
        synchronized (feedback) {
            feedback.add(entry);
        }
        reply.put("Result", "Success");
        return Reply.json(reply);
    }

    List<Map<String, String>> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    // week/get-weeks: a JSON array of WeekInfoData for weeks 1..52.
    Reply weeks() {
        Map<?, ?> data = data("weeks.json");
        List<Object> weeks = new ArrayList<>();
        for (Object record : (List<?>) data.get("weeks")) {
            String weekNo = text(((Map<?, ?>) record).get("weekNo"));
            weeks.add(week(data, (Map<?, ?>) record, weekNo, WEEK_KEYS));
        }
        return Reply.json(weeks);
    }

    // week/get-week-zero: one WeekZeroModel; its weekNo (100) is how the app stores week 0.
    Reply weekZero() {
        Map<?, ?> data = data("weeks.json");
        return Reply.json(week(data, (Map<?, ?>) data.get("weekZero"), "0", WEEK_ZERO_KEYS));
    }

    // Each key from the week's record, else from the URL patterns ({week} replaced), else from the
    // file (version_no, lastUpdate); "id" is the week number. Never null.
    private Map<String, Object> week(Map<?, ?> data, Map<?, ?> record, String week, String[] keys) {
        Map<?, ?> urls = (Map<?, ?>) data.get("urls");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            Object value;
            if (record.containsKey(key)) {
                value = record.get(key);
            } else if (urls.containsKey(key)) {
                value = text(urls.get(key)).replace("{week}", week);
            } else if (key.equals("id")) {
                value = text(record.get("weekNo"));
            } else {
                value = data.get(key);
            }
            out.put(key, value instanceof Number ? value : text(value));
        }
        return out;
    }

    private static Map<?, ?> data(String name) {
        return (Map<?, ?>) BackendServer.readData(BackendServer.dataDir().resolve(name));
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
