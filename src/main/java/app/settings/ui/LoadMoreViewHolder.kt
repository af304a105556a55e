/*
 * Holder for the load-more row; it keeps no state, and the adapter binds nothing to it.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import com.galvetro.clapping.find.databinding.ItemLoadmoreBinding

class LoadMoreViewHolder(binding: ItemLoadmoreBinding):
    RecyclerView.ViewHolder(binding.root) {}
