/*
 * Shows a three-page image guide in a ViewPager2 and leaves through done(), which stores false
 * under the "SHOWGUIDEV6" key and then starts SplashActivity. Four triggers reach done(): btn_go
 * on a page, a tap on the countdown view, the countdown reporting zero, and a long leftward swipe
 * on the last page. That swipe test reads currentPage, which only the page-change callback
 * updates, and pageList, which initView fills.
 */
package com.obvelix.driver.module.guide;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.GuideAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.module.splash.SplashActivity;
import com.obvelix.driver.widget.CountDownView;

import app.common.ScreenUtils;

import app.blank.GuidePresenter;
import app.blank.GuideView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideView {
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;

    /**
     * Drawable resource ids, one per page; its size sets the last-page index that the swipe check
     * compares against.
     */
    public List<Integer> pageList = new ArrayList<>();
    public GuideAdapter adapter;

    public int currentPage;

    @BindView(R.id.count_down_view)
    public CountDownView count_down_view;

    /**
     * Down X minus up X gives a positive distance for a leftward swipe.
     */
    public float touchDownX;
    public float touchUpX;

    @Override
    public GuidePresenter createPresenter() {
        return new GuidePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {

    }

    public final void done() {
        mmkv.encode("SHOWGUIDEV6", false);
        startActivity(SplashActivity.class, true);
    }

    /**
     * Returns through super so the pager still receives every event and keeps paging normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = ev.getX();
                // Swiping left across a fifth of the screen on the last page finishes the guide.
                float swipeDistance = touchDownX - touchUpX;
                int screenWidth = ScreenUtils.getScreenWidth();
                if (currentPage == pageList.size() - 1) {
                    // Example: with three pages only index 2 qualifies. On a 1080-pixel screen the
                    // threshold is 1080 / 5 = 216, so moving from x 900 to x 600 (a distance of
                    // 300) finishes the guide, while a rightward swipe gives a negative distance.
                    if (swipeDistance >= (screenWidth / 5)) {
                        done();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        count_down_view.setOutLineColor(getResources().getColor(R.color.white));
        count_down_view.setInCircleColor(getResources().getColor(R.color.white));
        count_down_view.setProgressColor(getResources().getColor(R.color.transportColor));
        count_down_view.refresh();
        pageList.clear();
        pageList.add(R.mipmap.guide_page_1);
        pageList.add(R.mipmap.guide_page_2);
        pageList.add(R.mipmap.guide_page_3);
        adapter = new GuideAdapter(pageList, this);
        viewPager.setAdapter(adapter);
        // The listener ignores position, so btn_go ends the guide from whichever page it appears
        // on.
        adapter.addChildClickViewIds(R.id.btn_go);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                done();
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This is the only place currentPage changes; it starts at 0, which matches the
                // first page.
                currentPage = position;
            }
        });


        // Reaching zero ends the guide even without any user input.
        count_down_view.startCountDown(0, new CountDownView.OnCountDownListener() {
            @Override
            public void onCountDown(int totalTime, int countDownTime) {
                if (countDownTime == 0) {
                    done();
                }
            }
        });
        count_down_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }
}
