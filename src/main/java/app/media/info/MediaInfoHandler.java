/*
 * Builds a MediaInfo from the text of an FFmpegKit run and passes it to the callback. All parsing
 * happens in onFailure, and only when the run was not cancelled; the other handler methods do
 * nothing. Each value is pulled out of the message with its own regex or substring search. A
 * failed search or parse falls back to a default instead of stopping the whole parse. The public
 * fileName and filePath fields are read during the parse, so they must be set before the run
 * reports back.
 */
package app.media.info;

import android.util.Log;

import com.arthenica.ffmpegkit.usecase.ExecuteBinaryResponseHandler;
import com.arthenica.ffmpegkit.usecase.FFmpegKitUseCase;
import com.example.mutevideo.constants.FileFormat;

import util.FormatConverter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.StreamInfo;

public class MediaInfoHandler extends ExecuteBinaryResponseHandler {
    public MediaInfoCallback mediaInfoCallback;
    public String fileName;
    public String filePath;
    public FFmpegKitUseCase mediaInfoTask;
    /**
     * Reset to false right before the callback runs.
     */
    public boolean busy = false;

    public MediaInfoHandler(FFmpegKitUseCase mediaInfoTask, MediaInfoCallback mediaInfoCallback) {
        this.mediaInfoTask = mediaInfoTask;
        this.mediaInfoCallback = mediaInfoCallback;
    }

