/*
 * Shows purchasable products as selectable rows in a RecyclerView, filling each row's title and
 * subtitle from its product id and its price from the item. Selection state lives in selectedView
 * and selectedPosition, which onBindViewHolder and ProductClickListener both read and write.
 * Binding position 0 while nothing is selected preselects that row. A click selects the tapped
 * row. Either way the chosen row gets white text and the selected background, the previously
 * selected row (if it is a different view) gets grey text and the unselected background, and the
 * host is told the chosen ProductItem through OnItemClickListener.
 */
package app.purchase

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import alyaanah.video_converter.mutevideo.R
import billing.ProductItem

class ProductAdapter(
    val context: Context,
    val products: ArrayList<ProductItem>,
    onItemClickEvent: OnItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Item view of the highlighted row, or null before anything is selected; it is the only handle
     * used to grey out the previous row.
     */
    var selectedView: View? = null
    /**
     * -1 means no row has been selected yet; otherwise the adapter position of the highlighted
     * row.
     */
    var selectedPosition = -1

    val listener = onItemClickEvent

    /**
     * Captures the position and holder at bind time, so a click reports the product that was bound
     * to that row.
     */
    inner class ProductClickListener(
        val position: Int,
        val productAdapter: ProductAdapter,
        val productViewHolder: ProductViewHolder
    ) : View.OnClickListener{
        /**
         * Order matters: the current row is highlighted and reported first, then the old
         * selectedView is greyed, and only then is selectedView replaced; reassigning it earlier
         * would lose the reference to the row that needs greying.
         */
        override fun onClick(view: View) {
            // Select the current item
            view.isSelected = true
            listener.onItemClick(products[position])

            val titleView = productViewHolder.titleView
            applyColor(context, R.color.white, titleView)

            val subtitleView = productViewHolder.subtitleView
            applyColor(context, R.color.white, subtitleView)

            val price_view = productViewHolder.priceView
            applyColor(context, R.color.white, price_view)

            productViewHolder.itemContainer.background =
                context.resources.getDrawable(R.drawable.ic_selected_prem_item_bg)


            // handle unselection for other items
            if (selectedView != null) {

                // Clicking the row that is already selected skips the greying, so it keeps its
                // highlight.
                if (selectedView!! != productViewHolder.itemView){
                    // Wraps the stored view in a new holder only to look up its child views by id;
                    // this is not the holder RecyclerView keeps for that row.
                    val unselectedViewHolder = ProductViewHolder(selectedView!!)

                    val titleView = unselectedViewHolder.titleView
                    applyColor(context, R.color.gray_200, titleView)

                    val subtitleView = unselectedViewHolder.subtitleView
                    applyColor(context, R.color.gray_200, subtitleView)

                    val price_view = unselectedViewHolder.priceView
                    applyColor(context, R.color.gray_200, price_view)

                    unselectedViewHolder.itemContainer.background =
                        context.resources.getDrawable(R.drawable.ic_unselected_prem_item_bg)
                }
            }

            // Both branches store the same values, so after any click the tapped view and its
            // position become the selection.
            if (selectedPosition != -1 && selectedView != view) {


                selectedView = view
                selectedPosition = position
            } else {
                // Select the current item
                selectedView = view
                selectedPosition = position
            }
        }
    }

    /** Sets the text colour of a row's TextView from a colour resource. */
    private fun applyColor(context: Context, colorRes: Int, textView: TextView) {
        // ContextCompat resolves the resource to a colour int that setTextColor accepts.
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Implemented by the host to receive the product the user picked or the one preselected on
     * first bind.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ProductItem)
    }

    override fun getItemCount(): Int {
        return products.size
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productViewHolder = holder as ProductViewHolder
        // For example, productId "yearly_premium" gives subtitle "Yearly Premium" and, below,
        // title "1 Year"; an unrecognised id leaves both texts empty.
        productViewHolder.subtitleView.text = if (products[position].productId == "monthly_premium") {
            "Monthly Premium"
        } else if (products[position].productId == "yearly_premium") {
            "Yearly Premium"
        } else if (products[position].productId == "lifetime_premium") {
            "Lifetime Premium"
        } else {
            ""
        }
        productViewHolder.priceView.text = products[position].price

        productViewHolder.titleView.text = if (products[position].productId == "monthly_premium") {
            "1 Month"
        } else if (products[position].productId == "yearly_premium") {
            "1 Year"
        } else if (products[position].productId == "lifetime_premium") {
            "Lifetime"
        } else {
            ""
        }


        // Visibility is set in both branches because a recycled view may still show the sticker
        // from an earlier position.
        if(position == 0) {
            productViewHolder.fireSticker.visibility = View.VISIBLE
        }else{
            productViewHolder.fireSticker.visibility = View.GONE
        }

        Log.d("TAG", "onBindViewHolderpos: $position")

        // Preselect the first item when nothing is selected yet
        if (selectedView == null && position == 0) {
                holder.itemView.isSelected = true
                listener.onItemClick(products[position])

                val titleView = productViewHolder.titleView
                applyColor(context, R.color.white, titleView)

                val subtitleView = productViewHolder.subtitleView
                applyColor(context, R.color.white, subtitleView)

                val price_view = productViewHolder.priceView
                applyColor(context, R.color.white, price_view)

                productViewHolder.itemContainer.background =
                    context.resources.getDrawable(R.drawable.ic_selected_prem_item_bg)


                // handle unselection for other items
                if (selectedView != null) {

                    if (selectedView!! != productViewHolder.itemView){
                        val unselectedViewHolder = ProductViewHolder(selectedView!!)

                        val titleView = unselectedViewHolder.titleView
                        applyColor(context, R.color.gray_200, titleView)

                        val subtitleView = unselectedViewHolder.subtitleView
                        applyColor(context, R.color.gray_200, subtitleView)

                        val price_view = unselectedViewHolder.priceView
                        applyColor(context, R.color.gray_200, price_view)

                        unselectedViewHolder.itemContainer.background =
                            context.resources.getDrawable(R.drawable.ic_unselected_prem_item_bg)
                    }
                }

                if (selectedPosition != -1 && selectedView != holder.itemView) {


                    selectedView = holder.itemView
                    selectedPosition = position
                } else {
                    // Select the current item
                    selectedView = holder.itemView
                    selectedPosition = position
                }

        }



        // A fresh listener on every bind replaces the old one, so a recycled view never reports
        // the position it held before.
        holder.itemView.setOnClickListener(ProductClickListener(position, this, productViewHolder))


    }




    /**
     * attachToRoot is false because RecyclerView adds the returned view to the list itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_purchase_layout, viewGroup, false)
        return ProductViewHolder(view)
    }


    /**
     * Resolves the row's child views once per holder. findViewById would fail on a layout that
     * lacks any of these ids.
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val subtitleView: TextView = view.findViewById(R.id.itemSubtitle)
        val priceView: TextView = view.findViewById(R.id.price)
        val titleView: TextView = view.findViewById(R.id.itemTitle)
        val itemContainer: ConstraintLayout = view.findViewById(R.id.cl_each_item)
        val fireSticker: ImageView = view.findViewById(R.id.iv_fire_sticker)
    }

}
