/*
 * Builds argument arrays and input-label strings from a ProcessingInfo.
 */
package prefs

import app.media.ProcessingInfo

class ProcessingLabels(val processingInfo: ProcessingInfo) {
    /**
     * Returns a new array with element appended; the input array is left unchanged.
     */
    fun addArgument(array: Array<String>, element: String): Array<String> {
        val list = array.toMutableList()
        list.add(element)
        return list.toTypedArray()
    }

    // Builds "[a1][a2]..." with one label per audio entry
    fun audioInputLabels(): String {
        var i = 1
        var str = ""
        // audioInfo must be non-null or !! throws; an empty list yields an empty string.
        processingInfo.audioInfo!!.let { audioList ->
            for (item in audioList) {
                str += "[a$i]"
                i++
            }
        }
        return str
    }
}
