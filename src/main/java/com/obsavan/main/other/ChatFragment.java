/*
 * Chat page that sends each typed message to a remote chat service and shows the reply in a list.
 * The send button appends the user's message through ChatAdapter, scrolls to the end and calls
 * getMsg, which makes an asynchronous OkHttp GET with the URL-encoded text. The OkHttp callback
 * runs off the main thread, so results are passed to mHandler, which appends the reply on the UI
 * thread. The message list belongs to the fragment instance and outlives its view.
 */
package com.obsavan.main.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telnonor.yingyongbao068305.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 聊天功能
 */

public class ChatFragment extends Fragment {

    protected ListView chatListView = null;// 聊天的主listview

    protected Button chatSendButton = null;//聊天的发送按钮

    protected EditText editText = null;//聊天的输入框

    private ChatAdapter mAdapter;

    private List<ChatBean> list = new ArrayList<>();

    private static final String URL = "http://www.tuling123.com/openapi/api?" +
            "key=YOUR_TULING_API_KEY&" +
            "info=";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatListView = view.findViewById(R.id.chat_list);
        chatSendButton = view.findViewById(R.id.chat_bottom_sendbutton);
        editText = view.findViewById(R.id.chat_bottom_edittext);
        // The greeting is added only to an empty list, so rebuilding the view does not repeat it.
        if (list.isEmpty()) {
            list.add(new ChatBean(false, "您有什么问题都可以问我呦！"));
        }
        // The adapter gets the fragment's own list, which the setSelection calls measure to find
        // the last row.
        mAdapter = new ChatAdapter(list, getContext());
        chatListView.setAdapter(mAdapter);
        chatSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the Editable into a String; empty input
                // sends nothing.
                String myWord = "" + editText.getText();
                if (myWord.length() != 0) {
                    editText.setText("");// 清空编辑框数据
                    mAdapter.addMsg(new ChatBean(true, myWord));
                    // 聊天内容添加显示到界面上...
                    chatListView.setSelection(list.size() - 1);
                    // ListView自动显示到最后一行...
                    getMsg(myWord);
                }
            }
        });
    }

    //获取聊天回复数据
    private void getMsg(String myWord) {
        // Each message builds a new client with 5-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        // 输入内容编码后作为查询参数
        String info;
        // Every Java platform must support UTF-8, so the raw-text fallback only satisfies the
        // checked exception.
        try {
            info = URLEncoder.encode(myWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            info = myWord;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(URL + info).get();
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only code 100000 shows the server's text. Any other code, a null parse result,
                // or an exception while reading or parsing posts the fixed not-found text instead.
                try {
                    String json = response.body().string();
                    Msg msg = new Gson().fromJson(json, Msg.class);
                    if (msg != null && msg.code== 100000){
                        // The result goes through mHandler because this callback runs on an OkHttp
                        // worker thread, and the list views must only be touched on the main
                        // thread.
                        Message message = mHandler.obtainMessage(0);
                        message.obj = msg.text;
                        mHandler.sendMessage(message);
                    }else
                    {
                        Message message = mHandler.obtainMessage(0);
                        message.obj = "找不到相关内容";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = mHandler.obtainMessage(0);
                    message.obj = "找不到相关内容";
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, which is
     * the main thread inside MainActivity.onCreate. Null or empty text is dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            //服务器回复其它消息类型
            if (!TextUtils.isEmpty(text)) {
                mAdapter.addMsg(new ChatBean(false, text));
                // 聊天内容添加显示到界面上...
                chatListView.setSelection(list.size() - 1);
                // ListView自动显示到最后一行...
            }
        }
    };

    /**
     * Gson fills code and text from the JSON fields of the same names; absent fields stay 0 and
     * null.
     */
    class Msg {
       public long code;
       public String text;
    }

}
