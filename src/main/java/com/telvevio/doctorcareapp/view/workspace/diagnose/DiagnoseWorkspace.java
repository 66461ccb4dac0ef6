/*
 * Shows two switchable panes in one workspace: a paged, searchable list of specialists fetched
 * from the server, and a list of chat conversations built from the local chat store and merged
 * with conversations the server reports. Every specialist load goes through
 * refreshSpecialistListData with curPageIndex, and its callback drops any response whose page no
 * longer matches curPageIndex. The conversation pane is rebuilt through a single queued
 * MSG_REFRESH message on MyHandler, so message, conversation and contact-sync events that arrive
 * close together collapse into one reload. Chat listeners are registered in resumeView and removed
 * in onPause through the same fields. The radio group picks the visible pane, tracked in
 * checkedNo.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConversationListerner;
import com.hyphenate.easeui.EaseConversationManager;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.MongoHxChatList;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.proxy.DoctorInfoProxy;
import com.telvevio.dhcontrol.proxy.EaseProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.easechat.EaseChatDetailActivity;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DiagnoseWorkspace extends IWorkspace {
	private final Dog dog = Dog.getDog("doctorapp", DiagnoseWorkspace.class);
	private final String mPageName = "/Diagnose";
	ZrcListView mList;
	/**
	 * 1-based page of the specialist list; it is changed before each request so the callback can
	 * compare it against the page it asked for.
	 */
	int curPageIndex = 1;
	RelativeLayout mNullBg;
	private View mSearchView1;
	ClearEditTextView query1;
	EaseExpertsAdapter adapter;
	/**
	 * Same list instance handed to conversationListView.init, so changes here show up after
	 * conversationListView.refresh().
	 */
	private final List<EMConversation> conversationList = new ArrayList<EMConversation>();
	/**
	 * Conversations created from server records that had no local counterpart; a MSG_REFRESH
	 * reload clears conversationList, so these are re-appended by
	 * getConversationFromServer(false).
	 */
	private final List<EMConversation> serverConversionList = new ArrayList<EMConversation>();
	private static final int MSG_REFRESH = 2;
	/**
	 * Holds the workspace only weakly, so a pending refresh message does not keep it alive.
	 */
	private final Handler handler = new MyHandler(this);
	private InputMethodManager imm;
	private EMConversationListener conversationListener;
	private ContactInfoSyncListener contactInfoSyncListener;

	private View mSearchView;
	private ClearEditTextView query;

	private EaseConversationList conversationListView;
	private TextView searchNullTv;
	RelativeLayout searchNullRl;
	private RelativeLayout diagnoseSearchNullRl;
	private RelativeLayout mDiagnoseNullBg;

	/**
	 * 1 means the left consultation pane is showing, 2 the right diagnose pane; starting at 1
	 * makes a first click on the left button a no-op.
	 */
	private int checkedNo = 1;
	LinearLayout loading;
	AnimationDrawable frameAnimation;
	private ImageView loadingIv;
	/**
	 * Mirrors onHiddenChanged so resumeView skips the conversation reload while the workspace is
	 * hidden.
	 */
	private boolean hidden;
	private TextView titleDoTv;

	private RadioGroup serviceOrRecordRg;
	private LinearLayout diagnoseLl;
	private LinearLayout consultationLl;

	/**
	 * Stores the title and the layout resource id in the arguments bundle rather than in fields.
	 */
	public static DiagnoseWorkspace newInstance(String title) {
		DiagnoseWorkspace diagnoseWorkspace = new DiagnoseWorkspace();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("layout", R.layout.diagnose_main);
		diagnoseWorkspace.setArguments(bundle);
		return diagnoseWorkspace;
	}

	@Override
	public void defaultView(View rootView) {
		loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		loadingIv = (ImageView) rootView.findViewById(R.id.iv_loading_anim);
		frameAnimation = (AnimationDrawable) loadingIv.getBackground();
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		searchNullTv = (TextView) rootView.findViewById(R.id.search_null_page_tv);
		searchNullTv.setText("抱歉！没有您搜索的相关医生信息…");
		mNullBg = (RelativeLayout) rootView.findViewById(R.id.list_null_rl_id);
		searchNullRl = (RelativeLayout) rootView.findViewById(R.id.search_null_page_rl);
		query1 = (ClearEditTextView) rootView.findViewById(R.id.task_to_file_search_txt_id1);
		mSearchView1 = rootView.findViewById(R.id.task_to_file_search_btn1);
		mList = (ZrcListView) rootView.findViewById(android.R.id.list);
		adapter = new EaseExpertsAdapter(context);
		mList.setAdapter(adapter);

		CustomZrcHeader header = new CustomZrcHeader(context);
		mList.setHeadable(header);
		CustomZrcFooter footer = new CustomZrcFooter(context);
		mList.setFootable(footer);
		// Each row child carries its position as an Integer tag; a child with no tag is ignored.
		adapter.setChildViewOnClickListener(view -> {
			Object tagObject = view.getTag();
			if (tagObject == null) {
				return;
			}
			int tag = (Integer) tagObject;
			OutDoctorUser doctorUser = (OutDoctorUser) mList.getItemAtPosition(tag);
			EaseUser user = StaticMethod.doctorUser2EaseUser(doctorUser);
			if (user != null) {
				// keep the health id already known for this expert
				EaseUser extEaseUser = EaseHelper.getInstance().getExpertsList().get(doctorUser.getId());
				if (extEaseUser != null && !TextUtils.isEmpty(extEaseUser.getHealthId())) {
					user.setHealthId(extEaseUser.getHealthId());
				}
				// Saved before the card screen opens, so the expert is already in EaseHelper's
				// list when that screen starts.
				EaseHelper.getInstance().saveExperts(user);
				startActivity(new Intent(context, DiagnoseCheckCardActivity.class)
						.putExtra("out_doctor_info_key", doctorUser));
			}
		});

		mList.setOnRefreshStartListener(() -> {
                    // Pull-to-refresh restarts from page 1, which also makes any in-flight later
                    // page stale.
                    curPageIndex = 1;
                    refreshSpecialistListData(curPageIndex);
                }
        );

		mList.setOnLoadMoreStartListener(
				() -> {
					// Incremented before the request so the callback's page != curPageIndex check
					// sees the page just asked for.
					curPageIndex++;
					refreshSpecialistListData(curPageIndex);
				}
		);

		mList.startLoadMore();
		// The loading animation is shown only while the adapter has no rows; the start is posted
		// to the image view so it runs after the view is attached rather than during layout setup.
		if (adapter != null && adapter.getCount() == 0) {
			frameAnimation.setVisible(true, true);
			loadingIv.post(new Starter());
			loading.setVisibility(View.VISIBLE);
		}
		refreshSpecialistListData(curPageIndex);
		mDiagnoseNullBg = (RelativeLayout) rootView.findViewById(R.id.list_diagnose_null_rl_id);
		diagnoseSearchNullRl = (RelativeLayout) rootView.findViewById(R.id.diagnose_search_null_page_rl);
		conversationListView = (EaseConversationList) rootView.findViewById(R.id.list);
		query = (ClearEditTextView) rootView.findViewById(R.id.task_to_file_search_txt_id);
		mSearchView = rootView.findViewById(R.id.task_to_file_search_btn);
		query.setHint("输入姓名");
		titleDoTv = (TextView) rootView.findViewById(R.id.toolbar_do_title);
		consultationLl = (LinearLayout) rootView.findViewById(R.id.consultation_ll);
		diagnoseLl = (LinearLayout) rootView.findViewById(R.id.diagnose_ll);
		serviceOrRecordRg = (RadioGroup) rootView.findViewById(R.id.diagnose_title_rg);
		// Only acts when the selection actually changes, swapping pane visibility, showing the
		// history title action only on the left pane and closing the keyboard.
		serviceOrRecordRg.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (group1.getCheckedRadioButtonId()) {
                case R.id.title_rb_left:
                    if (checkedNo != 1) {
                        checkedNo = 1;
                        consultationLl.setVisibility(View.VISIBLE);
                        diagnoseLl.setVisibility(View.GONE);
                        titleDoTv.setVisibility(View.VISIBLE);
                        hideSoft();
                    }
                    break;
                case R.id.title_rb_right:
                    if (checkedNo != 2) {
                        checkedNo = 2;
                        consultationLl.setVisibility(View.GONE);
                        diagnoseLl.setVisibility(View.VISIBLE);
                        titleDoTv.setVisibility(View.GONE);
                        hideSoft();
                    }
                    break;
                default:
                    break;
            }
        });
		setUpView();
	}

	/**
	 * Search term applied to specialist loads; it changes only in resetDoctorList, so typing
	 * without submitting does not affect paging or load-more.
	 */
	String searchString = "";

	/**
	 * Requests 10 specialists per page for searchString; an empty searchString is passed as is.
	 */
	private void refreshSpecialistListData(final int page) {
		dog.i("query1textString==" + searchString);
		DoctorInfoProxy.getInstance(context).getSpecialistList(searchString, page, 10, new ResultPageListCallback<OutDoctorUser>() {
			@Override
			public void onResultPageListSuccess(int pageIndex, int pageNo, int pageSize, int totalCount, List<OutDoctorUser> list) {
				// Drops stale responses: if page 3 is loading when the user pulls to refresh,
				// curPageIndex becomes 1 and the late page-3 result is ignored.
				if (mList == null || page != curPageIndex) {
					return;
				}
				frameAnimation.stop();
				loading.setVisibility(View.GONE);
				mList.setVisibility(View.VISIBLE);
				mNullBg.setVisibility(View.GONE);
				searchNullRl.setVisibility(View.GONE);
				// Page 1 replaces the adapter contents; any later page is appended to what is
				// already shown.
				if (curPageIndex == 1) {
					adapter.clearData();
					adapter.refreshData(list);
					adapter.notifyDataSetChanged();
				} else {
					adapter.refreshData(list);
					adapter.notifyDataSetChanged();
				}

				handler1.post(() -> {
                    // Load-more stops when the page came back short, e.g. 4 rows for a page size
                    // of 10, or when curPageIndex equals the pageIndex the callback reports;
                    // otherwise it is re-armed for the next page.
                    if (list.size() < pageSize || curPageIndex == pageIndex) {
                        mList.stopLoadMore();
                    } else {
                        mList.startLoadMore();
                        mList.setLoadMoreSuccess();
                    }
                    mList.setRefreshSuccess();
                });

			}

			@Override
			public void onFail(int code, String message, String... args) {
				if (mList == null) {
					return;
				}
				frameAnimation.stop();
				loading.setVisibility(View.GONE);
				mList.setRefreshSuccess();
				mList.stopLoadMore();
				// Code 200 reaches onFail as an empty result; only page 1 clears the list and
				// shows an empty view, the general one for a blank search and the search-miss one
				// otherwise, while later pages just stop load-more above.
				if (code == 200) {
					if (curPageIndex == 1) {
						adapter.clearData();
						adapter.notifyDataSetChanged();
						mList.setVisibility(View.GONE);
						if (TextUtils.isEmpty(searchString)) {
							mNullBg.setVisibility(View.VISIBLE);
							searchNullRl.setVisibility(View.GONE);
						} else {
							mNullBg.setVisibility(View.GONE);
							searchNullRl.setVisibility(View.VISIBLE);
						}
					}
				} else if (code == 1 || code == 2 || code == 3 || code == 4) {
					ToastUtil.showShortToast(context, R.string.toast_connect_fail);
				} else {
					ToastUtil.showShortToast(context, R.string.toast_connect_net_fail);
				}
			}
		});
	}

	/**
	 * Starts a new search from page 1 with the current text of query1, which also covers the clear
	 * button since that leaves the text empty.
	 */
	private void resetDoctorList() {
		if (query1.getText() != null) {
			hideSoft();
			curPageIndex = 1;
			searchString = query1.getText().toString();
			refreshSpecialistListData(curPageIndex);
		}
	}

	/**
	 * Closes the keyboard for both search fields, since either pane's field may hold focus.
	 */
	private void hideSoft() {
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(query1.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(query.getWindowToken(), 0);
		}
	}

	/**
	 * Plain Handler bound to the looper of the thread that builds the workspace; used to update
	 * load-more state after the adapter has been filled.
	 */
	final Handler handler1 = new Handler();

	private void setUpView() {
		titleDoTv.setOnClickListener(view -> startActivity(new Intent(getContext(), DiagnoseHistoryActivity.class)));
		mSearchView1.setOnClickListener(view -> {
            resetDoctorList();
        });
		query1.addClearCallBack(() -> {
            resetDoctorList();
        });
		query1.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                hideSoft();
                resetDoctorList();
                return true;
            }
            return false;
        });
		// Local conversations are loaded and bound first, then the server request at the end adds
		// records not found locally.
		conversationList.clear();
		conversationList.addAll(loadConversationList());
		conversationListView.init(conversationList);
		conversationListView.setOnItemClickListener((adapterView, view, i, l) -> {
            EMConversation conversation = conversationListView.getItem(i);
            Bundle bundle = new Bundle();
            EaseUser easeUser = EaseUserUtils.getUserInfo(conversation.conversationId());
            bundle.putString("userId", conversation.conversationId());
            if (easeUser != null) {
                bundle.putString("accountId", easeUser.getUsername());
            }
            // chatType is 1 for a one-to-one chat and 2 for any other conversation type.
            bundle.putInt("chatType", EMConversation.EMConversationType.Chat.equals(conversation
                    .getType()) ? 1 : 2);
            startActivity(new Intent(getContext(), EaseChatDetailActivity.class).putExtras(bundle));
        });
		mSearchView.setOnClickListener(v -> {
            updateFilter();
        });
		query.addClearCallBack(() -> {
            updateFilter();
        });

		query.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                hideSoft();
                updateFilter();
                return true;
            }
            return false;
        });
		getConversationFromServer(true);
	}

	/**
	 * Either loads the conversation list from the server, or merges the server-only
	 * conversations that are not yet known locally back into the local list.
	 */
	private void getConversationFromServer(boolean serverOrLocal) {
		// Local branch: walks serverConversionList backwards so removing entries does not skip the
		// next one, drops those whose id now exists locally, and appends the rest; e.g.
		// server-only [A, B] with B now local leaves A appended.
		if (!serverOrLocal) {
			for (int i = serverConversionList.size() - 1; i >= 0; i--) {
				EMConversation serverConversation = serverConversionList.get(i);
				for (EMConversation conversation : conversationList) {
					if (conversation.conversationId().equals(serverConversation.conversationId())) {
						serverConversionList.remove(serverConversation);
					}
				}
			}
			conversationList.addAll(serverConversionList);
		} else {
			// Server branch: fetches only page 1 of the server conversation list.
			EaseProxy.getInstance(context).getConversationList(1,
                    new ResultPageListCallback<MongoHxChatList>() {
				@Override
				public void onResultPageListSuccess(int pageIndex, int nowPageSize, int pageNo, int pageSize, List<MongoHxChatList> mongoHxChatLists) {
					// Ignores the response once the workspace has lost its context.
					if (DiagnoseWorkspace.this.context == null) {
						return;
					}
					for (MongoHxChatList mongoHxChatList : mongoHxChatLists) {
						boolean isExist = false;
						for (EMConversation conversation : conversationList) {
							String hxId = mongoHxChatList.getTohxId();
							// Server records match local conversations by tohxId against the
							// conversation id; a record with an empty tohxId never matches.
							if (!TextUtils.isEmpty(hxId) && hxId.equals(conversation.conversationId())) {
								// server record is newer than the last local message
								Date serverDataTime = StaticMethod.getDateByStr(mongoHxChatList.getUpdateTime());
								if (serverDataTime != null &&
										(conversation.getLastMessage() == null || serverDataTime.getTime() > conversation.getLastMessage().getMsgTime())) {
									conversation.setExtField(JSON.toJSONString(mongoHxChatList));
								} else {
									if (!TextUtils.isEmpty(conversation.getExtField())) {
										conversation.setExtField(null);
									}
								}
								isExist = true;
								break;
							}
						}
						EaseUser easeUser = EaseUserUtils.getUserInfo(mongoHxChatList.getToUserId());
						// The contact is rebuilt from the server record when none exists or its
						// username equals its nickname; an existing contact is only filled in when
						// it has no health id.
						if (easeUser == null || easeUser.getUsername().equals(easeUser.getNickname())) {
							easeUser = new EaseUser(mongoHxChatList.getToUserId());
							easeUser.setAvatar(mongoHxChatList.getHeadimg());
							easeUser.setNickname(mongoHxChatList.getUsername());
							easeUser.setHealthId(mongoHxChatList.getTohxId());
						} else if (TextUtils.isEmpty(easeUser.getHealthId())) {
							easeUser.setAvatar(mongoHxChatList.getHeadimg());
							easeUser.setNickname(mongoHxChatList.getUsername());
							easeUser.setHealthId(mongoHxChatList.getTohxId());
						}
						EaseHelper.getInstance().saveContact(easeUser);
						if (!isExist) {
							// Creates the conversation if the chat store has none, tags it with
							// the server record and also tracks it in serverConversionList so
							// later local reloads keep it.
							EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mongoHxChatList.getTohxId(), EaseCommonUtils.getConversationType(1), true);
							String conversationJson = JSON.toJSONString(mongoHxChatList);
							conversation.setExtField(conversationJson);
							conversationList.add(conversation);
							serverConversionList.add(conversation);
							conversationListView.refresh();
						}
					}
				}

				@Override
				public void onFail(int errorCode, @Nullable String msg, @Nullable String... params) {
					// Code 200 here is treated as an empty result; the empty view appears only if
					// no local conversation was loaded either.
					if (errorCode == 200) {
						if (conversationList == null || conversationList.size() == 0) {
							mDiagnoseNullBg.setVisibility(View.VISIBLE);
							diagnoseSearchNullRl.setVisibility(View.GONE);
							conversationListView.setVisibility(View.GONE);
						}
					}
				}
			});

		}
	}

	/**
	 * Resets the pane to show the list before filtering; the filter-count listener can then switch
	 * to the no-result view.
	 */
	private void updateFilter() {
		dog.i("updateFilter:" + query.getText());
		conversationListView.setVisibility(View.VISIBLE);
		diagnoseSearchNullRl.setVisibility(View.GONE);
		mDiagnoseNullBg.setVisibility(View.GONE);
		if (query.getText() != null) {
			hideSoft();
			conversationListView.filter(query.getText().toString());
		}
	}

	@Override
	public void resumeView() {
		// Page tracking starts here and ends in onPause; the conversation reload is skipped while
		// hidden, but listeners are registered either way.
		MobclickAgent.onPageStart(mPageName);
		if (!hidden) {
			refresh();
		}
		initEmMessageListener();
		initEaseConversationFilterCount();
		EaseUI.getInstance().pushActivity(getActivity());
	}

	/**
	 * Whenever the conversation manager reports a filter count, this shows the no-result panel and
	 * hides the list and empty view.
	 */
	private void initEaseConversationFilterCount() {
		EaseConversationListerner easeConversationListerner = new EaseConversationListerner() {
			@Override
			public void onEaseConversationFilterCount(int filterCount) {
				diagnoseSearchNullRl.setVisibility(View.VISIBLE);
				conversationListView.setVisibility(View.GONE);
				mDiagnoseNullBg.setVisibility(View.GONE);
			}
		};
		EaseConversationManager.getInstance().onEaseConversationFilterCount(easeConversationListerner);
	}

	private EMMessageListener emMessageListener;

	/**
	 * New listener objects are made on each call and stored in the fields that onPause uses to
	 * unregister them.
	 */
	private void initEmMessageListener() {
		emMessageListener = new EMMessageListener() {
			@Override
			public void onMessageReceived(List<EMMessage> list) {
				// Plays the notifier for each incoming message, then asks for a slightly delayed
				// reload of the conversation pane.
				for (EMMessage emMessage : list) {
					EaseHelper.getInstance().getNotifier().vibrateAndPlayTone(emMessage);
				}
				refresh(true);
			}

			@Override
			public void onCmdMessageReceived(List<EMMessage> list) {

			}

			@Override
			public void onMessageRead(List<EMMessage> list) {

			}

			@Override
			public void onMessageDelivered(List<EMMessage> messages) {

			}

			@Override
			public void onMessageRecalled(List<EMMessage> messages) {

			}

			@Override
			public void onMessageChanged(EMMessage emMessage, Object o) {

			}
		};
		EMClient.getInstance().chatManager().addMessageListener(emMessageListener);

		contactInfoSyncListener = new ContactInfoSyncListener();
		EaseHelper.getInstance().addSyncContactListener(contactInfoSyncListener);

		conversationListener = () -> {
            dog.i("onCoversationUpdate");
            refresh();
        };
		EMClient.getInstance().chatManager().addConversationListener(conversationListener);
	}

	/**
	 * Removes the same listener instances that resumeView stored, before the superclass pause and
	 * the end of page tracking.
	 */
	@Override
	public void onPause() {

		EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
		EaseHelper.getInstance().removeSyncContactListener(contactInfoSyncListener);
		EMClient.getInstance().chatManager().removeConversationListener(conversationListener);
		EaseUI.getInstance().popActivity(getActivity());
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}

	/**
	 * Queues at most one MSG_REFRESH; if one is already pending the request is merged into it.
	 */
	private void refresh() {
		if (!handler.hasMessages(MSG_REFRESH)) {
			handler.sendEmptyMessage(MSG_REFRESH);
		}
	}

	/**
	 * The delayed form waits 10 ms, so a burst of incoming messages tends to end up in one reload.
	 */
	private void refresh(boolean isDelay) {
		if (isDelay) {
			if (!handler.hasMessages(MSG_REFRESH)) {
				handler.sendEmptyMessageDelayed(MSG_REFRESH, 10);
			}
		} else {
			refresh();
		}
	}

	/**
	 * Reloads conversations only after a successful contact sync, so updated names and avatars are
	 * picked up.
	 */
	private class ContactInfoSyncListener implements EaseHelper.DataSyncListener {

		@Override
		public void onSyncComplete(boolean success) {
			if (success) {
				refresh();
			}
		}
	}

	/**
	 * Static so it holds no implicit reference to the workspace; a message arriving after the
	 * workspace is collected is dropped.
	 */
	private static class MyHandler extends Handler {
		final WeakReference<DiagnoseWorkspace> mWorkSpace;

		MyHandler(DiagnoseWorkspace workspace) {
			this.mWorkSpace = new WeakReference<>(workspace);
		}

		@Override
		public void handleMessage(Message msg) {
			DiagnoseWorkspace workspace = mWorkSpace.get();
			if (workspace == null) {
				return;
			}

			switch (msg.what) {
				case MSG_REFRESH:
					// Order matters: reload local conversations, re-append server-only ones,
					// redraw the list, then re-apply the current search filter.
					workspace.conversationList.clear();
					workspace.conversationList.addAll(workspace.loadConversationList());
					workspace.getConversationFromServer(false);
					workspace.conversationListView.refresh();
					workspace.updateFilter();
					break;
				default:

					break;
			}
		}
	}

	/**
	 * Starts the loading frame animation; posted from defaultView so it runs after the image view
	 * is attached.
	 */
	private class Starter implements Runnable {

		@Override
		public void run() {
			frameAnimation.start();
		}
	}

	/**
	 * Reads every conversation from the chat store while holding the map's lock, keeps only those
	 * with at least one message and pairs each with its last message time for sorting.
	 */
	private List<EMConversation> loadConversationList() {
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is only logged, leaving the conversations in the order the map returned
        // them.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> emList = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            emList.add(sortItem.second);
        }

		return emList;
	}

	// newest conversation first
	private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
		// Orders pairs by time descending, e.g. times 5, 9 and 7 become 9, 7, 5; equal times
		// compare as 0.
		Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    /**
     * Becoming visible again triggers a coalesced conversation reload; hiding only records the
     * state for resumeView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }
}
