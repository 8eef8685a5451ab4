package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.xdja.pams.common.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

/**
 * Stand-in for the subscription center's image upload at config RSS_SERVER_URL: uploadImg.do
 * stores the multipart part "img" and answers {"imgUrl","message","imgUUID","success"}; the image
 * is served back at img/UUID.
 */
public class RssServerStandIn implements HttpHandler {

    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        if (path.contains("/img/")) {
            reply = images.get(path.substring(path.lastIndexOf('/') + 1));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, Object> answer = new LinkedHashMap<>();
            FileItem img = upload(exchange);
            String uuid = UUID.randomUUID().toString().replace("-", "");
            if (img != null) {
                images.put(uuid, img.get());
            }
            answer.put("imgUrl", img == null ? "" : "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + path.replace("uploadImg.do", "img/" + uuid));
            answer.put("message", img == null ? "没有图片" : "上传成功");
            answer.put("imgUUID", img == null ? "" : uuid);
            answer.put("success", img != null);
            reply = Util.toJsonStr(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply == null ? new byte[0] : reply);
        }
    }

    /** The request's part "img", or null. */
    private static FileItem upload(HttpExchange exchange) throws IOException {
        try {
            List<FileItem> items = new FileUpload(new DiskFileItemFactory()).parseRequest(new RequestContext() {
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                public String getContentType() {
                    return exchange.getRequestHeaders().getFirst("Content-Type");
                }

                public int getContentLength() {
                    return -1;
                }

                public InputStream getInputStream() {
                    return exchange.getRequestBody();
                }
            });
            return items.stream().filter(item -> "img".equals(item.getFieldName())).findFirst().orElse(null);
        } catch (FileUploadException e) {
            return null;
        }
    }
}
