// Stand-in for the app's backend: the home feed's content (offers, current affairs and daily news, about-exam pages), the privacy policy page and the video and e-book courses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeRoutes {
    static final int NEWS_PAGE_SIZE = 10;
    private final Store store;

    public HomeRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("POST", "/api/v2/android/single_app_offers", this::offers);
        server.action("GET", "/api/v1/currentAffairs", "get_all_current_affairs", request -> news(request, "current_affairs"));
        server.action("GET", "/api/v1/currentAffairs", "get_all_daily_news", request -> news(request, "daily_news"));
        server.action("POST", "/api/v1/android/generic_handler", "get_ebook_courses_with_l2_id", this::ebookCourses);
        server.action("POST", "/api/v1/android/generic_handler", "get_about_exam_url", this::aboutExamUrl);
        server.action("POST", "/api/v2/android/generic_handler", "get_video_course_details_for_multi_course_dashboard_ui", this::videoCourseCards);
        server.route("GET", "/static/json/l2_single_pages/{client}/{file}", this::aboutExamCards);
        server.route("GET", "/static/about_exam/{file}", this::aboutExamPage);
        server.route("GET", "/static/media/android-wl-privacy-policy.html", this::privacyPolicy);
        server.route("GET", "/api/v1/exams/{id}/features", this::featureStatus);
        server.route("GET", "/api/v3/video_courses/{id}", this::videoCourse);
    }

    private JsonArray list(String key) {
        JsonElement value = store.data().get(key);
        return value == null ? new JsonArray() : value.getAsJsonArray();
    }

    private static JsonElement orNull(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null ? JsonNull.INSTANCE : value;
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Reply offers(Request request) {
        String examId = request.field("exam_id", "");
        String level = request.field("level", "");
        if (examId.isEmpty() || level.isEmpty()) {
            return Reply.fail("exam_id and level are required", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : list("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!offer.get("exam_id").getAsString().equals(examId) || !offer.get("level").getAsString().equals(level)) {
                continue;
            }
            JsonObject details = new JsonObject();
            for (String key : new String[]{"target_url", "coupon_code", "image_urls"}) {
                if (offer.has(key)) {
                    details.add(key, offer.get(key));
                }
            }
            JsonArray row = new JsonArray();
            row.add(details.toString());
            for (String key : new String[]{"offer_type", "package_id", "book_id", "pi_id"}) {
                row.add(orNull(offer, key));
            }
            rows.add(row);
        }
        return Reply.ok("Offers", rows);
    }

    private Reply news(Request request, String key) {
        Integer page = number(request.field("page"));
        if (page == null || page < 1) {
            return Reply.fail("Invalid page", null);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : list(key)) {
            items.add(element.getAsJsonObject());
        }
        items.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * NEWS_PAGE_SIZE; i < Math.min(items.size(), page * NEWS_PAGE_SIZE); i++) {
            JsonObject item = items.get(i);
            JsonArray row = new JsonArray();
            row.add(item.get("id"));
            row.add(item.get("title"));
            row.add(item.get("content"));
            row.add(item.get("date"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return Reply.ok("Page " + page, data);
    }

    private Reply ebookCourses(Request request) {
        Integer examId = number(request.field("l2_id"));
        if (examId == null) {
            return Reply.fail("l2_id is required", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : list("ebook_courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("l2_id").getAsInt() == examId) {
                JsonArray row = new JsonArray();
                row.add(course.get("id"));
                row.add(course.get("name"));
                row.add(course.get("image"));
                row.add(course.getAsJsonArray("ebooks").size());
                rows.add(row);
            }
        }
        return Reply.ok("E-book courses", rows);
    }

    private JsonObject aboutExam(String examId) {
        JsonElement about = store.data().has("about_exam") ? store.data().getAsJsonObject("about_exam").get(examId) : null;
        return about == null ? null : about.getAsJsonObject();
    }

    private Reply aboutExamUrl(Request request) {
        Integer examId = number(request.field("l2_id"));
        if (examId == null) {
            return Reply.fail("l2_id is required", null);
        }
        JsonObject about = aboutExam(String.valueOf(examId));
        if (about == null || !about.has("page")) {
            return Reply.ok("No page for this exam", null);
        }
        return Reply.ok("About exam", "http://" + request.header("Host") + about.get("page").getAsString());
    }

    private Reply aboutExamCards(Request request) {
        String file = request.param("file");
        JsonObject about = file.endsWith(".json") ? aboutExam(file.substring(0, file.length() - ".json".length())) : null;
        if (about == null || !about.has("page_data")) {
            return Reply.notFound(file);
        }
        JsonObject page = new JsonObject();
        page.add("page_data", about.get("page_data"));
        return Reply.raw(page);
    }

    private Reply aboutExamPage(Request request) {
        String path = "/static/about_exam/" + request.param("file");
        JsonObject pages = store.data().has("about_exam") ? store.data().getAsJsonObject("about_exam") : new JsonObject();
        for (String examId : pages.keySet()) {
            JsonObject about = pages.getAsJsonObject(examId);
            JsonObject exam = ExamRoutes.exam(store.data(), Integer.parseInt(examId));
            if (about.has("page") && about.get("page").getAsString().equals(path) && about.has("page_data")) {
                StringBuilder html = new StringBuilder("<html><body><h1>").append(exam == null ? "" : exam.get("name").getAsString()).append("</h1>");
                for (JsonElement card : about.getAsJsonArray("page_data")) {
                    html.append("<h2>").append(card.getAsJsonObject().get("card_title").getAsString()).append("</h2><p>")
                            .append(card.getAsJsonObject().get("card_desc").getAsString()).append("</p>");
                }
                return Reply.html(html.append("</body></html>").toString());
            }
        }
        return Reply.notFound(path);
    }

    /**
     * The privacy policy of the app named by the digest (the Base64 of [app name, developer name]).
     */
    private Reply privacyPolicy(Request request) {
        JsonArray names = new JsonParser().parse(new String(Base64.getDecoder().decode(request.field("digest", "").replace(' ', '+')), StandardCharsets.UTF_8)).getAsJsonArray();
        return Reply.html("<html><body><h1>" + names.get(0).getAsString() + "</h1><p>" + names.get(1).getAsString() + "</p><p>"
                + store.data().get("privacy_policy").getAsString() + "</p></body></html>");
    }

    private JsonObject videoCourse(int id) {
        for (JsonElement element : list("video_courses")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement validity(JsonObject course) {
        return course.has("validity_date") ? course.get("validity_date") : orNull(course, "validity_days");
    }

    private Reply featureStatus(Request request) {
        Integer examId = number(request.param("id"));
        if (examId == null) {
            return Reply.fail("Invalid exam", null);
        }
        JsonArray ids = new JsonArray();
        for (JsonElement element : list("video_courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("l2_id").getAsInt() == examId) {
                ids.add(course.get("id"));
            }
        }
        JsonObject exam = ExamRoutes.exam(store.data(), examId);
        JsonObject data = new JsonObject();
        data.add("video_course_ids", ids);
        data.addProperty("quiz_availability", exam != null && exam.has("quizes") && exam.getAsJsonArray("quizes").size() > 0);
        data.addProperty("about_exam_availability", aboutExam(String.valueOf(examId)) != null);
        data.addProperty("daily_news_and_current_affairs_availability", list("current_affairs").size() + list("daily_news").size() > 0);
        return Reply.ok("Features", data);
    }

    private Reply videoCourseCards(Request request) {
        JsonArray ids;
        try {
            ids = new JsonParser().parse(request.field("course_ids", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("course_ids must be a JSON array", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject course = videoCourse(id.getAsInt());
            if (course == null) {
                continue;
            }
            JsonArray row = new JsonArray();
            row.add(course.get("id"));
            row.add(course.get("name"));
            row.add(course.get("thumbnail"));
            row.add(course.getAsJsonArray("videos").size());
            row.add(validity(course));
            row.add(course.has("validity_date"));
            rows.add(row);
        }
        return Reply.ok("Video courses", rows);
    }

    /**
     * Course rows are positional: 0 id, 1 name, 2 exam, 3 thumbnail, 6 videos, 7 whether the
     * validity is a date, 8 validity, 9 highlights (JSON text), 10 default highlights; videos are
     * [id, title, duration, thumbnail, unlocked (free: no purchases are kept here), [[pdf url, pdf title]] or null].
     */
    private Reply videoCourse(Request request) {
        Integer id = number(request.param("id"));
        JsonObject course = id == null ? null : videoCourse(id);
        if (course == null) {
            return Reply.fail("Video course not found", null);
        }
        JsonArray videos = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            JsonArray row = new JsonArray();
            row.add(video.get("id"));
            row.add(video.get("title"));
            row.add(video.get("duration"));
            row.add(video.get("thumbnail"));
            row.add(video.get("free"));
            row.add(orNull(video, "pdfs"));
            videos.add(row);
        }
        JsonArray details = new JsonArray();
        details.add(course.get("id"));
        details.add(course.get("name"));
        details.add(course.get("l2_id"));
        details.add(course.get("thumbnail"));
        details.add(JsonNull.INSTANCE);
        details.add(JsonNull.INSTANCE);
        details.add(videos);
        details.add(course.has("validity_date"));
        details.add(validity(course));
        details.add(course.has("highlights") ? course.get("highlights").toString() : null);
        details.add(course.has("default_highlights") ? course.get("default_highlights") : new JsonArray());
        JsonObject data = new JsonObject();
        data.add("video_course_details", details);
        if (course.has("folders")) {
            Set<Integer> known = new HashSet<>();
            for (JsonElement video : course.getAsJsonArray("videos")) {
                known.add(video.getAsJsonObject().get("id").getAsInt());
            }
            JsonArray folders = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("folders")) {
                JsonObject folder = element.getAsJsonObject();
                JsonArray videoIds = new JsonArray();
                for (JsonElement videoId : folder.getAsJsonArray("videos")) {
                    if (known.contains(videoId.getAsInt())) {
                        videoIds.add(videoId);
                    }
                }
                JsonArray row = new JsonArray();
                row.add(folder.get("id"));
                row.add(folder.get("title"));
                row.add(videoIds);
                folders.add(row);
            }
            data.add("folder_details", folders);
        }
        return Reply.ok("Video course", data);
    }
}
