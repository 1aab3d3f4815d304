/*
 * Feeds the RecyclerView from urls: replacing the list redraws every row, and each bind starts a
 * Glide load into that row's image view.
 */
package co.belvirex.app.utils.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import com.bumptech.glide.RequestManager

/**
 * One product thumbnail per url, loaded over the plain placeholder, which stays if a load fails.
 */
class AbandonedItemsAdapter(private val glide: RequestManager) : RecyclerView.Adapter<AbandonedItemsAdapter.ViewHolder>() {

    /**
     * Only assigning a new list refreshes the view; the setter redraws all rows, not just the
     * changed ones.
     */
    var urls: List<String> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast requires item_abandoned's root to be an ImageView; otherwise it fails with
        // ClassCastException.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_abandoned, parent, false) as ImageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        glide.load(urls[position])
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(holder.imageView)
    }

    override fun getItemCount() = urls.size

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
