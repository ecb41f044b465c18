/*
 * Holds the four views of one news row, looked up once when the holder is created so that binding
 * a recycled row needs no further lookups.
 */
package com.obsavan.activitys.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnonor.yingyongbao068305.R;

public class NewsListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so code in this package can fill title, digest, time and
     * photo directly from the holder.
     */
    TextView news_summary_title_tv;
    TextView news_summary_digest_tv;
    TextView news_summary_ptime_tv;
    ImageView news_summary_photo_iv;

    public NewsListViewHolder(View itemView) {
        super(itemView);
        news_summary_title_tv = itemView.findViewById(R.id.news_summary_title_tv);
        news_summary_digest_tv = itemView.findViewById(R.id.news_summary_digest_tv);
        news_summary_ptime_tv = itemView.findViewById(R.id.news_summary_ptime_tv);
        news_summary_photo_iv = itemView.findViewById(R.id.news_summary_photo_iv);
    }
}
