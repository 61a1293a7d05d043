/*
 * Cycle card page. Views are injected through @BindView fields. initViews wires the clicks and
 * calls getUpgradeInfo once. The reply fills the current cycle duration and status, then fills
 * three fixed card slots from cycleCard entries 0, 1 and 2. Each buy button opens BuyCardActivity
 * with its slot's name, prices, card type and activity status, plus a fixed day count of "7", "30"
 * or "90". A "pay_suc" event closes the page.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.CycleCardInfoBean;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//周期卡
public class ZhouQiCardActivity extends BasePresenterActivity implements View.OnClickListener {

	@BindView(R.id.fanhui)
	ImageView fanhui;
	@BindView(R.id.tv_confirm)
	TextView tv_confirm;
	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(R.id.tv_card_detail)
	TextView tv_card_detail;
	@BindView(R.id.tv_card_time)
	TextView tv_card_time;
	@BindView(R.id.ll_title_one)
	LinearLayout ll_title_one;
	@BindView(R.id.ll_title_two)
	LinearLayout ll_title_two;
	@BindView(R.id.ll_title_three)
	LinearLayout ll_title_three;
	@BindView(R.id.tv_card_title_one)
	TextView tv_card_title_one;
	@BindView(R.id.tv_card_time_one)
	TextView tv_card_time_one;
	@BindView(R.id.tv_money_one)
	TextView tv_money_one;
	@BindView(R.id.tv_money_line_one)
	TextView tv_money_line_one;
	@BindView(R.id.tv_unit_money_one)
	TextView tv_unit_money_one;
	@BindView(R.id.tv_card_title_two)
	TextView tv_card_title_two;
	@BindView(R.id.tv_card_time_two)
	TextView tv_card_time_two;
	@BindView(R.id.tv_money_two)
	TextView tv_money_two;
	@BindView(R.id.tv_money_line_two)
	TextView tv_money_line_two;
	@BindView(R.id.tv_unit_money_two)
	TextView tv_unit_money_two;
	@BindView(R.id.tv_card_title_three)
	TextView tv_card_title_three;
	@BindView(R.id.tv_card_time_three)
	TextView tv_card_time_three;
	@BindView(R.id.tv_money_three)
	TextView tv_money_three;
	@BindView(R.id.tv_money_line_three)
	TextView tv_money_line_three;
	@BindView(R.id.tv_unit_money_three)
	TextView tv_unit_money_three;
	/**
	 * The three buy buttons match list slots 0, 1 and 2 in that order.
	 */
	@BindView(R.id.tv_btn_one)
	TextView tv_btn_one;// 购买按钮
	@BindView(R.id.tv_btn_two)
	TextView tv_btn_two;
	@BindView(R.id.tv_btn_three)
	TextView tv_btn_three;



	/**
	 * Set only when the info reply arrives. The buy clicks read everything they send from this
	 * object.
	 */
	private CycleCardInfoBean bean;
	/**
	 * The same list as bean.cycleCard, kept to fill the three slots.
	 */
	private List<CycleCardInfoBean.CycleCard> list;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zhouqi_card;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fanhui:
				finish();
				break;
			case R.id.tv_confirm:// 卡券记录
				startActivity(new Intent(this, UseCardHistory.class));
				break;
			case R.id.tv_cancel:// 购卡记录
				startActivity(new Intent(this, CardBuyHistory.class));
				break;
			case R.id.tv_btn_one:// 7天
				Intent intent = new Intent(this, BuyCardActivity.class);
				// "type" carries the page-level cardType from bean, while "cardType" below carries
				// the chosen slot's own cardType.
				intent.putExtra("type", bean.cardType);
				intent.putExtra("name", bean.cycleCard.get(0).sycleCardTypeStr);
				// The day count is a fixed literal per button and does not come from the server
				// data.
				intent.putExtra("day", "7");
				intent.putExtra("money", bean.cycleCard.get(0).actualPrice);
				intent.putExtra("lineMoney", bean.cycleCard.get(0).linePrice);
				intent.putExtra("cardType", bean.cycleCard.get(0).cardType);
				intent.putExtra("activityStatus", bean.cycleCard.get(0).activityStatus);
				startActivity(intent);
				break;
			case R.id.tv_btn_two:// 30天
				Intent intent1 = new Intent(this, BuyCardActivity.class);
				intent1.putExtra("type", bean.cardType);
				intent1.putExtra("name", bean.cycleCard.get(1).sycleCardTypeStr);
				intent1.putExtra("day", "30");
				intent1.putExtra("money", bean.cycleCard.get(1).actualPrice);
				intent1.putExtra("lineMoney", bean.cycleCard.get(1).linePrice);
				intent1.putExtra("cardType", bean.cycleCard.get(1).cardType);
				intent1.putExtra("activityStatus", bean.cycleCard.get(1).activityStatus);
				startActivity(intent1);
				break;
			case R.id.tv_btn_three:// 90天
				Intent intent2 = new Intent(this, BuyCardActivity.class);
				intent2.putExtra("type", bean.cardType);
				intent2.putExtra("name", bean.cycleCard.get(2).sycleCardTypeStr);
				intent2.putExtra("day", "90");
				intent2.putExtra("money", bean.cycleCard.get(2).actualPrice);
				intent2.putExtra("lineMoney", bean.cycleCard.get(2).linePrice);
				intent2.putExtra("cardType", bean.cycleCard.get(2).cardType);
				intent2.putExtra("activityStatus", bean.cycleCard.get(2).activityStatus);
				startActivity(intent2);
				break;
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		hideToolbar();
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColorInt(ContextCompat.getColor(this, R.color.color_1B1C25))
				.statusBarDarkFont(false)
				.init();
		tv_btn_one.setOnClickListener(this);
		tv_btn_two.setOnClickListener(this);
		tv_btn_three.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		// Card info is loaded only once, here. Returning to the page does not refresh it.
		getUpgradeInfo();
	}

	private void getUpgradeInfo() {
		Observable<NetBean<CycleCardInfoBean>> observable = NetManager.defApi().getCycleCardInfo(PreferenceUtils.getToken());
		observable.subscribeOn(Schedulers.io())
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<NetBean<CycleCardInfoBean>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(NetBean<CycleCardInfoBean> netBean) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The three slot layouts become visible only after data arrives,
								// so empty slots are not shown while loading.
								ll_title_one.setVisibility(View.VISIBLE);
								ll_title_two.setVisibility(View.VISIBLE);
								ll_title_three.setVisibility(View.VISIBLE);
								bean = netBean.getData();
								// cycleDuration is split into whole units of 60 and a remainder.
								// For example, 150 gives day=2 and hour=30, shown as "2小时30分钟". 45
								// gives day=0, shown as "45分钟". 120 gives hour=0, shown as "2小时".
								int day = bean.cycleDuration / 60;
								int hour = bean.cycleDuration % 60;
								if (day == 0) {
									tv_card_time.setText(bean.cycleDuration + "分钟");
								} else if (hour == 0) {
									tv_card_time.setText(day + "小时");

								} else {
									tv_card_time.setText(day + "小时" + bean.cycleDuration % 60 + "分钟");
								}
								// cardType 0 selects the "not purchased" text, and any other value
								// selects the "active" text.
								if (bean.cardType == 0) {
									tv_card_detail.setText("当前未购买周期卡");
								} else {
									tv_card_detail.setText("周期卡生效中");
								}
								// The slots read indices 0 to 2, so the list must have at least
								// three entries. A shorter list makes get(2) throw inside this
								// Runnable.
								list = bean.cycleCard;
								// 1
								tv_card_title_one.setText(list.get(0).sycleCardTypeStr);
								// bargainDuration is shown with an hour suffix as it comes, with
								// no unit conversion.
								tv_card_time_one.setText(list.get(0).bargainDuration + "小时");
								// Appending "" turns the value into text, so a numeric price is
								// displayed rather than being taken as a resource id by setText.
								tv_money_one.setText(list.get(0).actualPrice + "");
								tv_money_line_one.setText("￥" + list.get(0).linePrice);
								// setFlags replaces the paint's flags with strike-through alone,
								// marking the line price as the crossed-out original.
								tv_money_line_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								// consumptionUnit is shown as a per-hour rate next to the slot.
								tv_unit_money_one.setText(list.get(0).consumptionUnit + "元/小时");
								// 2
								tv_card_title_two.setText(list.get(1).sycleCardTypeStr);
								tv_card_time_two.setText(list.get(1).bargainDuration + "小时");
								tv_money_two.setText(list.get(1).actualPrice + "");
								tv_money_line_two.setText("￥" + list.get(1).linePrice);
								tv_money_line_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								tv_unit_money_two.setText(list.get(1).consumptionUnit + "元/小时");
								// 3
								tv_card_title_three.setText(list.get(2).sycleCardTypeStr);
								tv_card_time_three.setText(list.get(2).bargainDuration + "小时");
								tv_money_three.setText(list.get(2).actualPrice + "");
								tv_money_line_three.setText("￥" + list.get(2).linePrice);
								tv_money_line_three.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								tv_unit_money_three.setText(list.get(2).consumptionUnit + "元/小时");
							}
						});
					}

					@Override
					public void onError(Throwable e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// On failure bean stays null and the slots stay hidden.
								Toast.makeText(ZhouQiCardActivity.this, "获取周期卡信息失败", Toast.LENGTH_SHORT).show();
							}
						});
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	public void onMessageEvent(MessageEvent messageEvent) {
		super.onMessageEvent(messageEvent);
		// Any event that equals "pay_suc" finishes the page. Other events get only the base class
		// handling.
		if (messageEvent.equals("pay_suc")) {
			finish();
		}
	}
}
