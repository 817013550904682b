/*
 * Finds every stream line of one type in FFmpeg-style output and returns one StreamInfo per match,
 * in order of appearance.
 */
package app.media.info;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.StreamInfo;

public class StreamParser {
    public static ArrayList<StreamInfo> parseStreams(String type, String output) {
        // Matches headers like "Stream #0:1[0x2](eng): ". Group 1 is the index pair, up to 15
        // bracket or id characters are skipped, and group 2 is an optional tag in parentheses.
        String genericRegex = "(?<=Stream #)(\\d+:\\d+)[\\[0-9A-Za-z\\]]{0,15}(\\([a-zA-z]*\\))*\\s*:\\s*";
        // Group 3 is the codec word after "<type>:", for example h264 from "Video: h264 (High)".
        String str = genericRegex + type + ":\\s*([a-zA-Z_0-9]+)";
        ArrayList<StreamInfo> streams = new ArrayList<>();
        Matcher m = Pattern.compile(str).matcher(output);
        try {
            while (m.find()) {
                StreamInfo stream = new StreamInfo(m.group(1), type, m.group(3));
                if (m.group(2) != null) {
                    m.group(2);
                }
                streams.add(stream);
            }
        } catch (Exception ignore) {
        }
        // Returns an empty list, never null, when nothing matches.
        return streams;
    }
}
