/*
 * Splits a multipart/form-data body on its boundary. Parts with a filename go into files under
 * their field name, and other parts go into fields as UTF-8 text. A Content-Type without a
 * boundary leaves both untouched.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data body: file parts into files, plain fields into fields. Part of the
 * replacement server.
 */
class Multipart {

    static void parse(byte[] raw, String contentType, JsonObject fields, Map<String, List<Backend.Upload>> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] boundary = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 > raw.length || (raw[start] == '-' && raw[start + 1] == '-')) {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    Backend.Upload upload = new Backend.Upload();
                    upload.name = file.group(1);
                    upload.data = data;
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(upload);
                } else {
                    fields.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
