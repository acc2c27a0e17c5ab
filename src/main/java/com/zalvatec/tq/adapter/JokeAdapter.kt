/*
 * Shows a list of jokes in a RecyclerView, with one scrollable TextView per row. The caller
 * supplies the list through setJokes and the size through setTextSize, and each setter triggers a
 * full rebind. A null list is treated as empty.
 */
package com.zalvatec.tq.adapter

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvatec.tq.R
import com.zalvatec.tq.model.entity.HaHaModel

class JokeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 笑话列表
     */
    private var jokesList: List<HaHaModel.DataBean.JokesBean>? = null
    /**
     * Applied through TextView.textSize, so the unit is sp.
     */
    private var textSize: Int = 16

    fun setTextSize(size: Int) {
        textSize = size
        notifyDataSetChanged()
    }

    fun setJokes(jokes: List<HaHaModel.DataBean.JokesBean>?) {
        jokesList = jokes
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never asked to bind from it.
        return jokesList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so holders are only recycled for the same
        // position.
        return position
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 while the list is null.
        val jokesBean = jokesList!![position]
        if (holder is JokeViewHolder) {
            holder.contentView.text = jokesBean.jokeContent
            holder.contentView.textSize = textSize.toFloat()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, and every row inflates the same layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.t_haha, parent, false)
        return JokeViewHolder(view)
    }

    inner class JokeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val contentView: TextView

        init {
            contentView = itemView.findViewById(R.id.content)
            // Lets long joke text scroll inside its own TextView.
            contentView.movementMethod = ScrollingMovementMethod.getInstance()
        }

    }



}
