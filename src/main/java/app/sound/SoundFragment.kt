/*
 * Builds a grid of matching files by walking external storage once in onCreateView, styled by the
 * builder. The selection lives only in items. Each tap replaces that list with copies that carry
 * new selected and order values and resubmits it to the adapter. selectedFiles reads the same list
 * back, so it reflects every tap made so far.
 */
package app.sound

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.FileListAdapter
import app.oauth.ClickListener
import com.galvetro.clapping.find.R
import filepicker.FilePickerBuilder
import filepicker.ListDirection
import model.SoundFileItem
import picker.FileType
import sound.SoundPresenter

/**
 * The file picker dialog: lists the device's files of the builder's type and lets the user select
 * up to maxFiles of them; its submit button (ClickListener kind 3) hands them to soundListener.
 */
class SoundFragment(private val builder: FilePickerBuilder) : DialogFragment() {
    val soundListener: SoundPresenter? get() = builder.presenter
    private var items: List<SoundFileItem> = emptyList()
    private lateinit var adapter: FileListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_file_picker, container, false)
        // RTL lays the dialog out right to left; any other direction falls back to LTR.
        view.layoutDirection =
            if (builder.listDirection == ListDirection.RTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val title = view.findViewById<TextView>(R.id.tvTitle)
        title.text = builder.title
        title.setTextColor(builder.titleColor)
        val submit = view.findViewById<TextView>(R.id.btnSubmit)
        submit.text = builder.submitText
        submit.setTextColor(builder.submitTextColor)
        submit.setBackgroundColor(builder.submitColor)
        submit.setOnClickListener(ClickListener(3, this))

        // Single mode caps the selection at one whatever maxFiles holds; for example,
        // multiple=false with maxFiles=5 gives 1.
        val maxFiles = if (builder.multiple) builder.maxFiles else 1
        // The adapter gets the same cap and reports taps by position, and toggle checks each tap
        // against that cap.
        adapter = FileListAdapter(builder.submitColor, 0.4f, maxFiles) { toggle(it, maxFiles) }
        val list = view.findViewById<RecyclerView>(R.id.rvFiles)
        // Three columns per row.
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        // The scan runs synchronously on the main thread, so its cost grows with the number of
        // files on storage.
        items = findFiles()
        adapter.submitList(items)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists only once the dialog is shown, which is why this runs in
        // onStart; both calls are null-safe.
        dialog?.window?.setDimAmount(builder.dimAmount)
    }

    /** The selected files in the order they were picked. */
    fun selectedFiles(): List<SoundFileItem> = items.filter { it.selected }.sortedBy { it.order }

    /**
     * This only closes the dialog; the selection is not passed on here.
     */
    fun finishSelection() = dismiss()

    private fun findFiles(): List<SoundFileItem> {
        // The when must cover every FileType, so a new enum value will not compile until it gets a
        // prefix.
        val prefix = when (builder.fileType) {
            FileType.IMAGE -> "image/"
            FileType.VIDEO -> "video/"
            FileType.MUSIC -> "audio/"
        }
        // Walks the whole external storage tree, going into every subdirectory.
        return Environment.getExternalStorageDirectory().walkTopDown()
            .filter {
                // The type comes only from the lowercased extension. For example, song.MP3 maps to
                // audio/mpeg and matches MUSIC, while a file with no extension or an unknown one
                // gets null and is dropped.
                it.isFile && MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension.lowercase())
                    ?.startsWith(prefix) == true
            }
            .sortedBy { it.name }
            .map {
                // indexOf gives -1 for a file that was not preselected, so order 0 means
                // unselected; the third preselected Uri gets order 3.
                val order = builder.selectedFiles.indexOf(Uri.fromFile(it)) + 1
                SoundFileItem(it, order > 0, order, builder.fileType)
            }
            .toList()
    }

    /** A tap selects the file as the next in order, or deselects it and closes the gap. */
    private fun toggle(position: Int, maxFiles: Int) {
        // A stale or out-of-range position is ignored.
        val item = items.getOrNull(position) ?: return
        // Deselecting closes the gap: with orders 1, 2 and 3, removing 2 leaves 1 and 2, and the
        // old 3 becomes 2.
        items = if (item.selected) {
            items.map {
                when {
                    // Files are matched by their File value, not by position.
                    it.file == item.file -> it.copy(selected = false, order = 0)
                    it.selected && it.order > item.order -> it.copy(order = it.order - 1)
                    else -> it
                }
            }
        } else {
            val count = items.count { it.selected }
            // At the cap, a tap on an unselected file does nothing; for example, with maxFiles 1
            // and one pick, a second pick is blocked.
            if (count >= maxFiles) return
            // The new pick takes order count + 1, and the orders stay contiguous because
            // deselecting closes gaps.
            items.map { if (it.file == item.file) it.copy(selected = true, order = count + 1) else it }
        }
        // The updated list is resubmitted so the grid shows the new states.
        adapter.submitList(items)
    }
}
