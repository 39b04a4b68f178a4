// Stand-in for the app's backend: the video lecture pages, a lecture's PDF and the files a user downloads (a video, an e-book), and the e-books of an e-book course.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class DownloadRoutes {
    private final Store store;

    public DownloadRoutes(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.route("GET", "/video_lecture/{course}/{video}", this::videoPage);
        server.route("GET", "/video_lecture/{course}/{video}/file", this::videoFile);
        server.action("POST", "/api/v1/android/generic_handler", "get_ebooks_of_ebook_course", this::ebooks);
        server.route("GET", "/ebook/{course}/{ebook}/file", this::ebookFile);
        server.route("GET", "/static/pdf/{file}", this::lecturePdf);
    }

    private static JsonObject find(JsonElement list, String key, String id) {
        for (JsonElement element : list == null ? new JsonArray() : list.getAsJsonArray()) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject video(Request request) {
        JsonObject course = find(store.data().get("video_courses"), "id", request.param("course"));
        return course == null ? null : find(course.get("videos"), "id", request.param("video"));
    }

    private JsonObject ebookCourse(String id) {
        return find(store.data().get("ebook_courses"), "id", id);
    }

    /**
     * The player's page: it plays the lecture's file and answers the player's question for the
     * time to resume from (0 once the lecture has ended).
     */
    private Reply videoPage(Request request) {
        JsonObject video = video(request);
        if (video == null) {
            return Reply.notFound("video " + request.param("video"));
        }
        return Reply.html("<html><body style=\"margin:0;background:#000\"><video id=\"v\" src=\"/video_lecture/" + request.param("course")
                + "/" + request.param("video") + "/file\" controls autoplay style=\"width:100%;height:100%\"></video><script>"
                + "var v=document.getElementById('v');function getVideoPlayTimeForLaterResume(){return v.ended?0:v.currentTime;}</script>"
                + "</body></html>");
    }

    private Reply videoFile(Request request) {
        JsonObject video = video(request);
        if (video == null) {
            return Reply.notFound("video " + request.param("video"));
        }
        return Reply.bytes(("video " + video.get("id").getAsString() + ": " + video.get("title").getAsString() + ", "
                + video.get("duration").getAsString() + " s\n").getBytes(StandardCharsets.UTF_8), "video/mp4");
    }

    private Reply ebooks(Request request) {
        JsonObject course = ebookCourse(request.field("ebook_course_id", ""));
        if (course == null) {
            return Reply.fail("E-book course not found", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("ebooks")) {
            JsonObject ebook = element.getAsJsonObject();
            JsonArray row = new JsonArray();
            row.add(ebook.get("id"));
            row.add(ebook.get("title"));
            row.add(ebook.get("free"));
            rows.add(row);
        }
        JsonArray data = new JsonArray();
        data.add(course.get("id"));
        data.add(course.get("name"));
        data.add(course.get("image"));
        data.add(rows);
        return Reply.ok("E-books", data);
    }

    private Reply ebookFile(Request request) {
        JsonObject course = ebookCourse(request.param("course"));
        JsonObject ebook = course == null ? null : find(course.get("ebooks"), "id", request.param("ebook"));
        if (ebook == null) {
            return Reply.notFound("e-book " + request.param("ebook"));
        }
        return Reply.bytes(pdf(course.get("name").getAsString() + ": " + ebook.get("title").getAsString()).getBytes(StandardCharsets.US_ASCII), "application/pdf");
    }

    /**
     * A lecture's PDF, named by the url its video row gives ([url, title] in the video's pdfs).
     */
    private Reply lecturePdf(Request request) {
        String url = "/static/pdf/" + request.param("file");
        for (JsonElement course : store.data().getAsJsonArray("video_courses")) {
            for (JsonElement video : course.getAsJsonObject().getAsJsonArray("videos")) {
                JsonElement pdfs = video.getAsJsonObject().get("pdfs");
                for (JsonElement pdf : pdfs == null || pdfs.isJsonNull() ? new JsonArray() : pdfs.getAsJsonArray()) {
                    if (pdf.getAsJsonArray().get(0).getAsString().equals(url)) {
                        return Reply.bytes(pdf(pdf.getAsJsonArray().get(1).getAsString()).getBytes(StandardCharsets.US_ASCII), "application/pdf");
                    }
                }
            }
        }
        return Reply.notFound(url);
    }

    /**
     * A one-page PDF that shows the given line (printable ASCII only, so that offsets count bytes).
     */
    static String pdf(String line) {
        String text = "BT /F1 16 Tf 20 100 Td (" + line.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 500 200]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>stream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        return out.append(xref).append("trailer<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
    }
}
