/*
 * Shows a paged news list from a remote endpoint, with pull-to-refresh and load-more. getData
 * reloads page 1 and getMoreData fetches the next page. Both send a request through HttpHandler,
 * store any non-empty result in mList from the callback, then send a message to mHandler, whose
 * handleSafeMessage hands mList to the adapter. The callback must set mList before sending the
 * message, because the handler reads mList when it runs. The banner is hidden but is started on
 * every reload.
 */
package com.obsavan.activitys.news;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telnonor.yingyongbao068305.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obsavan.base.BaseFragment;
import com.obsavan.http.HttpCallBack;
import com.obsavan.http.HttpHandler;
import com.obsavan.http.HttpRequestModel;
import com.obsavan.splash.CustomDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    private RecyclerView recycler;
    private NewsListAdapter mAdapter;
    private Banner mBanner;
    private SmartRefreshLayout refresh;
    /**
     * Starts as the same list object the adapter holds. After a reply it names the fetched page
     * until handleSafeMessage passes it to the adapter.
     */
    private List<NewsModel.DataListBean> mList = new ArrayList<>();
    /**
     * Number of the last page asked for; getData resets it to 1.
     */
    private int page = 1;

    private List<String> urlList = new ArrayList<>();

    @Override
    public @Nullable
    View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initBanner(view);
        // The first reply, success or failure, reaches handleSafeMessage, which closes this
        // dialog.
        CustomDialog.showProgressBarDialog(getContext());
        // initBanner must have run first, because getData calls mBanner.start().
        getData();
    }

    /**
     * Both refresh and load-more indicators are finished and the dialog closed for every reply.
     * Message 0 appends mList to the adapter's list, which mList then names again, so a later
     * message 1 (making mList the adapter's list) keeps what is shown.
     */
    @Override
    protected void handleSafeMessage(final Message msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        CustomDialog.dismissProgressBarDialog();
        if (msg.what == 1) {
            mAdapter.update(mList);
        } else if (msg.what == 0) {
            mAdapter.insertToEnd(mList);
            mList = mAdapter.getList();
        }
    }

    private void initBanner(View view) {
        urlList.add("http://files.ylot.net/images/app/roll/5a4268cc82549.jpg");
        urlList.add("http://files.ylot.net/images/app/roll/5a62aac444ccb.jpg");
        mBanner = view.findViewById(R.id.banner);
        mBanner.setVisibility(View.GONE);
    }


    private void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
        refresh = view.findViewById(R.id.refresh);
        refresh.setNestedScrollingEnabled(true);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Giving the adapter mList itself keeps the two naming one list until a reply replaces
        // mList.
        mAdapter = new NewsListAdapter(mContext, mList);
        recycler.setAdapter(mAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                getData();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                getMoreData();
            }
        });
    }

    /**
     * Reloads from page 1. Every reply sends message 1: a non-empty page replaces the list, any
     * other reply keeps it.
     */
    private void getData() {
        mBanner.start();
        page = 1;
        // Both requests send the same parameters apart from pageNo, with 20 items asked per page.
        HttpRequestModel model = new HttpRequestModel("http://m.zhcw.com/clienth5.do");
        model.put("transactionType", "8021");
        model.put("pageNo", "" + page);
        model.put("pageSize", "20");
        model.put("busiCode", "300203");
        HttpHandler.get(model, new HttpCallBack() {
            @Override
            protected void failed() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            protected void success(final String result) {
                // A null model, a null dataList or an empty dataList all take the else branch,
                // leaving the shown list unchanged.
                NewsModel lotteryModel = new Gson().fromJson(result, NewsModel.class);
                if (lotteryModel != null && lotteryModel.getDataList() != null && !lotteryModel.getDataList().isEmpty()) {
                    mList = lotteryModel.getDataList();
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * The page is advanced before the request and stepped back on failure, so the next load-more
     * asks for it again; after an empty page the next load-more asks for the page after it.
     */
    private void getMoreData() {
        // Trace: after a reload page is 1, so this asks for 2. If that fails, page goes back to 1
        // and the next load-more asks for 2 again. If page 2 is empty, page stays 2 and the next
        // load-more asks for 3.
        page++;
        HttpRequestModel model = new HttpRequestModel("http://m.zhcw.com/clienth5.do");
        model.put("transactionType", "8021");
        model.put("pageNo", "" + page);
        model.put("pageSize", "20");
        model.put("busiCode", "300203");
        HttpHandler.get(model, new HttpCallBack() {
            @Override
            protected void failed() {
                page--;
                mHandler.sendEmptyMessage(1);
            }

            @Override
            protected void success(final String result) {
                NewsModel lotteryModel = new Gson().fromJson(result, NewsModel.class);
                if (lotteryModel != null && lotteryModel.getDataList() != null && !lotteryModel.getDataList().isEmpty()) {
                    mList = lotteryModel.getDataList();
                    // Message 0 appends this page to the rows already shown instead of replacing
                    // them.
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                    Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
