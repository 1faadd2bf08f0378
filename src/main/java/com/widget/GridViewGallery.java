/*
 * Shows a list of CellItemInfo items as swipeable pages of grids, with a row of page-indicator
 * dots. init, the list constructor and updateView(list) share one sequence: initDots computes the
 * page count and builds the dots, then setAdapter builds one GridView per page for the ViewPager;
 * setAdapter depends on the viewPager_size that initDots sets. A tapped cell is mapped back to its
 * list index through currentIndex, which the page-change listener keeps in step with the visible
 * page.
 */
package com.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlanor.secondo.R;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class GridViewGallery extends LinearLayout {
	
	public static final String TAG = "GridViewGallery";
	private LinearLayout ll_dot;
	private ImageView[] dots;
	private List<GridView> list_Views;
	private ViewPager viewPager;

	// 需要分成多少个ViewPager
	private int viewPager_size;

	/**
	 * initDots overwrites this with 6 before any page is built, so 6 items per page is what paging
	 * uses.
	 */
	private int pageItemCount = 12;

	// 当前页码
	private int currentIndex;

	private Context context;
	private List<CellItemInfo> list;
	
	/**
	 * Leaves the list null and builds no views; init must be called before the gallery shows
	 * anything.
	 */
	public GridViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.e(TAG, "进入默认的构造方法");
		this.context = context;
		list = null;
	}
	
	public GridViewGallery(Context context, List<CellItemInfo> list){
		super(context);
		Log.e(TAG, "进入list的构造方法 list size = " + list.size());
		this.context = context;
		this.list = list;
		initView();
		initDots();
		setAdapter();
	}
	
	public void init(List<CellItemInfo> list){
		this.list = list;
		initView();
		initDots();
		setAdapter();
	}
	
	private void setAdapter(){
		
		list_Views = new ArrayList<GridView>();
		for (int i = 0; i < viewPager_size; i++) {
			list_Views.add(getViewPagerItem(i));
		}
		viewPager.setAdapter(new ViewPagerAdapter(list_Views));
	}
	
	private void initView(){
		Log.e(TAG, "初始化View");
		View view = LayoutInflater.from(context).inflate(R.layout.channel_activity, null);
        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        ll_dot = (LinearLayout)view.findViewById(R.id.ll_channel_dots);
        Log.e(TAG, "添加View");
        addView(view);
	}
	
	private void initDots() {
		
		pageItemCount = 6;
    	// Ceiling division with a minimum of one page: 13 items give a=2, b=1 and so 3 pages, 12
    	// items give 2 pages, and 0 to 5 items give 1 page.
    	int a = list.size() / pageItemCount;
    	int b = list.size() % pageItemCount;
    	if(a == 0){
    		viewPager_size = 1;
    	}else if(b == 0){
    		viewPager_size = a;
    	}else{
    		viewPager_size = a + 1;
    	}
		QRomLog.i("jdoe", "a = " + a + "b = " + b + "viewPager_size = " + viewPager_size);
        // Clears the dots from any earlier call, so updateView(list) does not keep stale
        // indicators.
        ll_dot.removeAllViews();
		if(0 < viewPager_size){
			// With one page the dot row is made visible but left empty, and the method returns
			// before the dots array and page listener are set up.
			if(1 == viewPager_size){
				ll_dot.setVisibility(View.VISIBLE);
			}else if(1 < viewPager_size){
				ll_dot.setVisibility(View.VISIBLE);
				for(int i=0; i<viewPager_size; i++){
					ImageView image = new ImageView(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
					lp.setMargins(3, 0, 3, 0);
					image.setBackgroundResource(R.drawable.dot_unselected);
					ll_dot.addView(image, lp);
				}
			}
		}
		if(viewPager_size == 1){
			currentIndex = 0;
			return;
		}
		dots = new ImageView[viewPager_size];
		for (int i = 0; i < viewPager_size; i++) {
			dots[i] = (ImageView) ll_dot.getChildAt(i);
		}

		currentIndex = 0;
		dots[currentIndex]
				.setBackgroundResource(R.drawable.dot_selected);

		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageSelected(int positon) {
						setCurDot(positon);
					}
				});
	}

	/**
	 * Ignores positions outside 0..viewPager_size-1 and repeats of the current page; otherwise it
	 * clears every dot, highlights the chosen one and records it as currentIndex.
	 */
	private void setCurDot(int positon) {

		if (positon < 0 || positon > viewPager_size - 1
				|| currentIndex == positon) {
			return;
		}

		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(R.drawable.dot_unselected);
		}

		dots[positon].setBackgroundResource(R.drawable.dot_selected);

		currentIndex = positon;

	}

	private GridView getViewPagerItem(int index) {

		View gridview_view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_mywatch_gridview, null);
		GridView gridView = (GridView) gridview_view.findViewById(R.id.vp_gv);
		GridViewAdapter adapter = new GridViewAdapter(context, list, index, pageItemCount);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				
				QRomLog.i("jdoe", "click = " + position + "  currentIndex =  " + currentIndex + " pageItemCount = " + pageItemCount);
				// Converts the page-local position to a list index: the third cell (position 2) on
				// page 1 with 6 items per page is list item 8.
				int p = position + pageItemCount * currentIndex;
				CellItemInfo itemInfo = list.get(p);
				
				//增加可用,和 点击事件的控制
				if (!itemInfo.getIsEnable()){
					QRomLog.i(TAG, "位置:" + p + (null == itemInfo ? "" : "【"+ itemInfo.getName() + "】") + " 当前不可用");
				}else if (null != itemInfo && null != itemInfo.getOnClickListener()){
					itemInfo.getOnClickListener().onClick(view);
				} else {
					QRomLog.i(TAG, "位置:" + p + (null == itemInfo ? "" : "【"+ itemInfo.getName() + "】") + " 没有配置点击事件");
				}
			}
		});
		
		return gridView;
	}
	
	/**
	 * Refreshes every page's adapter in place without rebuilding pages; updateView(list) is the
	 * path that recomputes the page count.
	 */
	public void updateView() {
		for(GridView grid:list_Views ) {
			GridViewAdapter viewAdapter =  (GridViewAdapter) grid.getAdapter();
			viewAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Rebuilds the dots and pages for a new list without re-inflating the layout, so init or the
	 * list constructor must already have run.
	 */
	public void updateView(List<CellItemInfo> list) {
		this.list = list;
		initDots();
		setAdapter();
	}
}
