/*
 * Collects picker options in mutable fields; each setter stores one value and returns the builder,
 * so calls chain. @JvmField exposes each option to Java as a plain field.
 */
package filepicker

import android.app.Activity
import android.net.Uri
import listener.FileResultListener
import picker.FileType
import sound.SoundPresenter

/**
 * Settings of the file picker dialog (SoundFragment).
 */
class FilePickerBuilder(activity: Activity) {
    @JvmField var title = ""
    @JvmField var titleColor = 0
    @JvmField var submitText = ""
    @JvmField var submitTextColor = 0
    @JvmField var submitColor = 0
    @JvmField var fileType = FileType.MUSIC
    @JvmField var listDirection = ListDirection.LTR
    @JvmField var multiple = false
    /**
     * Both counts default to 1. setMultiple leaves them unchanged, so a multi-file pick also needs
     * setMaxFiles.
     */
    @JvmField var maxFiles = 1
    @JvmField var minFiles = 1
    /**
     * Empty by default; the setter stores the given list itself, not a copy.
     */
    @JvmField var selectedFiles: List<Uri> = emptyList()
    @JvmField var dimAmount = 0.5f
    /**
     * Null until set. The setters take non-null values, so these stay null only if they are never
     * called.
     */
    @JvmField var presenter: SoundPresenter? = null
    @JvmField var listener: FileResultListener? = null

    fun setTitle(title: String) = apply { this.title = title }
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setSubmitText(text: String) = apply { submitText = text }
    fun setSubmitTextColor(color: Int) = apply { submitTextColor = color }
    fun setSubmitColor(color: Int) = apply { submitColor = color }
    fun setFileType(type: FileType) = apply { fileType = type }
    fun setListDirection(direction: ListDirection) = apply { listDirection = direction }
    fun setMultiple(multiple: Boolean) = apply { this.multiple = multiple }
    fun setMaxFiles(max: Int) = apply { maxFiles = max }
    fun setMinFiles(min: Int) = apply { minFiles = min }
    fun setSelectedFiles(files: List<Uri>) = apply { selectedFiles = files }
    fun setDimAmount(amount: Float) = apply { dimAmount = amount }
    fun setPresenter(presenter: SoundPresenter) = apply { this.presenter = presenter }
    fun setListener(listener: FileResultListener) = apply { this.listener = listener }
}
