package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.xdja.pams.common.util.Util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote column, information and moments service at config JXMS_SERVER_URL. It
 * takes {"method","params"} as JSON, keeps what it is sent in memory, and answers
 * {"result":{"resultStatus","info"}}, status "1" done, or "0" with a message as info; the moments
 * methods answer {"status","message","list"} instead. It starts with a few topics and comments of
 * its own, as the real service holds what mobile clients post.
 */
public class JxmsServerStandIn implements HttpHandler {

    private final Map<String, Map<String, Object>> columns = new LinkedHashMap<>();
    private final Map<String, Object> grabConfigs = new HashMap<>();
    private final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    private int nextId = 1;

    public JxmsServerStandIn() {
        topics.put("T1", Map.of("topicId", "T1", "userId", "P001", "content", "今天值班"));
        topics.put("T2", Map.of("topicId", "T2", "userId", "P002", "content", "周末培训"));
        topics.put("T3", Map.of("topicId", "T3", "userId", "U404", "userName", "外部用户", "content", "你好"));
        comments.put("C1", Map.of("commentId", "C1", "topicId", "T1", "userId", "P002", "content", "辛苦"));
        comments.put("C2", Map.of("commentId", "C2", "topicId", "T1", "userId", "P005", "content", "收到"));
        comments.put("C3", Map.of("commentId", "C3", "topicId", "T1", "userId", "U404", "userName", "外部用户", "content", "赞"));
        comments.put("C4", Map.of("commentId", "C4", "topicId", "T2", "userId", "P001", "content", "报名"));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> request = Util.readValue(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8), Map.class);
        Map<String, Object> params = (Map<String, Object>) request.get("params");
        String method = (String) request.get("method");
        boolean moments = method.startsWith("Moment");
        String status = moments ? "status" : "resultStatus";
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            result.put(moments ? "list" : "info", call(method, params));
            result.put(status, "1");
        } catch (IllegalArgumentException e) {
            result.put(moments ? "message" : "info", e.getMessage());
            result.put(status, "0");
        }
        byte[] reply = Util.toJsonStr(moments ? result : Map.of("result", result))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Object call(String method, Map<String, Object> params) {
        switch (method) {
            case "QueryColumnList":
                return page(filter(columns.values(), params), params);
            case "addColumn":
                return add(columns, params, "status", "0");
            case "queryColumnDetail":
                return find(columns, params.get("id"));
            case "UpdateColumn":
                return edit(columns, params);
            case "StartColumn":
            case "StopColumn":
                find(columns, params.get("id")).put("status", "StartColumn".equals(method) ? "1" : "0");
                return params.get("id");
            case "GetColumnGrabConfigById":
                find(columns, params.get("columnId"));
                return grabConfigs.getOrDefault(String.valueOf(params.get("columnId")), Map.of("columnId", params.get("columnId")));
            case "UpdateColumnGrabConfig":
                find(columns, params.get("columnId"));
                grabConfigs.put(String.valueOf(params.get("columnId")), params);
                return params.get("columnId");
            case "QueryInformationList":
                return page(new ArrayList<>(articles.values()), params);
            case "AddInformation":
                return add(articles, params, "published", false);
            case "ViewInformation":
                return find(articles, params.get("articleId"));
            case "EditInformation":
                return edit(articles, params);
            case "PublishInformation":
                find(articles, params.get("articleId")).put("published", true);
                return params.get("articleId");
            case "DelInformation":
                find(articles, params.get("articleId"));
                return articles.remove(params.get("articleId")).get("id");
            case "MomentTopicList":
                return new ArrayList<>(topics.values());
            case "MomentCommentList":
                return filter(comments.values(), params);
            case "MomentTopicDelete":
                find(topics, params.get("topicId"));
                return List.of(topics.remove(params.get("topicId")).get("topicId"));
            case "MomentCommentDelete":
                find(comments, params.get("commentId"));
                return List.of(comments.remove(params.get("commentId")).get("commentId"));
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    /** Keeps a copy of the params under a new id, with the given state; returns the id. */
    private String add(Map<String, Map<String, Object>> items, Map<String, Object> params, String state, Object value) {
        Map<String, Object> item = new LinkedHashMap<>(params);
        item.put("id", String.valueOf(nextId++));
        item.put(state, value);
        items.put((String) item.get("id"), item);
        return (String) item.get("id");
    }

    /** Sets the item's fields from the params that are not null, all but its status; returns its id. */
    private static Object edit(Map<String, Map<String, Object>> items, Map<String, Object> params) {
        Map<String, Object> item = find(items, params.get("id"));
        params.forEach((key, value) -> {
            if (value != null && !"status".equals(key)) {
                item.put(key, value);
            }
        });
        return item.get("id");
    }

    private static Map<String, Object> find(Map<String, Map<String, Object>> items, Object id) {
        Map<String, Object> item = items.get(String.valueOf(id));
        if (item == null) {
            throw new IllegalArgumentException("不存在：" + id);
        }
        return item;
    }

    /** The items that match each non-blank filter field: name contained, channelId listed, others equal. */
    static List<Map<String, Object>> filter(Iterable<Map<String, Object>> items, Map<String, Object> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            boolean match = true;
            for (String key : new String[]{"id", "name", "channelId", "newsSourceType", "status", "topicId"}) {
                String want = params.get(key) == null ? "" : params.get(key).toString();
                String have = String.valueOf(item.get(key));
                match &= want.isEmpty() || ("name".equals(key) ? have.contains(want) : "channelId".equals(key)
                        ? Arrays.asList(have.split(",")).contains(want) : have.equals(want));
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    /** Page curPageNo (from 1) of pageSize items, as {rows, total}. */
    static Map<String, Object> page(List<?> items, Map<String, Object> params) {
        int pageNo = params.get("curPageNo") == null ? 1 : Integer.parseInt(params.get("curPageNo").toString());
        int pageSize = params.get("pageSize") == null ? 10 : Integer.parseInt(params.get("pageSize").toString());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("rows", items.subList(Math.min(items.size(), (pageNo - 1) * pageSize), Math.min(items.size(), pageNo * pageSize)));
        page.put("total", items.size());
        return page;
    }
}
