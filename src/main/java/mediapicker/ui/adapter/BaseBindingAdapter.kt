/*
 * Generic RecyclerView adapter that inflates each row through the supplied binding factory and
 * leaves filling it to subclasses through bind. onCreateViewHolder wraps every inflated binding in
 * a BindingViewHolder, and onBindViewHolder casts back to that type and passes the binding with
 * items[position].
 */
package mediapicker.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@SuppressLint("NotifyDataSetChanged")
abstract class BaseBindingAdapter<T, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<T> = mutableListOf()
    private var inflater: LayoutInflater? = null

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
            }
        })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here only builds BindingViewHolder.
        bind((holder as BindingViewHolder<B>).binding, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is built once from the first parent's context and then reused.
        inflater = inflater ?: LayoutInflater.from(parent.context)
        return BindingViewHolder(inflate.invoke(inflater!!, parent, false))
    }

    abstract fun bind(binding: B, item: T)
}
