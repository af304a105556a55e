package listener

/**
 * Result listener handed to the file picker; the picked files reach the sound screen through its
 * presenter and submit button instead.
 */
class FileResultListener
