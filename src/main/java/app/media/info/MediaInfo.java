/*
 * Holds facts parsed about one media file. Only the path comes through the constructor, and every
 * other field is filled in afterwards by direct assignment. Because it implements Serializable,
 * every field type must also be serializable, including StreamInfo and FileFormat, or
 * serialization throws.
 */
package app.media.info;

import com.example.mutevideo.constants.FileFormat;

import java.io.Serializable;
import java.util.ArrayList;

import app.media.StreamInfo;

public class MediaInfo implements Serializable {
    public String filePath;
    public int audioSampleRate;
    public ArrayList<StreamInfo> audioStreams;
    public ArrayList<StreamInfo> subtitleStreams;
    public ArrayList<StreamInfo> videoStreams;
    /**
     * MediaInfoHandler sets this to -1 when no duration can be parsed.
     */
    public long durationMillis;
    public String rawOutput;
    public String fileName;
    public String frameRate;
    public int audioChannels;
    public FileFormat format;
    public int width;
    public int height;
    public int rotation;
    public int bitrate;

    public MediaInfo(String path){
        filePath = path;
    }
}
