/*
 * Base for fragments that receive delayed or cross-thread messages. mContext is set on attach, and
 * mHandler delivers on the main looper through a weak reference, so a pending message neither
 * keeps a removed fragment alive nor reaches one that is no longer added.
 */
package com.obsavan.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Gives its fragment a context and a main-thread handler whose messages reach handleSafeMessage
 * only while the fragment is still added.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Created along with the fragment, so messages can be posted even before onAttach has set
     * mContext.
     */
    protected Handler mHandler = new SafeHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Empty by default; subclasses override it to act on messages sent through mHandler.
     */
    protected void handleSafeMessage(Message msg) {
    }

    /**
     * Static and holding the fragment only weakly, so a queued message does not keep a discarded
     * fragment in memory.
     */
    private static class SafeHandler extends Handler {
        WeakReference<BaseFragment> mFragmentWeakReference;

        SafeHandler(BaseFragment fragment) {
            super(Looper.getMainLooper());
            mFragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = mFragmentWeakReference.get();
            // Drops the message if the fragment was collected or is detached, so handleSafeMessage
            // runs only while the fragment is added.
            if (null != fragment && fragment.isAdded()) {
                fragment.handleSafeMessage(msg);
            }
        }
    }
}
