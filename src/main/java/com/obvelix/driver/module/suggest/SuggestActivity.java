/*
 * Hosts a two-page feedback screen: a suggestion fragment at page 0 and a history fragment at page
 * 1, inside a ViewPager2 with swiping turned off. Pages change through the two header rows, whose
 * click streams are throttled; each click recolors both titles, swaps the underline indicators and
 * sets the current page. A page-change callback repeats the title coloring whenever a page is
 * selected. The screen has no presenter.
 */
package com.obvelix.driver.module.suggest;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.AuthCenterFragAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.suggest_tv)
    public TextView suggest_tv;

    @BindView(R.id.history_tv)
    public TextView history_tv;

    @BindView(R.id.suggest_lin)
    public LinearLayout suggest_lin;

    @BindView(R.id.history_lin)
    public LinearLayout history_lin;

    @BindView(R.id.suggest_bottom_tv)
    public TextView suggest_bottom_tv;

    @BindView(R.id.history_bottom_tv)
    public TextView history_bottom_tv;

    /**
     * List order sets the page index: suggestFrag is item 0 and historyFrag item 1, the numbers
     * passed to setCurrentItem below.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public SuggestFrag suggestFrag;
    public SuggestHistoryFrag historyFrag;

    public AuthCenterFragAdapter pagerAdapter;

    /**
     * Creates each fragment only when its field is null, then appends both to fragments; initView
     * calls it before building the adapter, which needs the filled list.
     */
    public final void initFragments() {
        if (suggestFrag == null) {
            suggestFrag = new SuggestFrag();
        }
        if (historyFrag == null) {
            historyFrag = new SuggestHistoryFrag();
        }

        fragments.add(suggestFrag);
        fragments.add(historyFrag);
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen uses no presenter, so this returns null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.id_activity_suggest;
    }

    @Override
    public void initData() {

    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setBlackTitle();
        initBackAction();
        initFragments();
        pagerAdapter = new AuthCenterFragAdapter(SuggestActivity.this, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With swiping off, the header clicks below are what move between pages.
        viewPager.setUserInputEnabled(false);//禁止左右滑动

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            //这个方法会在屏幕滚动过程中不断被调用。
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            //这个方法有一个参数position，代表哪个页面被选中。
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 highlights the suggestion title and any other position highlights the
                // history title; the underline indicators are left to the click handlers.
                if (position == 0) {
                    suggest_tv.setTextColor(getResources().getColor(R.color.text_3479E4));
                    history_tv.setTextColor(getResources().getColor(R.color.hint_9F9F9F));
                } else {
                    suggest_tv.setTextColor(getResources().getColor(R.color.hint_9F9F9F));
                    history_tv.setTextColor(getResources().getColor(R.color.text_3479E4));
                }
            }

            //这个方法在页面滚动状态改变时被调用，state有三个值，分别是SCROLL_STATE_DRAGGING、SCROLL_STATE_SETTLING、SCROLL_STATE_IDLE
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // throttleFirst passes the first click in each one-second window and drops the rest, so
        // taps at 0.0 s and 0.4 s switch once and a tap at 1.2 s passes again.
        RxView.clicks(suggest_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The hidden underline uses INVISIBLE, which keeps its space so the header
                        // layout does not shift.
                        suggest_bottom_tv.setVisibility(View.VISIBLE);
                        history_bottom_tv.setVisibility(View.INVISIBLE);

                        suggest_tv.setTextColor(getResources().getColor(R.color.text_3479E4));
                        history_tv.setTextColor(getResources().getColor(R.color.hint_9F9F9F));

                        // When this changes the page, onPageSelected also runs and sets the same
                        // title colors again.
                        viewPager.setCurrentItem(0);

                    }
                });

        RxView.clicks(history_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        suggest_bottom_tv.setVisibility(View.INVISIBLE);
                        history_bottom_tv.setVisibility(View.VISIBLE);

                        suggest_tv.setTextColor(getResources().getColor(R.color.hint_9F9F9F));
                        history_tv.setTextColor(getResources().getColor(R.color.text_3479E4));

                        // Same steps as the suggestion handler, mirrored for page 1.
                        viewPager.setCurrentItem(1);
                    }
                });
    }
}
