package com.xdja.pams.common.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * JSON conversion, response writing and string checks shared by the handlers and services.
 */
public class Util {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Reads JSON into the type; element types, when given, are its type parameters, e.g.
     * (Map.class, String.class, String.class) for Map&lt;String,String&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <T> T readValue(String json, Class<?> type, Class<?>... elementTypes) throws IOException {
        JavaType javaType = elementTypes.length == 0 ? MAPPER.getTypeFactory().constructType(type)
                : MAPPER.getTypeFactory().constructParametricType(type, elementTypes);
        return (T) MAPPER.readValue(json, javaType);
    }

    public static String toJsonStr(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Writes the text as UTF-8 plain text. */
    public static void writeUtf8Text(HttpServletResponse response, String text) {
        write(response, "text/plain", text);
    }

    /** Writes the text as UTF-8 HTML, the reply type that a form posted into a frame reads. */
    public static void writeUtf8Text1(HttpServletResponse response, String text) {
        write(response, "text/html", text);
    }

    public static void writeUtf8JSON(HttpServletResponse response, String text) {
        write(response, "application/json", text);
    }

    private static void write(HttpServletResponse response, String contentType, String text) {
        response.setContentType(contentType + ";charset=UTF-8");
        try {
            response.getWriter().write(text);
            response.getWriter().flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the value is null or blank. */
    public static boolean varCheckEmp(String value) {
        return value == null || value.trim().length() == 0;
    }
}
