/*
 * Keeps one list, items, which the adapter shares, and updates it in two ways: a full SDK query on
 * each resume that replaces it, and a recent-contact observer, registered while the view exists,
 * that merges single changes into it. Both paths end in refresh, which re-sorts by time, redraws
 * the list and toggles the empty text, and which does nothing once the view is unbound. Taps go
 * through onItemClick, which chooses between the notice list and a chat.
 */
package com.jalretec.WyServer.business.recent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalretec.Module.Mine.Notice.NoticeListActivity;
import com.jalretec.Module.R;
import com.jalretec.WyServer.api.NimUIKit;
import com.jalretec.WyServer.business.recent.adapter.RecentContactAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息中心's list: the logged-in account's IM sessions, newest first, with their unread counts,
 * kept up to date while shown. A tap on the system account "jx_ysk" opens its notices
 * (NoticeListActivity); a tap on any other session opens the chat with it.
 */
public class RecentContactsFragment extends Fragment {
    /**
     * The account that sends order, after-sale and group-buy notices.
     */
    private static final String NOTICE_ACCOUNT = "jx_ysk";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    private Unbinder unbinder;
    /**
     * The adapter is built over this same list, so every change here has to be followed by
     * notifyDataSetChanged, which refresh does.
     */
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactAdapter adapter;

    /**
     * A changed session replaces its row, a new one is added; the list stays newest first.
     */
    private final Observer<List<RecentContact>> recentContactObserver = recentContacts -> {
        for (RecentContact recentContact : recentContacts) {
            // Rows are matched by contact id; an id seen twice in one batch updates the same row,
            // so no duplicate rows appear.
            int index = indexOf(recentContact.getContactId());
            if (index >= 0) {
                items.set(index, recentContact);
            } else {
                items.add(recentContact);
            }
        }
        // Appended rows may be out of order until refresh sorts them.
        refresh();
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);

        adapter = new RecentContactAdapter(items);
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> onItemClick(items.get(position)));
        recyclerView.setAdapter(adapter);

        // Registered here and removed in onDestroyView, so changes are merged only while the view
        // exists.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        return view;
    }

    /**
     * The whole list is read again on every return, since a chat or the notices clear their
     * session's unread count.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestRecentContacts();
    }

    private void requestRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        // A failed query or a null result leaves the current rows untouched.
                        if (code != ResponseCode.RES_SUCCESS || result == null) {
                            return;
                        }
                        // The list is replaced rather than merged, so sessions that are gone also
                        // disappear from it.
                        items.clear();
                        items.addAll(result);
                        refresh();
                    }
                });
    }

    private int indexOf(String contactId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getContactId().equals(contactId)) {
                return i;
            }
        }
        return -1;
    }

    private void refresh() {
        // Callbacks can arrive after onDestroyView; with no bound views the list keeps its data
        // but nothing is drawn.
        if (unbinder == null) {
            return;
        }
        // Sorted descending by time: a session at time 2000 comes before one at 1000.
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        txtEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(RecentContact recent) {
        // The notice account is matched by exact id; every other contact opens a chat with no
        // customization, anchor or goods.
        if (NOTICE_ACCOUNT.equals(recent.getContactId())) {
            startActivity(new Intent(getActivity(), NoticeListActivity.class));
        } else {
            NimUIKit.startP2PSession(getActivity(), recent.getContactId());
        }
    }

    @Override
    public void onDestroyView() {
        // Merging stops before the views are released; unbinder is then set to null so that
        // refresh knows the view is gone.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
