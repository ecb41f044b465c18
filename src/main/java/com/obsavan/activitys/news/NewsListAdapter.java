/*
 * Binds news items to item_news rows, showing each item's title, summary, publish date and a logo
 * that Glide loads. Tapping a row starts NewsDetailActivity. It passes the item's title and url as
 * the "title" and "content" extras, the same keys NewsDetailFragment reads from its arguments.
 */
package com.obsavan.activitys.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.telnonor.yingyongbao068305.R;
import com.obsavan.base.BaseRecyclerViewAdapter;

import java.util.List;

public class NewsListAdapter extends BaseRecyclerViewAdapter<NewsModel.DataListBean> {
    public NewsListAdapter(final Context context, final List<NewsModel.DataListBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every holder made here is a NewsListViewHolder, which the cast in onBindViewHolder
        // relies on.
        return new NewsListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        NewsListViewHolder holder = (NewsListViewHolder) viewHolder;
        // Empty fields clear the view, so a recycled holder shows nothing of its previous item.
        if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
            holder.news_summary_title_tv.setText(mList.get(position).getTitle());
        } else {
            holder.news_summary_title_tv.setText("");
        }
        if (!TextUtils.isEmpty(mList.get(position).getSummary())) {
            holder.news_summary_digest_tv.setText(mList.get(position).getSummary());
        } else {
            holder.news_summary_digest_tv.setText("");
        }
        if (!TextUtils.isEmpty(mList.get(position).getPublishDate())) {
            holder.news_summary_ptime_tv.setText(mList.get(position).getPublishDate());
        } else {
            holder.news_summary_ptime_tv.setText("");
        }
        if (!TextUtils.isEmpty(mList.get(position).getLogoFile())) {
            Glide.with(mContext).load(mList.get(position).getLogoFile()).into(holder.news_summary_photo_iv);
        } else {
            // Clearing cancels any pending load into this image view, so a recycled row with no
            // logo does not show the previous item's image.
            Glide.clear(holder.news_summary_photo_iv);
        }
        // The listener is replaced on every bind and reads the item at the bound position only
        // when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("title", mList.get(position).getTitle());
                intent.putExtra("content", mList.get(position).getUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
