/*
 * Shows one overseas medical service category, chosen by the "service_a_code" intent extra. The
 * screen has a grid of service items read from a bundled JSON resource and price packages fetched
 * from the server, and it can open an order screen carrying the chosen prices. onCreate parses the
 * raw resource into a list of lists and picks one by category code. It switches between the
 * single-price and two-price layouts and calls getPriceSet, whose callback later fills the price
 * fields and the contact phone. onMakeOrder and onContectUs read those fields, so until the
 * response arrives they still hold empty strings. The grid adapter and the item click handler both
 * read data.serviceList.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MGHYJYPriceSets;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.Util;
import com.sylevo.cp365.viewModel.MGHospitalOutSideOceanViewModel;
import com.sylevo.cp365.viewModel.MGHospitalOutSideOceanViewModel.MGService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class MGHospitalOutSideServiceActivity extends BaseActivity {
  /**
   * Grid adapter for service items. Its serviceList must be assigned after construction, which
   * onCreate does; until then the grid reports no items.
   */
  protected class MGServiceGridViewAdapter extends BaseAdapter {

    private List<MGService> serviceList;

    @Override public int getCount() {
      // A null list gives an empty grid. Otherwise the count comes from data.serviceList, which
      // onCreate assigns the same list as this adapter's serviceList.
      if (serviceList == null) {
        return 0;
      } else {
        return data.serviceList.size();
      }
    }

    @Override public Object getItem(int position) {
      if (serviceList == null) {
        return null;
      }
      // An out-of-range position returns null instead of throwing.
      if (position >= serviceList.size()) {
        return null;
      } else {
        return serviceList.get(position);
      }
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      if (serviceList == null) {
        return null;
      }
      if (position >= serviceList.size()) {
        return null;
      }
      // The cell is inflated and tagged with its holder only once. Recycled cells reuse the
      // holder, which avoids repeating findViewById for every row.
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(
            R.layout.item_outside_meal_list_item, parent, false);
        ServiceItemViewTag tag
            = new ServiceItemViewTag((TextView) convertView.findViewById(R.id.lable), (ImageView) convertView.findViewById(R.id.icon));

        convertView.setTag(tag);
      }
      ServiceItemViewTag tag = (ServiceItemViewTag) convertView.getTag();
      Drawable drawable = getFuncIcon(serviceList.get(position).icon);
      // When no icon matches, a recycled cell keeps the image it last showed.
      if (drawable != null) {
        tag.icon.setImageDrawable(drawable);
      }
      tag.name.setText(serviceList.get(position).label);
      return convertView;
    }
  }

  /**
   * Holds a grid cell's icon and label views and is stored as the cell's tag.
   */
  protected class ServiceItemViewTag {

    protected ImageView icon;

    protected TextView name;

    public ServiceItemViewTag(TextView name, ImageView icon) {
      this.name = name;
      this.icon = icon;
    }
  }

  @Bind(R.id.rename) protected TextView serviceDesp;

  @Bind(R.id.meal_name) protected TextView mealName;

  @Bind(R.id.meal_price_unit) protected TextView mealPriceAndUnit;

  @Bind(R.id.service_list) protected GridView serviceList;
  @Bind(R.id.single_price) LinearLayout           singlePrice;
  @Bind(R.id.tow_price) LinearLayout       twoPrice;
  @Bind(R.id.meal_name1) TextView       mealName1;
  @Bind(R.id.meal_name2) TextView       mealName2;
  @Bind(R.id.meal_price_unit1) TextView mealPriceUnit1;
  @Bind(R.id.meal_price_unit2) TextView mealPriceUnit2;
  @Bind(R.id.price_set_header_background) ImageView          headerBackground;
  @Bind(R.id.price_set_background) ImageView          pricesetBackground;

  /**
   * Holds the service list chosen in onCreate. The list stays null if parsing fails or the
   * category code matches none of the three branches.
   */
  private MGHospitalOutSideOceanViewModel data;

  private MGServiceGridViewAdapter serviceAdapter;

  /**
   * Category code from the intent. "001", "002" and "003" select the list index and the layout in
   * onCreate.
   */
  private String serviceACode = "";

  private String serviceCode = "";

  private String phone = "";

  private String rename = "";

  private String h5_url = "";

  /**
   * price and professionCode serve single-package categories, while price1, price2,
   * professionCode1 and professionCode2 serve "003". All of them are filled only by getPriceSet's
   * success callback.
   */
  private String price = "";
  private String price1 = "";
  private String price2 = "";
  
  private String professionCode1 = "";
  private String professionCode2 = "";

  private String professionCode = "";
  /**
   * Builds the order intent from whatever price fields the server response has filled so far. The
   * extras added after the branch go to both order screens.
   */
  @OnClick(R.id.submit_rightnow) protected void onMakeOrder() {
    Intent intent;
    // Service category "003" offers two price sets; the others offer one.
    if (!serviceACode.equals("003")) {
      intent = new Intent(this, MGInternationalHealthCareMakeOrderActivity.class);
      intent.putExtra("price", price);
      intent.putExtra("professionCode", professionCode);
    } else {
      intent = new Intent(this, MGInternationalHealthCareForBodyCheckMakeOrderActivity.class);
      intent.putExtra("price1", price1);
      // getText returns a CharSequence, so the meal names are put as CharSequence extras, not
      // String extras.
      intent.putExtra("mealName1", mealName1.getText());
      intent.putExtra("price2", price2);
      intent.putExtra("mealName2", mealName2.getText());
      intent.putExtra("professionCode1", professionCode1);
      intent.putExtra("professionCode2", professionCode2);
    }
    // The title is passed through unchanged from this activity's own intent.
    intent.putExtra("title", getIntent().getStringExtra("title"));
    intent.putExtra("service_code", serviceCode);
    intent.putExtra("service_a_code", serviceACode);
    intent.putExtra("h5_url", h5_url);
    startActivity(intent);
  }
  @OnClick(R.id.contect_us) void onContectUs() {
    // The phone number is the first dialog option and stays empty until the price response has
    // arrived.
    Util.showDailDialog(this, "是否拨打服务人员电话？", new String[] { phone, "取消" });
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mghospital_out_side_service);

    Gson gson = new Gson();
    // The outer JSON list is indexed by category: index 0 for "001", 1 for "002" and 2 for "003".
    InputStream in = getResources().openRawResource(R.raw.international);
    data = new MGHospitalOutSideOceanViewModel();

    // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
    // nested LinkedLists of MGService objects instead of generic maps.
    Type fooType = new TypeToken<LinkedList<LinkedList<MGService>>>() {
    }.getType();
    try {
      LinkedList<LinkedList<MGService>> list =
          (LinkedList<LinkedList<MGService>>) gson.fromJson(readTextFromStream(in), fooType);
      serviceACode = getIntent().getStringExtra("service_a_code");
      serviceCode = getIntent().getStringExtra("service_code");
      h5_url = getIntent().getStringExtra("h5_url");
      getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
      // getPriceSet reads serviceCode and serviceACode, so it must run after they are read from
      // the intent. It returns at once, and its result is handled later on the callback.
      getPriceSet();
      // "001" and "002" differ only in the list index they use. A code matching none of the
      // branches leaves both price layouts as the XML defines them.
      if (serviceACode.equals("001")) {
        data.serviceList = list.get(0);
        singlePrice.setVisibility(View.VISIBLE);
        headerBackground.setImageDrawable(
            getResources().getDrawable(R.drawable.hospital_out_side_background));
        pricesetBackground.setImageDrawable(
            getResources().getDrawable(R.drawable.hospital_outside_meal_background));
        twoPrice.setVisibility(View.GONE);
      } else if (serviceACode.equals("002")) {
        data.serviceList = list.get(1);
        singlePrice.setVisibility(View.VISIBLE);
        headerBackground.setImageDrawable(
            getResources().getDrawable(R.drawable.hospital_out_side_background));
        pricesetBackground.setImageDrawable(
            getResources().getDrawable(R.drawable.hospital_outside_meal_background));
        twoPrice.setVisibility(View.GONE);
      } else if (serviceACode.equals("003")) {
        data.serviceList = list.get(2);
        headerBackground.setImageDrawable(
            getResources().getDrawable(R.drawable.hospital_out_side_background1));
        pricesetBackground.setImageDrawable(
            getResources().getDrawable(R.drawable.hospital_outside_meal_background1));
        singlePrice.setVisibility(View.GONE);
        twoPrice.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      // Any exception from parsing or from the branch above is only printed. onCreate then carries
      // on, and if data.serviceList was never set the grid shows nothing.
      e.printStackTrace();
    }
    serviceAdapter = new MGServiceGridViewAdapter();
    serviceList.setAdapter(serviceAdapter);
    // Assigning the list after setAdapter is fine, because notifyDataSetChanged at the end makes
    // the grid re-query the adapter.
    serviceAdapter.serviceList = data.serviceList;
    serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String describe = data.serviceList.get(i).describe;
        String label = data.serviceList.get(i).label;
        // Items with an empty label open no dialog.
        if (label.length() > 0) {
          showMGAlert(describe, label);
        }
      }
    });
    serviceAdapter.notifyDataSetChanged();
  }

  /**
   * Inflates a custom dialog layout. Its views are looked up only after show(), once the dialog's
   * window content exists.
   */
  public void showMGAlert(String msg, String title) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(R.layout.dialog_mg_alert);
    final AlertDialog dialog = builder.create();
    dialog.show();
    Window window = dialog.getWindow();
    TextView dialogTitle = (TextView) window.findViewById(R.id.tv_dialog_title);
    dialogTitle.setText(title);
    TextView but = (TextView) window.findViewById(R.id.tv_dialog_message);
    but.setText(msg);

    RelativeLayout confim = (RelativeLayout) window.findViewById(R.id.tv_dialog_confirm);
    // The confirm area only dismisses the dialog.
    confim.setClickable(true);
    confim.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.actionbar_menu_project_introduction, menu);

    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {

      // Opens the introduction page with the same h5_url that was passed to this screen.
      case R.id.project_introduction:
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", h5_url);
        startActivity(intent);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows a progress dialog and requests the price packages for the current category. The success
   * path and the error path both close the progress dialog.
   */
  private void getPriceSet() {
    showDialog("请求套餐价格...");
    bindObservable(mAppClient.getHaiwaiJiuYiTaoCan(serviceCode, serviceACode),
        new Action1<MGHYJYPriceSets>() {
          @Override public void call(MGHYJYPriceSets mghyjyPriceSets) {
            closeDialog();
            // Fields change only when the response code equals "0000". For any other code, the
            // callback just closes the progress dialog.
            if (mghyjyPriceSets.code.equals("0000")) {
              phone = mghyjyPriceSets.data.phone;
              rename = mghyjyPriceSets.data.rename;
              serviceDesp.setText(rename);
              if (serviceACode.equals("003")) {
                // For "003", the first two entries fill the two package rows. Each row is guarded
                // by a size check, so a single entry leaves the second row untouched and an empty
                // list leaves both untouched.
                if (mghyjyPriceSets.data.prices.size() > 0) {
                  price1 = mghyjyPriceSets.data.prices.get(0).price;
                  professionCode1 = mghyjyPriceSets.data.prices.get(0).pakId;
                  mealName1.setText(mghyjyPriceSets.data.prices.get(0).pname);
                  // For example, a price of "1000" displays as "￥1000/人".
                  mealPriceUnit1.setText("￥" + price1 + "/人");
                }
                if (mghyjyPriceSets.data.prices.size() > 1) {
                  price2 = mghyjyPriceSets.data.prices.get(1).price;
                  mealName2.setText(mghyjyPriceSets.data.prices.get(1).pname);
                  mealPriceUnit2.setText("￥" + price2 + "/人");
                  professionCode2 = mghyjyPriceSets.data.prices.get(1).pakId;
                }
              } else if (mghyjyPriceSets.data.prices.size() > 0) {
                professionCode = mghyjyPriceSets.data.prices.get(0).pakId;
                price = mghyjyPriceSets.data.prices.get(0).price;
                mealName.setText(mghyjyPriceSets.data.prices.get(0).pname);
                mealPriceAndUnit.setText("￥" + price + "/人");
              }
            }
          }
        }, new ErrorAction(MGHospitalOutSideServiceActivity.this) {
          @Override public void call(Throwable throwable) {
            closeDialog();
            // The progress dialog is closed before the shared ErrorAction handling runs.
            super.call(throwable);
          }
        });
  }

  /**
   * Reads the whole stream as text with the platform default charset and appends "\n" after every
   * line. Closing the BufferedReader also closes the underlying resource stream.
   */
  private String readTextFromStream(InputStream in) throws Exception {
    InputStreamReader reader = new InputStreamReader(in);
    BufferedReader buffer = new BufferedReader(reader);
    String line = "";
    StringBuffer sb = new StringBuffer("");
    try {
      while ((line = buffer.readLine()) != null) {
        sb.append(line);
        sb.append("\n");
      }
    } finally {
      // The finally block closes the reader even when a read fails.
      buffer.close();
    }
    String allStr = sb.toString();
    return allStr;
  }

  // Maps an icon name prefix to its drawable; returns null when none matches.
  protected Drawable getFuncIcon(String iconName) {
    // Zero marks "no match", since generated resource ids are never zero.
    int iconRes = 0;
    // indexOf(...) == 0 acts as a starts-with test, so icon names with extra suffixes still match.
    // The first matching branch wins.
    if (iconName.indexOf("hyjy_func_bingli_fanyi") == 0) {
      iconRes = R.drawable.hyjy_func_bingli_fanyi;
    } else if (iconName.indexOf("hyjy_func_daili_wenzhen") == 0) {
      iconRes = R.drawable.hyjy_func_daili_wenzhen;
    } else if (iconName.indexOf("hyjy_func_daoda_riben") == 0) {
      iconRes = R.drawable.hyjy_func_daoda_riben;
    } else if (iconName.indexOf("hyjy_func_fanyi_peizhen") == 0) {
      iconRes = R.drawable.hyjy_func_fanyi_peizhen;
    } else if (iconName.indexOf("hyjy_func_feiyong_zhidao") == 0) {
      iconRes = R.drawable.hyjy_func_feiyong_zhidao;
    } else if (iconName.indexOf("hyjy_func_haiwai_shenghuo_guwen") == 0) {
      iconRes = R.drawable.hyjy_func_haiwai_shenghuo_guwen;
    } else if (iconName.indexOf("hyjy_func_jiankang_dangan") == 0) {
      iconRes = R.drawable.hyjy_func_jiankang_dangan;
    } else if (iconName.indexOf("hyjy_func_jieshong_ji") == 0
        || iconName.indexOf("hyjy_func_kaishi_tijian") == 0) {
      iconRes = R.drawable.hyjy_func_jieshong_ji;
    } else if (iconName.indexOf("hyjy_func_mingyi_zhenduan") == 0) {
      iconRes = R.drawable.hyjy_func_mingyi_zhenduan;
    } else if (iconName.indexOf("hyjy_func_mingyi_zhiliao") == 0) {
      iconRes = R.drawable.hyjy_func_mingyi_zhiliao;
    } else if (iconName.indexOf("hyjy_func_tijian_baogao") == 0) {
      iconRes = R.drawable.hyjy_func_tijian_baogao;
    } else if (iconName.indexOf("hyjy_func_yonghu_zixun") == 0) {
      iconRes = R.drawable.hyjy_func_yonghu_zixun;
    } else if (iconName.indexOf("hyjy_func_yuyue_mingyi") == 0) {
      iconRes = R.drawable.hyjy_func_yuyue_mingyi;
    } else if (iconName.indexOf("hyjy_func_yuyue_tijian") == 0) {
      iconRes = R.drawable.hyjy_func_yuyue_tijian;
    } else if (iconName.indexOf("hyjy_func_yuyue_yiyuan") == 0) {
      iconRes = R.drawable.hyjy_func_yuyue_yiyuan;
    }

    if (iconRes != 0) {
      return getResources().getDrawable(iconRes);
    } else {
      return null;
    }
  }
}
