/*
 * Backs a list view with a caller-owned list of ChatBean. addMsg appends and redraws. Each row is
 * a single TextView whose alignment and background come from isMine.
 */
package com.obsavan.main.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnonor.yingyongbao068305.R;

import java.util.List;

/**
 * Chat lines: the user's on the right in green, replies on the left in grey.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * The caller's own list, not a copy; changes made outside addMsg show only after
     * notifyDataSetChanged.
     */
    private List<ChatBean> list;
    private Context context;

    public ChatAdapter(List<ChatBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void addMsg(ChatBean bean) {
        list.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChatBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not stable when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_chat must be a TextView for this cast; a recycled row is reused as it
        // is.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false));
        ChatBean bean = getItem(position);
        view.setText(bean.getText());
        // Gravity and background are both set on every bind, so a recycled row from the other side
        // does not keep its old look.
        view.setGravity(bean.isMine() ? Gravity.END : Gravity.START);
        view.setBackgroundResource(bean.isMine() ? R.color.chat_mine : R.color.chat_reply);
        return view;
    }
}