    public interface MediaInfoCallback {
        void onSuccessParsingMediaInfo(MediaInfo mediaInfo);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onFailure(Boolean cancelled, String message) {
        // A cancelled run produces no MediaInfo and no callback.
        if (!cancelled) {
            Log.d("MEDIAINFOEXTRACT", "onFailure: " + fileName + " " + message);
            // filePath must be non-null here, otherwise path.contains below throws
            // NullPointerException.
            String path = filePath;
            // Each stream type is matched separately over the full message, and each call returns
            // its own list.
            ArrayList<StreamInfo> audioStreams = StreamParser.parseStreams("Audio", message);
            ArrayList<StreamInfo> subtitleStreams = StreamParser.parseStreams("Subtitle", message);
            ArrayList<StreamInfo> videoStreams = StreamParser.parseStreams("Video", message);
            int rotation = 0;
            try {
                // The -* skips a minus sign, so "rotate          : -90" and "rotate: 90" both give
                // 90.
                Pattern rotatePattern = Pattern.compile("rotate\\s*:\\s*-*\\s*(\\d+)");
                Matcher matcher = rotatePattern.matcher(message);
                if (matcher.find()) {
                    rotation = Integer.parseInt(matcher.group(1));
                } else {
                    // This is the fallback form, for example "rotation of -90.00 degrees". Group 2
                    // keeps only the leading digits, giving 90.
                    Matcher matcher2 = Pattern.compile(".*rotation of -?((\\d+).*) degrees").matcher(message);
                    if (matcher2.find()) {
                        rotation = Integer.parseInt(matcher2.group(2));
                    }
                }
            } catch (Exception e) {
                // Only a digit run too large for int reaches here, and rotation then stays 0.
                Log.d("RotateExcept", "getRotationFromMessage: " + e);
            }
            Matcher matcher3 = Pattern.compile("Audio:(.* )(\\d+)(\\s*kb\\/s)").matcher(message);
            try {
                if (matcher3.find()) {
                    Integer.parseInt(matcher3.group(2));
                }
            } catch (Exception ignore) {
            }
            // The last "Audio:" and the last "Hz" are used, so with several audio streams the
            // final one wins. For "Audio: aac, 44100 Hz, stereo", audioSection is "Audio: aac,
            // 44100 " and the text after its last comma trims to 44100.
            int sampleRate = 0;
            try {
                if (message.contains("Audio:")) {
                    int audioIndex = message.lastIndexOf("Audio:");
                    int hzIndex = message.lastIndexOf("Hz");
                    // When the last "Hz" comes before the last "Audio:", the sample rate stays 0.
                    if (hzIndex > audioIndex) {
                        String audioSection = message.substring(audioIndex, hzIndex);
                        String rateText = audioSection.substring(audioSection.lastIndexOf(',') + 1).trim();
                        sampleRate = Integer.parseInt(rateText);
                    }
                }
            } catch (Exception ignore) {
            }
            try {
                String audioInfo = message.substring(message.indexOf("Audio:") + 6, message.indexOf(10, message.indexOf("Audio:"))).toLowerCase();
                if (audioInfo.contains("mono")) {
                } else if (audioInfo.contains("stereo")) {
                }
            } catch (Exception ignore) {
            }
            // Reads the overall "bitrate: N kb/s" figure, or 0 when it is absent.
            Matcher m = Pattern.compile("bitrate: (\\d+)\\s+kb\\/s").matcher(message);
            int videoBitrate = m.find() ? Integer.parseInt(m.group(1)) : 0;
            String frameRate = null;
            // Group 8 is the number just before "fps" on a Video stream line, for example 29.97
            // from ", 29.97 fps,". The fps part is optional and the loop keeps the last match, so
            // a later video line without fps sets frameRate back to null.
            Matcher frameRateMatcher = Pattern.compile("(?<=Stream #)(\\d+:\\d+)[\\[0-9A-Za-z\\]]{0,15}(\\([a-zA-z]*\\))*\\s*:\\s*Video:\\s*([a-zA-Z_0-9]+)((.*)((\\s+|,)(\\d+(.\\d+)*)\\s*fps\\s*))*").matcher(message);
            while (frameRateMatcher.find()) {
                frameRate = frameRateMatcher.group(8);
            }
            int outputHeight = 0;
            int outputWidth = 0;
            // Group 5 is the first WxH token on the first Video stream line, for example
            // 1920x1080.
            Matcher resMatcher = Pattern.compile("(?<=Stream #)(\\d+:\\d+)[\\[0-9A-Za-z\\]]{0,15}(\\([a-zA-z]*\\))*\\s*:\\s*Video:\\s*([a-zA-Z_0-9]+)(.*,|.*, |.*,)(\\d+x\\d+)").matcher(message);
            try {
                if (resMatcher.find()) {
                    String resolution = resMatcher.group(5);
                    // For any rotation other than 0 or 180 the sides swap, so 1920x1080 with
                    // rotation 90 gives width 1080 and height 1920.
                    int width = Integer.parseInt(resolution.split("x")[rotation != 0 && rotation != 180 ? 1 : 0]);
                    int height = Integer.parseInt(resolution.split("x")[rotation != 0 && rotation != 180 ? 0 : 1]);
                    outputHeight = height;
                    outputWidth = width;

                } else {
                    outputHeight = 0;
                    outputWidth = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A resolution that cannot be parsed falls back to 640x480, while no Video match
                // at all gives 0x0.
                outputHeight = 480;
                outputWidth = 640;
            }
            String fileExt;
            // The extension is everything after the last dot in the whole path, so a dot in a
            // directory name also counts. A path with no dot gives null.
            if (path.contains(".")) {
                fileExt =  path.substring(path.lastIndexOf(".") + 1);
            } else {
                fileExt = null;
            }
            int outputWidth2 = outputWidth;
            int outputHeight2 = outputHeight;
            long videoDuration = -1;
            try {
                // Takes the hh:mm:ss.ff figure after "Duration:". The dot becomes a colon so that
                // split yields four parts, and a value with no fraction gets ":00" appended.
                Matcher dm = Pattern.compile("(?<=Duration:).* (\\d+:\\d+:\\d+.\\d*)").matcher(message);
                if (dm.find()) {
                    String videoTotalDuration = dm.group(1);
                    if (videoTotalDuration.contains(".")) {
                        videoTotalDuration = videoTotalDuration.replace('.', ':');
                    } else {
                        videoTotalDuration += ":00";
                    }
                    String[] arr = videoTotalDuration.split(":");

                    // The fraction is scaled by its length: 5 becomes 500, 45 becomes 450, and 456
                    // stays 456. For example, 00:01:02.45 gives 450 + 2000 + 60000 + 0 = 62450.
                    int multi = 1;
                    if (arr[3].length() == 2) {
                        multi = 10;
                    } else if (arr[3].length() == 1) {
                        multi = 100;
                    }
                    int milliSecond = Integer.parseInt(arr[3]) * multi;
                    int second = Integer.parseInt(arr[2]) * 1000;
                    int minute = Integer.parseInt(arr[1]) * 60 * 1000;
                    // The sum is computed in int and only then widened to long, so an hour count
                    // above 596 overflows.
                    int hour = Integer.parseInt(arr[0]) * 60 * 60 * 1000;
                    videoDuration = (milliSecond + second + minute + hour);
                }
            } catch (Exception e) {
                // Any parse error leaves the duration at -1.
                videoDuration = -1;
            }

            // fileExt is null here when the path has no dot.
            FileFormat format = FormatConverter.fromExtension(fileExt);
            MediaInfo mediaInfo = new MediaInfo(path);
            mediaInfo.bitrate = videoBitrate;
            mediaInfo.width = outputWidth2;
            mediaInfo.height = outputHeight2;
            mediaInfo.format = format;
            mediaInfo.rotation = rotation;
            mediaInfo.audioChannels = 0;
            mediaInfo.audioSampleRate = sampleRate;
            mediaInfo.audioStreams = audioStreams;
            mediaInfo.subtitleStreams = subtitleStreams;
            mediaInfo.videoStreams = videoStreams;
            mediaInfo.rawOutput = message;
            mediaInfo.fileName = fileName;
            mediaInfo.frameRate = frameRate;
            mediaInfo.durationMillis = videoDuration;

            // Clearing busy first means code inside the callback already sees it as false.
            busy = false;
            mediaInfoCallback.onSuccessParsingMediaInfo(mediaInfo);
        }
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onFinish() {
    }
}
