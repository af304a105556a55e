package com.bumptech.glide

object IoUtils {
    fun checkNotNullOrEmpty(value: String?, name: String) {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Argument '$name' cannot be null or empty")
    }

    // Microphone input for the clap detector: 16-bit mono PCM from AudioRecord, read in blocks of
    // bufferSize samples. A buffer below the device's minimum fails in startRecording.
    fun fromDefaultMicrophone(bufferSize: Int): be.tarsos.dsp.AudioDispatcher {
        val sampleRate = 22050
        val record = android.media.AudioRecord(
            android.media.MediaRecorder.AudioSource.MIC,
            sampleRate,
            android.media.AudioFormat.CHANNEL_IN_MONO,
            android.media.AudioFormat.ENCODING_PCM_16BIT,
            bufferSize * 2
        )
        val format = be.tarsos.dsp.io.TarsosDSPAudioFormat(sampleRate.toFloat(), 16, 1, true, false)
        val stream = object : be.tarsos.dsp.io.TarsosDSPAudioInputStream {
            override fun skip(bytesToSkip: Long): Long = throw java.io.IOException("Can not skip in audio stream")
            override fun read(b: ByteArray, off: Int, len: Int): Int = record.read(b, off, len)
            override fun close() {
                record.stop()
                record.release()
            }
            override fun getFormat(): be.tarsos.dsp.io.TarsosDSPAudioFormat = format
            override fun getFrameLength(): Long = -1
        }
        record.startRecording()
        return be.tarsos.dsp.AudioDispatcher(stream, bufferSize, 0)
    }

    // Size of the file in bytes.
    fun fileSize(file: java.io.File): Double = file.length().toDouble()

    // The path shown under a file in the picker.
    fun displayPath(file: java.io.File): String = file.path

    // Throws with the message unless called on the main thread.
    @JvmStatic
    fun checkMainThread(message: String) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) throw IllegalStateException(message)
    }
}
