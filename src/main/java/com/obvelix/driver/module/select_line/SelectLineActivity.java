/*
 * Lists waybills for one shipper item with pull-to-refresh, keyword search and paged loading, and
 * lets the driver take the tapped waybill. Taking an order runs as a chain of presenter requests
 * and view callbacks: a car-number step, a Beidou position check, and, when that does not place
 * the car inside the fence, a single device location fix followed by a fence check. Either passing
 * check sets tradeState and opens the apply popup. Its confirm adds the order and signs the
 * receipt with the matching coordinates, and for an authenticated driver the order detail is then
 * reported with the same position. The flags status, insideFence, checkIdentityAuth and hasAuth
 * are shared across these callbacks and decide which branch and which coordinates are used.
 */
package com.obvelix.driver.module.select_line;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.adapter.SelectLineAdapter;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderItemModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.module.auth.AuthCenterActivity;
import com.obvelix.driver.popup.ApplyTranslatePopup;
import com.obvelix.driver.popup.InputCarNumPopup;
import com.obvelix.driver.popup.OutsideDestinationPopup;
import com.obvelix.driver.popup.SmsConfirmPopup;
import com.obvelix.driver.widget.AutoClearEditText;

import app.waybill.WaybillView;
import app.waybill.WaybillPresenter;
import app.common.EmptyUtils;
import app.common.AppLogger;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectLineActivity extends BaseActivity<WaybillPresenter> implements WaybillView {

    @BindView(R.id.srf_layout)
    SwipeRefreshLayout srfLayout;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.content_et)
    AutoClearEditText content_et;
    private SelectLineAdapter adapter;
    /**
     * Backing list for the adapter and for click positions; each first page replaces it with a new
     * copy, and later pages are appended to it.
     */
    private List<OrderItemModel> orders = new ArrayList<>();

    private int page = 1;//当前页
    private int pageSize = 10;//每页条数
    /**
     * Read from the launching Intent and sent unchanged with every waybill request; null if the
     * extra is absent.
     */
    private String shipperItemId;

    /**
     * Trimmed search text, null until the search box is edited or cleared.
     */
    private String keyword;

    /**
     * Comes from the MMKV cache or the car-number popup; while null or empty, a tap goes through
     * the popup before any check.
     */
    private String carNum;

    private InputCarNumPopup carNumPopup;
    private ApplyTranslatePopup applyPopup;
    private OutsideDestinationPopup outsidePopup;
    private SmsConfirmPopup smsPopup;
    /**
     * The order the Beidou, location and fence callbacks act on: the first row of each non-empty
     * first page, replaced by each tap.
     */
    private OrderItemModel selectedOrder;

    /**
     * Position and address from a Beidou result inside the fence, used for signing and reporting
     * while status and insideFence are both true.
     */
    private String beidouLatitude, beidouLongitude, targetAddress;
    private int forensicsWay;

    @Override
    public WaybillPresenter createPresenter() {
        return new WaybillPresenter(this);
    }

    /**
     * Resetting page to 1 makes showWaybillList replace the list instead of appending.
     */
    private void loadFirstPage() {
        page = 1;
        presenter.getWayBill(keyword, shipperItemId, 1, pageSize);
    }

    /**
     * A full page (10 rows with pageSize 10) keeps load-more on, and a shorter one, including an
     * empty one, ends it. With 23 results the pages bring 10, 10 and 3 rows, and the third reply
     * turns load-more off.
     */
    @Override
    public void showWaybillList(List<OrderItemModel> models) {
        if (page == 1) {
            if (srfLayout.isRefreshing()) {
                srfLayout.setRefreshing(false);
            }
            orders.clear();
            orders = new ArrayList<>(models);
            adapter.setList(orders);
            // An empty first page shows the empty layout and leaves selectedOrder as it was.
            if (models.size() == 0) {
                adapter.setEmptyView(R.layout.layout_empty_view);
            } else {
                selectedOrder = orders.get(0);
            }
        } else {
            orders.addAll(models);
            adapter.addData(models);
        }

        if (models.size() == pageSize) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void shipperWaybillError(String msg) {
        ToastUtils.showSafely(msg);
        // The spinner stops, and a failed load-more page is asked for again on the next load-more.
        srfLayout.setRefreshing(false);
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        shipperItemId = getIntent().getStringExtra("SHIPPERITMEID");
        carNumPopup = new InputCarNumPopup(this);
        applyPopup = new ApplyTranslatePopup(this);
        outsidePopup = new OutsideDestinationPopup(this);
        smsPopup = new SmsConfirmPopup(this);

        setSelfTitle("运单列表");
        initBackAction();

        srfLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadFirstPage();
            }
        });

        list_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectLineAdapter(orders, this);
        list_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedOrder = orders.get(position);
                forensicsWay = selectedOrder.getForensicsWay();
                applyPopup.setTitleAndSubtitle(selectedOrder.getLoadingAreaName(), selectedOrder.getUnloadAreaName());
                // Without a car number the driver is asked for one; its Beidou check then runs as
                // below.
                if (TextUtils.isEmpty(carNum)) {
                    // A positive CURORDERID in MMKV marks an unfinished order, and both branches
                    // refuse the tap before any request.
                    if (mmkv.decodeInt("CURORDERID") > 0) {
                        ToastUtils.showSafely("您有尚未完成的待办任务，请完成后在接单");
                        return;
                    }
                    status = false;
                    carNumPopup.showPopupWindow();
                } else {
                    if (mmkv.decodeInt("CURORDERID") > 0) {
                        ToastUtils.showSafely("您有尚未完成的待办任务，请完成后在接单");
                        return;
                    }
                    // Both requests go out together. The Beidou reply opens the next step, while
                    // the identity reply only sets the flags read by addOrder and after signing.
                    presenter.checkBeidouNormal(carNum, selectedOrder.getId() + "", mmkv.decodeString("PHONENUM"));
                    presenter.checkIdentityAuth(mmkv.decodeString("USERID"),carNum);
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so showWaybillList treats the reply as an
                // append.
                page++;
                presenter.getWayBill(keyword, shipperItemId, page, pageSize);
            }
        });

        // throttleFirst lets at most one clear through per second; the clear empties the keyword
        // and reloads page one.
        RxView.clicks(cancel_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        content_et.setText("");
                        keyword = "";
                        loadFirstPage();
                    }
                });
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads page one with the trimmed text, so each keystroke sends a
                // request.
                keyword = content_et.getText().toString().trim();
                loadFirstPage();
            }
        });

        carNumPopup.setListener(new InputCarNumPopup.InputCallback() {
            @Override
            public void onConfirm() {
                // Only the Beidou check is requested here; identity auth is requested after the
                // order is added, in addOrderSuccess.
                carNum = carNumPopup.getCarNum();
                presenter.checkBeidouNormal(carNum, selectedOrder.getId() + "",mmkv.decodeString("PHONENUM"));
            }

            @Override
            public void onCancel() {
                // Cancelling the car-number popup opens AuthCenterActivity instead of continuing
                // with the order.
                startActivity(AuthCenterActivity.class, false);
            }
        });

        applyPopup.setListener(new ApplyTranslatePopup.ApplyTranslateListener() {
            @Override
            public void onConfirm() {
                // tradeState is 1 or 2 here, since only the two passing checks open this popup.
                // checkIdentityAuth stays false until an identity reply with 5 or 3 arrives.
                presenter.addOrder(selectedOrder.getId() + "",
                        carNum,
                        mmkv.decodeString("PHONENUM"),
                        mmkv.decodeString("USERNAME"),
                        checkIdentityAuth,
                        tradeState);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_line;
    }

    @Override
    public void initData() {
        // An empty cache becomes null, so TextUtils.isEmpty sends the first tap through the
        // car-number popup.
        String cacheCarNum = mmkv.decodeString("CURCARNUM");
        if (TextUtils.isEmpty(cacheCarNum)) {
            carNum = null;
        } else {
            carNum = cacheCarNum;
        }
        // The client is created here but started only when a fix is needed, so the later null
        // checks fail only if this has not run.
        startLocation();
        // page is still 1 and keyword null, so this loads the first page with no filter.
        presenter.getWayBill(keyword, shipperItemId, page, pageSize);
    }

    /**
     * checkIdentityAuth records that an identity reply with a recognised value arrived; hasAuth
     * records which of the two it was.
     */
    private boolean checkIdentityAuth,hasAuth;
    /**
     * Stays -1 until a check passes: 1 after a Beidou result inside the fence, 2 after a
     * device-location fence check.
     */
    private int tradeState = -1;
    @Override
    public void identityAuthError(String errorMsg) {

    }

    @Override
    public void showIdentityAuth(IdentityAuthModel model) {
        // Only the values 5 and 3 change the flags, so any other value leaves an earlier answer in
        // place.
        if (model.getAll() == 5) {
            hasAuth = true;
            checkIdentityAuth = true;
        } else if (model.getAll() == 3) {
            hasAuth = false;
            checkIdentityAuth = true;
        }
    }

    // 北斗信息相关
    boolean status, insideFence;

    @Override
    public void showBeidouStatus(StatusModel model) {
        // An alert of 2 only shows the SMS confirmation popup and ends this chain, leaving the
        // flags as they were.
        if (EmptyUtils.isNotEmpty(model.getAlert()) && model.getAlert() == 2) {
            smsPopup.showPopupWindow();
        } else {
            status = model.isStatus();
            insideFence = model.isInsideFence();
            // Inside the fence by Beidou, the coordinates are kept for signing and the apply popup
            // opens without a device fix.
            if (status && insideFence) {
                tradeState = 1;
                beidouLatitude = model.getLatitude();
                beidouLongitude = model.getLongitude();
                targetAddress = model.getAddress();
                applyPopup.showPopupWindow();
            } else {
                // Otherwise the device fix decides, and LocationReceiver then asks for the fence
                // check.
                if (mLocationClient == null) {
                    ToastUtils.showSafely("请打开地理位置权限");
                    showMissingPermissionDialog();
                } else {
                    mLocationClient.start();
                }
            }
        }
    }

    /**
     * Device fix written by LocationReceiver, zero or null until one arrives; used whenever the
     * Beidou branch does not apply.
     */
    private String locationAddress;
    private double latitude, longitude;
    private String adCode;

    @Override
    public void beidouError(String errorMessage) {
        // A Beidou error takes the same device-location path as a result outside the fence.
        status = false;
        if (mLocationClient == null) {
            ToastUtils.showSafely("请打开地理位置权限");
            showMissingPermissionDialog();
        } else {
            mLocationClient.start();
        }
    }

    /**
     * Kept from addOrder so the detail request after signing can name the order.
     */
    private int orderId;

    @Override
    public void addOrderSuccess(AddOrderSuccessModel model) {
        orderId = model.getOrderId();
        // Mode 4 goes with Beidou coordinates and mode 3 with the device fix. The condition
        // matches showOrderDetail, so signing and reporting use the same source.
        if (status && insideFence) {
            presenter.signReceipt(String.valueOf(model.getOrderId()),
                    beidouLongitude,
                    beidouLatitude,
                    targetAddress,
                    4);
        } else {
            presenter.signReceipt(String.valueOf(model.getOrderId()),
                    String.valueOf(longitude),
                    String.valueOf(latitude),
                    locationAddress,
                    3);
        }

        // The identity check is repeated with the current car number, and its reply can still
        // change the flags read in signReceiptSuccess.
        if (!TextUtils.isEmpty(carNum)) presenter.checkIdentityAuth(mmkv.decodeString("USERID"),carNum);

    }

    @Override
    public void addOrderError(String errorMessage) {
        // With status cleared, a retried order signs with device coordinates unless a new Beidou
        // result sets it again.
        status = false;
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void signReceiptSuccess(String message) {
        // Only a driver whose identity reply gave 5 goes on to the detail and reporting step; all
        // others finish the screen here.
        if (checkIdentityAuth && hasAuth) {
            presenter.getOrderDetail(orderId);
        } else {
            ToastUtils.showSafely("接单成功");
            finish();
        }
    }

    @Override
    public void signReceiptError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    /**
     * Single slot, overwritten with each order detail.
     */
    private ShippingNoteInfo[] shippingNotes = new ShippingNoteInfo[1];

    @Override
    public void showOrderDetail(TranslateOrderDetailModel model) {
        // A null detail ends the chain without a report and without finishing the screen.
        if (model != null) {
            ShippingNoteInfo shippingNote =
                    new ShippingNoteInfo();
            shippingNote.
                    setShippingNoteNumber(model.getNumber());
            shippingNote.
                    setSerialNumber(model.getSerialNumber());
            shippingNote.
                    setStartCountrySubdivisionCode(model.getLoadingAreaCode());
            shippingNote.
                    setEndCountrySubdivisionCode(model.getUnloadAreaCode());

            shippingNotes[0] = shippingNote;
            // The Beidou branch passes the loading area code where the device branch passes the
            // fix's adCode.
            if (status && insideFence) {
                presenter.reportNetGoods(
                        mmkv.decodeString("NETGOODS_SENDURL", ""),
                        mmkv.decodeString("NETGOODS_KEY", ""),
                        model.getNumber(),
                        model.getSerialNumber(),
                        model.getLoadingAreaCode(),
                        model.getUnloadAreaCode(),
                        String.valueOf(beidouLongitude),
                        String.valueOf(beidouLatitude),
                        model.getLoadingAreaCode(),
                        targetAddress);
            } else {
                presenter.reportNetGoods(
                        mmkv.decodeString("NETGOODS_SENDURL", ""),
                        mmkv.decodeString("NETGOODS_KEY", ""),
                        model.getNumber(),
                        model.getSerialNumber(),
                        model.getLoadingAreaCode(),
                        model.getUnloadAreaCode(),
                        String.valueOf(longitude),
                        String.valueOf(latitude),
                        adCode,
                        locationAddress);
            }
        }
    }

    @Override
    public void beidouFailure(String errorMessage) {
        status = false;
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void insideFenceError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void showInsideFence(StatusModel model) {
        if (model.isStatus()) {
            tradeState = 2;
            applyPopup.showPopupWindow();
        } else {
            // Outside the fence the order is not applied for; the popup shows the stored contact
            // number, or the built-in one when none is stored.
            String phoneNum = mmkv.decodeString("PHONE_400");
            if (!TextUtils.isEmpty(phoneNum)) {
                outsidePopup.showDestination(phoneNum, true);
            } else {
                outsidePopup.showDestination("4000000000", true);
            }
        }
    }

    //==============定位相关======================
    public LocationClient mLocationClient = null;

    /**
     * Creates and configures the client for a single fix in bd09ll coordinates with an address,
     * without starting it. showBeidouStatus and beidouError start it when they need a fix.
     */
    private void startLocation() {
        mLocationClient = new LocationClient(this);
        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开GPS
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOnceLocation(true);
        mLocationClient.setLocOption(option);
        LocationReceiver receiver = new LocationReceiver();
        mLocationClient.registerLocationListener(receiver);
    }

    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and the client is not stopped.
            if (location == null) {
                return;
            }
            // Stopped before the fence request so one start leads to one fence check.
            mLocationClient.stop();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationAddress = location.getAddrStr();
            adCode = location.getAdCode();
            AppLogger.error("LOC==" + locationAddress);
            // selectedOrder is the tapped or first-listed order; the fence check uses its id
            // together with this fix.
            presenter.checkInsideFence(String.valueOf(selectedOrder.getId()), String.valueOf(longitude), String.valueOf(latitude), mmkv.decodeString("PHONENUM"));
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

}
