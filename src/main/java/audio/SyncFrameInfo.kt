package audio

/**
 * What a sync frame header gives: the sample rate, the whole frame's size in bytes and its sample
 * count.
 */
class SyncFrameInfo(val sampleRate: Int, val frameSize: Int, val sampleCount: Int)
