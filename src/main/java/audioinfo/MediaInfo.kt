/*
 * Parses a media-probe text dump, with lines such as "Stream #0:1(eng): Audio: aac, 44100 Hz,
 * stereo, 192 kb/s" and "Duration: 00:03:20.05", into stream lists and audio, video and file
 * fields. A caller builds it from the text, path and name, then calls parse(), which fills the
 * fields by regexes and index scans over the shared infoMessage, and only then calls
 * toOutputInfo() for a snapshot. Most steps have their own try/catch, so an unreadable value
 * leaves a default or fallback and the later steps still run.
 */
package audioinfo

import android.util.Log
import app.media.OutputInfo
import app.media.StreamInfo
import util.FormatConverter
import java.io.File
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class MediaInfo(infoMessageNew : String?,videoAudioPath : String?,videoAudioName : String?){

    var infoMessage = infoMessageNew

    var width : Int = 0
    var height : Int= 0
    var rotation : Int = 0
    /**
     * Milliseconds after parse(); -1 when the message has no readable Duration, and 0 when the
     * message is null.
     */
    var duration : Long = 0
    var extension :String? = null
    var fileSize : Long = 0
    var numOfChannel = 0
    var sampleRate = 0
    var filepath :String? =null
    var fileName : String? = null
    var videoFps : String? = null
    /**
     * Overall kb/s from the "bitrate:" entry; stays 0 when unreadable.
     */
    var bitrate = 0
    /**
     * Audio kb/s from the first matching Audio line; 128 when none is readable.
     */
    var audioBitrate = 0
    private var resolution: String? = null
    var audioStreamInfo: ArrayList<StreamInfo>? = null
    var subtitleStreamInfo: ArrayList<StreamInfo>? = null
    var videoStreamInfo: ArrayList<StreamInfo>? = null
    init {
        this.filepath =videoAudioPath
        this.fileName = videoAudioName
    }
    /**
     * Returns one StreamInfo per stream header of the given type, holding the index pair, the type
     * and the codec word after "Type:". For "Stream #0:1[0x2](eng): Audio: aac (LC)" these are
     * "0:1", "Audio" and "aac". A null message yields an empty list, and an exception mid-scan
     * returns the streams found so far.
     */
    fun findStreams(streamType: String,infoMessage: String?): ArrayList<StreamInfo> {
        val streamPattern: String = "(?<=Stream #)(\\d+:\\d+)[\\[0-9A-Za-z\\]]{0,15}(\\([a-zA-z]*\\))*\\s*:\\s*" + streamType + ":\\s*([a-zA-Z_0-9]+)"
        val listOfStreams = ArrayList<StreamInfo>()
        val streamMatcher = Pattern.compile(streamPattern).matcher(infoMessage ?: "")
        try {
            while (streamMatcher.find()) {
                val info = StreamInfo(streamMatcher.group(1), streamType, streamMatcher.group(3))
                if (streamMatcher.group(2) != null) streamMatcher.group(2)
                listOfStreams.add(info)
            }
        } catch (e: Exception) {
        }
        return listOfStreams
    }
    /**
     * Copies the parsed values into a new OutputInfo, passing extension through FormatConverter;
     * bitrate and resolution are not part of the copy.
     */
    fun toOutputInfo(): OutputInfo {
        return OutputInfo().apply {
            this.audioBitrate = this@MediaInfo.audioBitrate
            this.fileName = this@MediaInfo.fileName
            this.sampleRate = this@MediaInfo.sampleRate
            this.audioChannel = this@MediaInfo.numOfChannel
            this.audioStreamInfo = this@MediaInfo.audioStreamInfo
            this.subtitleStreamInfo = this@MediaInfo.subtitleStreamInfo
            this.fileFormat = FormatConverter.convertFormat(this@MediaInfo.extension)
            this.height = this@MediaInfo.height
            this.width = this@MediaInfo.width
            this.videoRotation = this@MediaInfo.rotation
            this.originalFPs = this@MediaInfo.videoFps
            this.fileDuration = this@MediaInfo.duration
            this.infoMessage = this@MediaInfo.infoMessage
            this.videoStreamInfo = this@MediaInfo.videoStreamInfo
            this.inputFilepath = this@MediaInfo.filepath
            this.fileSize = this@MediaInfo.fileSize
        }
    }
    /**
     * Steps run in a fixed order over the same message; the ones that use infoMessage!! inside a
     * try leave their field unchanged when it is null.
     */
    fun parse() {

        Log.d("COMMAND_DEBUG", "EntireInfoMessage: $infoMessage")

        audioStreamInfo = findStreams("Audio",infoMessage)
        subtitleStreamInfo = findStreams("Subtitle",infoMessage)
        videoStreamInfo = findStreams("Video",infoMessage)

        val message = infoMessage
        if (message != null) {
            try {
                // The whole message is searched, so the first keyword found, in the order mono,
                // stereo, channel, decides wherever it appears.
                val lowerCase = message.lowercase(Locale.getDefault())

                numOfChannel = when {
                    lowerCase.contains("mono") -> {
                        1
                    }

                    lowerCase.contains("stereo") -> {
                        2
                    }

                    lowerCase.contains("channel") -> {
                        // Minus 2 steps back over the space to the last digit: in "6 channels" it
                        // points at '6'.
                        val indexOfChannelPos =
                            lowerCase.indexOf("channel") - 2
                        var numOfChannelsString = ""
                        var numOfChannels = "0"

                        // digits before "channel" are collected backwards, then reversed
                        var i = indexOfChannelPos
                        // The character is read before i >= 0 is checked, so if the digits reach
                        // the start of the text or "channel" sits at index 0 or 1, the read throws
                        // and the catch below sets 1 channel.
                        while (lowerCase[i] != ' ' && i >= 0) {
                            numOfChannelsString += lowerCase[i].toString()
                            i--
                        }
                        val pattern = Pattern.compile("[0-9]+")
                        // Only pure digits count: "16 channels" collects "61", which is reversed
                        // behind the leading "0" into "016" and gives 16, while "5.1 channels"
                        // gives 0.
                        if (pattern.matcher(numOfChannelsString).matches()) {
                            i = numOfChannelsString.length - 1
                            while (i >= 0) {
                                numOfChannels += numOfChannelsString[i].toString()
                                i--
                            }
                            numOfChannel = numOfChannels.toInt()
                        } else {
                            numOfChannel = 0
                        }
                        numOfChannel
                    }

                    else -> {
                        numOfChannel = 0
                        numOfChannel
                    }
                }
            }
            catch (e: IndexOutOfBoundsException) {
                numOfChannel = 1
            }
        } else {
            numOfChannel = 0
        }

        val pattern = Pattern.compile("Audio:(.* )(\\d+)(\\s*kb\\/s)")//regex to find audio bitrate e.g: 192 - 320 kb/s
        val matcher = pattern.matcher(infoMessage ?: "")
        try {
            // The greedy ".* " makes the last "N kb/s" on the first matching Audio line win, e.g.
            // "stereo, fltp, 192 kb/s" gives 192.
            audioBitrate = if (matcher.find()) {
                val str = matcher.group(2)
                str.toInt()
            } else
                128

        } catch (e: Exception) {
            audioBitrate = 128
        }
        try {
            // Uses the last "Audio:" and the last "Hz", so with several audio streams the last one
            // sets sampleRate; any failure leaves it unchanged.
            if (infoMessage!!.contains("Audio:")) {
                val indexAudioString = infoMessage!!.lastIndexOf("Audio:")
                val indexHz = infoMessage!!.lastIndexOf("Hz")
                if (indexHz > indexAudioString) {
                    val audioStreamSubString = infoMessage!!.substring(indexAudioString, indexHz)
                    val v = audioStreamSubString.lastIndexOf(',')
                    var b = 0
                    // The text after the last comma is the rate: "Audio: aac (LC), 44100 " gives "
                    // 44100 ", which is trimmed below to 44100.
                    val indAudio = audioStreamSubString.substring(v + 1)
                    var s = 0
                    var e = indAudio.length - 1
                    while (s <= e) {
                        // If we haven't started chopping any characters
                        // off the start yet, look at the start character.
                        // Otherwise, we've started removing characters so
                        // if there are more, remove from the end.
                        val c = indAudio[if (b == 0) s else e]
                        if (b == 0) {
                            if (c.code <= ' '.code) {
                                ++s
                            } else {
                                b = 1
                            }
                        } else {
                            if (c.code <= ' '.code) {
                                --e
                            } else {
                                break
                            }
                        }
                    }
                    sampleRate =
                        indAudio.subSequence(s, e + 1).toString().toInt()
                }
            }

        }
        catch (e: Exception) {
        }
        try {
            val indexAudioString = infoMessage!!.indexOf("Audio:")
            val aud_ = infoMessage!!.substring(
                indexAudioString + 6,
                infoMessage!!.indexOf('\n', indexAudioString)
            )
            val check = aud_.lowercase(Locale.getDefault())
            if (check.contains("mono")) {
                //if audio stream contains mono i.e 1 channel
            } else if (check.contains("stereo")) {
                //if audio stream contain stereo i.e 2 channel
            }
        } catch (e: Exception) {
        }
        try {

            // Reads the text between the first "bitrate:" and the first "kb/s" and trims it, e.g.
            // "bitrate: 320 kb/s" gives 320.
            if (infoMessage!!.contains("bitrate:")) {
                val ind_bit = infoMessage!!.indexOf("bitrate:") + 8
                val ind_kb = infoMessage!!.indexOf("kb/s")

                //in some case ind_kb could be less than ind_bit hence,
                if (ind_kb > ind_bit) {
                    var bit = infoMessage!!.substring(ind_bit, ind_kb)
                    var s = 0
                    var b = 0
                    var e = bit.length - 1
                    while (s <= e) {
                        // If we haven't started chopping any characters
                        // off the start yet, look at the start character.
                        // Otherwise, we've started removing characters so
                        // if there are more, remove from the end.
                        val c = bit[if (b == 0) s else e]
                        when (b) {
                            0 -> if (c.code <= ' '.code) {
                                ++s
                            } else {
                                b = 1
                            }
                            else -> if (c.code <= ' '.code) {
                                --e
                            } else {
                                break
                            }
                        }
                    }
                    bit = bit.subSequence(s, e + 1).toString()
                    bitrate = bit.toInt()
                }
            }
        }
        catch (e: java.lang.Exception) {
        }
        // The greedy (.*) backtracks to the last "<number> fps" on each Video line, e.g.
        // "1920x1080, 29.97 fps, 29.97 tbr" gives "29.97". Each Video stream overwrites videoFps,
        // so the last one wins, and a line with no fps sets it to null.
        val fps = Pattern.compile("(?<=Stream #)(\\d+:\\d+)[\\[0-9A-Za-z\\]]{0,15}(\\([a-zA-z]*\\))*\\s*:\\s*Video:\\s*([a-zA-Z_0-9]+)((.*)((\\s+|,)(\\d+(.\\d+)*)\\s*fps\\s*))*")
        val fpsmatches = fps.matcher(infoMessage ?: "")
        while (fpsmatches.find())
            videoFps = fpsmatches.group(8)

        // Takes the last "WxH" after a comma on the first Video line: "yuv420p, 1920x1080 [SAR
        // 1:1]" gives 1920 by 1080. No match keeps the current values, and a conversion failure
        // falls back to 640x480.
        val resolutionPattern = Pattern.compile("(?<=Stream #)(\\d+:\\d+)[\\[0-9A-Za-z\\]]{0,15}(\\([a-zA-z]*\\))*\\s*:\\s*Video:\\s*([a-zA-Z_0-9]+)(.*,|.*, |.*,)(\\d+x\\d+)")
        var m = resolutionPattern.matcher(infoMessage ?: "")
        try {
            if (m.find()) {
                resolution = m.group(5)
                width = resolution?.split("x")?.get(0)?.toInt() ?: 0
                height = resolution?.split("x")?.get(1)?.toInt()?: 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            width = 640
            height = 480
        }

        Log.d("COMMAND_DEBUG", "parseFileFormat: ")
        // filepath!! sits outside any try, so parse() throws here when it is null; the extension
        // is whatever follows the last '.' in the whole path, e.g. "song.mp3" gives "mp3".
        if (filepath!!.contains(".")) {
            extension = filepath!!.substring(
                filepath!!.lastIndexOf(".") + 1
            )
        }

        if (infoMessage != null) {
            try {
                val matcher =
                    Pattern.compile("(?<=Duration:).* (\\d+:\\d+:\\d+.\\d*)").matcher(infoMessage)
                if (matcher.find()) {
                    var timeString = matcher.group(1)
                    timeString = if (timeString.contains(".")) {
                        timeString.replace('.', ':')
                    } else {
                        "$timeString:00"
                    }
                    val arr = timeString.split(":")
                    val multiplier: Int
                    // The scale depends on the fraction's digit count: "00:03:20.05" splits into
                    // 00, 03, 20 and 05, and two digits scale by 10, giving 3*60000 + 20*1000 +
                    // 5*10 = 200050 ms. One digit scales by 100 and three or more are used as they
                    // are.
                    multiplier = when {
                        arr[3].length == 1 -> 100
                        arr[3].length == 2 -> 10
                        else -> 1
                    }
                    duration = (arr[0].toInt() * 3600000 + arr[1].toInt() *
                            60000 + arr[2].toInt() * 1000 + arr[3].toInt() * multiplier).toLong()
                }
               else{
                    this.duration = -1
               }
            }
            catch (e: Exception) {
                duration = -1
            }

            Log.d("COMMAND_DEBUG", "parseAudioDuration: $duration")
        }

        // Size in bytes on disk; stays 0 when the path is null or the file is missing.
        if (filepath != null && File(filepath).exists()) {
            fileSize = File(filepath).length()
        }

        try {
            // Tries "rotate : 90" first, then "rotation of -90.00 degrees". Both keep only the
            // integer digits and drop the sign, so -90 gives 90, and no match or any exception
            // gives 0.
            val angleIndicatorPattern: Pattern = Pattern.compile("rotate\\s*:\\s*-*\\s*(\\d+)")
            val matches: Matcher = angleIndicatorPattern.matcher(infoMessage)
            rotation = if (matches.find()) {
                matches.group(1).toInt()
            } else {
                //For some video file the meta tag is not 'rotate', so check for this
                val secondaryMatcher: Matcher = Pattern.compile(".*rotation of -?((\\d+).*) degrees").matcher(infoMessage)
                if (secondaryMatcher.find()) {
                    secondaryMatcher.group(2).toInt()
                } else 0
            }
        } catch (ex: java.lang.Exception) {
            Log.d("RotateExcept", "getRotationFromMessage: $ex")
            rotation = 0
        }
        Log.d("RotateMsg", "parse: $rotation")
    }
}
