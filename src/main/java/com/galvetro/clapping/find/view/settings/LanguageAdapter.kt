/*
 * Lists one row per ItemEvent value, each named in its own language, and highlights the row whose
 * id equals languageId; a tap changes languageId and rebinds the rows.
 */
package com.galvetro.clapping.find.view.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.ItemEvent
import com.galvetro.clapping.find.R
import java.util.Locale

/** The language rows; languageId is the picked language's id. */
class LanguageAdapter(var languageId: Int) : RecyclerView.Adapter<LanguageAdapter.Holder>() {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = ItemEvent.values().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = ItemEvent.values()[position]
        val locale = Locale(language.languageCode)
        // Uses the language's own locale for both the name and the capitalisation; for example,
        // code fr gives français, which is shown as Français.
        holder.textView.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        holder.textView.setBackgroundResource(
            if (language.id == languageId) R.drawable.bg_select_language else R.drawable.bg_language
        )
        holder.textView.setOnClickListener {
            languageId = language.id
            // Rebinds every row, because the previously highlighted row's position is not tracked.
            notifyDataSetChanged()
        }
    }
}
