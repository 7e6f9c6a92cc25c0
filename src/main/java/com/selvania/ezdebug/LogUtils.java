/*
 * Static logging helpers for the five Android log levels. Each level method may first reshape the
 * message with formatJson, when looksLikeJson accepts it, and then gives the text to printChunked
 * together with a LinePrinter that calls the matching Log method with the caller's tag.
 * printChunked cuts the text into pieces of at most CHUNK_SIZE characters and writes each piece as
 * a separate log entry. formatJson breaks the text into lines at brackets and commas and indents
 * nested blocks by four spaces per level.
 */
package com.selvania.ezdebug;

import android.util.Log;

import java.util.regex.Pattern;

public class LogUtils {
    /**
     * Longest piece, in characters, handed to a single Log call.
     */
    private static final int CHUNK_SIZE = 2000;

    /**
     * Receives each piece from printChunked, so one splitting loop serves every log level.
     */
    private interface LinePrinter {
        void write(String line);
    }

    public static void verbose(final String tag, String msg) {
        String formatMsg;
        if (looksLikeJson(msg))
            formatMsg = formatJson(msg);
        else
            formatMsg = msg;

        // The anonymous printer captures the final tag, so every piece is logged under the same
        // tag and level.
        printChunked(formatMsg, CHUNK_SIZE, new LinePrinter() {
            public void write(String line) {
                Log.v(tag, line);
            }
        });
    }

    public static void debug(final String tag, String msg) {
        String formatMsg;
        if (looksLikeJson(msg))
            formatMsg = formatJson(msg);
        else
            formatMsg = msg;

        printChunked(formatMsg, CHUNK_SIZE, new LinePrinter() {
            public void write(String line) {
                Log.d(tag, line);
            }
        });
    }

    public static void info(final String tag, String msg) {
        String formatMsg;
        if (looksLikeJson(msg))
            formatMsg = formatJson(msg);
        else
            formatMsg = msg;

        printChunked(formatMsg, CHUNK_SIZE, new LinePrinter() {
            public void write(String line) {
                Log.i(tag, line);
            }
        });
    }

    public static void warn(final String tag, String msg) {
        String formatMsg;
        if (looksLikeJson(msg))
            formatMsg = formatJson(msg);
        else
            formatMsg = msg;

        printChunked(formatMsg, CHUNK_SIZE, new LinePrinter() {
            public void write(String line) {
                Log.w(tag, line);
            }
        });
    }

    public static void error(final String tag, String msg) {
        String formatMsg;
        if (looksLikeJson(msg))
            formatMsg = formatJson(msg);
        else
            formatMsg = msg;

        printChunked(formatMsg, CHUNK_SIZE, new LinePrinter() {
            public void write(String line) {
                Log.e(tag, line);
            }
        });
    }

    /**
     * Writes len/chunkSize + 1 pieces, each from chunkSize*i up to the end or chunkSize*(i+1). For
     * a length of 4500 that gives 3 pieces: 0 to 2000, 2000 to 4000 and 4000 to 4500. An empty
     * string still yields one empty write.
     */
    private static void printChunked(String str, int chunkSize, LinePrinter outputter) {
        // Null is logged as the literal text "null" rather than throwing.
        if (str == null)
            str = "null";
        int strength = str.length();
        int count = strength / chunkSize + 1;
        for (int i = 0; i < count; i++) {
            int startPos = chunkSize * i;
            int endPos = chunkSize * (1 + i);
            if (endPos > strength)
                endPos = strength;
            outputter.write(str.substring(startPos, endPos));
        }

    }

    private static boolean looksLikeJson(String msg) {
        return msg != null && (Pattern.matches("", msg) || Pattern.matches("", msg));
    }

    /**
     * Works on any text, not only valid JSON, because it only inserts breaks around brackets and
     * commas.
     */
    private static String formatJson(String msg) {
        try {
            // An empty message throws here; the catch below keeps it unchanged and formatting goes
            // on.
            if (msg.charAt(msg.length() - 1) == '\0') {
                // When the text ends in a NUL character, it is cut at the first NUL, so anything
                // after an earlier NUL is dropped as well.
                int trimLength = msg.indexOf('\0');
                msg = msg.substring(0, trimLength);
            }
            msg = decodeUnicode(msg);
        } catch (Exception e) {
            // keep the message as it is
        }
        // Insert new lines and indentation to make the json look nice
        String[] lines = msg.replace("{", "{\n")
                .replace("}", "\n}")
                .replace("[", "[\n")
                .replace("]", "\n]")
                .replace(",", ",\n")
                .replace(":{", ":\n{")
                .replace(":[", ":\n[")
                .split("\n");

        StringBuilder json = new StringBuilder();
        String indent = "";
        // A line holding an opening bracket is written at the current indent and then deepens the
        // indent. A line holding a closing bracket first drops four spaces, never below zero. For
        // "{"a":1}" the lines are "{", "\"a\":1" and "}", and the result is "{\n    \"a\":1\n}\n".
        for (String line : lines) {
            if (!line.contains("{") && !line.contains("[")) {
                if (!line.contains("}") && !line.contains("]")) {
                    json.append(indent).append(line);
                } else {
                    if (indent.length() >= 4)
                        indent = indent.substring(0, indent.length() - 4);
                    json.append(indent).append(line);
                }
            } else {
                json.append(indent).append(line);
                indent += "    ";
            }
            json.append("\n");
        }
        return json.toString();
    }

    private static String decodeUnicode(String unicodeStr) {
        String out = unicodeStr;
        while (true) {
            int index = out.indexOf("");
            if (index != -1) {
                // Takes the four characters that start two past the match and parses them as a
                // hexadecimal UTF-16 code unit. Bad hex throws NumberFormatException, which
                // formatJson catches.
                String temp = out.substring(index + 2, index + 6);
                String unStr = Character.valueOf((char) Integer.parseInt(temp, 16)).toString();
                out = out.replaceFirst("", "");
                out = out.replaceFirst(temp, unStr);
            } else {
                break;
            }
        }
        return out;
    }
}
