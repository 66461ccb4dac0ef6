/*
 * Builds a tabbed screen in code: a pager of workspace fragments over a one-pixel grey divider and
 * a KTabBar. onCreate keeps a fixed order: getFragmentList supplies the pages, the layout is
 * built, and then the subclass's initController runs before the tab listener and the pager adapter
 * are attached. A tab tap switches pages without animation. A page change calls onTabSelected,
 * hides the soft keyboard and moves tab focus, while swiping fades gradual tab views between
 * neighbours. addTab accepts a tab only once there is a non-empty fragment list.
 */
package com.telvevio.uilibrary.launcher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.uilibrary.R;
import com.telvevio.uilibrary.launcher.view.GradualTabView;
import com.telvevio.uilibrary.launcher.view.KNoScrollViewPager;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;

import java.util.ArrayList;
import java.util.List;

public abstract class KTabActivity extends AppCompatActivity {
	private static Dog dog = Dog.getDog(Constants.TAG, KTabActivity.class);
	private TabAdapter tabAdapter;
	/**
	 * onCreate replaces this with the subclass's list; each element must also be a Fragment,
	 * because TabAdapter casts it.
	 */
	private List<IWorkspace> fragmentList = new ArrayList<IWorkspace>();
	private KTabBar.TabStyle mTabStyle = KTabBar.TabStyle.STYLE_GRADUAL;

	private KTabBar tabBar;
	private KNoScrollViewPager container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		initView();
		inittabController();
	}

	private void initData() {
		fragmentList = getFragmentList();
	}

	private void initView() {
		LinearLayout mainLayout = new LinearLayout(getBaseContext());
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(contentParams);

		container = new KNoScrollViewPager(getBaseContext());
		// The pager needs an id of its own, because FragmentPagerAdapter tags the fragments it
		// adds with the container's id.
		container.setId(R.id.my_container);
		// A height of 0 with a weight gives the pager all the height left after the divider and
		// the wrap-content tab bar, since neither of those has a weight.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		params1.weight = 9.5f;
		mainLayout.addView(container, params1);

		View divLine = new View(getBaseContext());
		divLine.setBackgroundColor(0xFFCCCCCC);
		divLine.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mainLayout.addView(divLine);

		tabBar = new KTabBar(getBaseContext(), KTabBar.TabStyle.STYLE_GRADUAL);
		tabBar.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mainLayout.addView(tabBar, params2);

		setContentView(mainLayout);
	}

	private void inittabController() {
		initController();
		tabBar.setOnTabClickListener(new KTabBar.OnTabClickListener() {

			@Override
			public void onClick(int position) {
				if (mTabStyle == KTabBar.TabStyle.STYLE_NORMAL) {
					container.setCurrentItem(position, false);
				} else if (mTabStyle == KTabBar.TabStyle.STYLE_GRADUAL) {
					container.setCurrentItem(position, false);
				}

			}
		});

		tabAdapter = new TabAdapter(getSupportFragmentManager());
		container.setAdapter(tabAdapter);
		// ViewPager raises any limit below 1 to 1, so one neighbouring page on each side is still
		// kept.
		container.setOffscreenPageLimit(0);
		// The adapter also listens for page changes, which lets swipes drive the tab bar.
		container.setOnPageChangeListener(tabAdapter);

		if (mTabStyle == KTabBar.TabStyle.STYLE_NORMAL) {
			container.setNoScroll(true);
		}
	}

	public void addTab(String text, int imgOff, int imgOn, String redTip, int countTip, int tabTip) {

		// The tab is logged and skipped when getFragmentList gave null or an empty list.
		if (fragmentList == null || fragmentList.size() == 0) {
			dog.e("未得到要显示的Fragment 列表,无法添加 Tab");
			return;
		}
		tabBar.addTab(text, imgOff, imgOn, redTip, countTip, tabTip);
	}

	/**
	 * 添加tab标签的提示信息
	 */
	public void addTabTip(String itemTag, int count) {
		tabBar.addTabTip(itemTag, count);
	}

	public abstract List<IWorkspace> getFragmentList();//获取要显示的Fragment 列表


	public abstract void onTabSelected(int position);

	protected abstract void initController();

	class TabAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

		int mPosition = 0; //当前是哪个

		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// An offset of exactly 0 changes nothing. Offsets near either end snap to it, so 0.01
			// becomes 0 and 0.985 becomes 1 before going to the two neighbouring tab views.
			if (positionOffset > 0) {
				if (positionOffset <= 0.02) {
					positionOffset = 0;
				}
				if (positionOffset >= 0.98) {
					positionOffset = 1;
				}
				if (tabBar.getTabView(position) instanceof GradualTabView) {
					GradualTabView left = (GradualTabView) tabBar.getTabView(position);
					GradualTabView right = (GradualTabView) tabBar.getTabView(position + 1);
					left.beDarker(positionOffset);
					right.beLighter(positionOffset);
				}
			}

		}

		@Override
		public void onPageSelected(int position) {
			dog.i("onPageSelected " + position);
			onTabSelected(position);

			// Hides any open keyboard so that it does not stay over the newly shown page.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(tabBar.getWindowToken(), 0);
			}

			// The selected page is stored so that focus can be set again once scrolling stops.
			mPosition = position;
			tabBar.setFocusTab(mPosition);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			dog.i("onPageScrollStateChanged" + state);
			// Focus is set again at idle, so the tab bar settles on the selected tab after the
			// gradual fade.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				tabBar.setFocusTab(mPosition);
			}
		}
	}

	public void clickTabIndex(int index) {

		if(tabBar != null){
			// callOnClick runs the tab view's own click listener, as if the user had tapped it.
			tabBar.getTabView(index).callOnClick();
		}

	}

}
