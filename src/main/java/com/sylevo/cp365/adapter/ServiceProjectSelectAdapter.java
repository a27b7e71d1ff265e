/*
 * Displays selectable service items in a RecyclerView, each row showing a name, a description and
 * an icon chosen by the item's code. Each holder keeps the icon its layout was inflated with, so
 * binding can put it back after a recycled row showed another one. Taps on a row go from the
 * holder to the MyClickListener passed to the constructor, along with the row position.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;

import java.util.List;

public class ServiceProjectSelectAdapter extends RecyclerView.Adapter<ServiceProjectSelectAdapter.MyViewHolder> {
  private List<ServiceItemData.ServiceItem> mDatas;
  private LayoutInflater mInflater;
  private MyClickListener myClickListener;


  public ServiceProjectSelectAdapter(Context context, List<ServiceItemData.ServiceItem> datas, MyClickListener listener) {
    mInflater = LayoutInflater.from(context);
    // The list is stored as given; getItemCount reads its size, so it must not be null.
    mDatas = datas;
    myClickListener = listener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
    return new MyViewHolder(view, myClickListener);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
     ServiceItemData.ServiceItem item = mDatas.get(position);
    holder.serviceProjectTvName.setText(item.getName());
    holder.serviceProjectTvDescription.setText(item.getDescrip());
    // Codes other than "001" and "002" change no icon, so a recycled row keeps whatever image its
    // previous item set.
    String code = item.getCode();
    // Comparing from the literal keeps a null code from throwing. "001" restores the layout's
    // default image, and "002" sets the registration icon.
    if ("001".equals(code)) {
      holder.serviceProjectIv.setImageDrawable(holder.defaultIcon);

      //在线会诊
    } else if ("002".equals(code)) {
      //名医上门
      holder.serviceProjectIv.setImageResource(R.drawable.icon_queuing_registration);

    }
  }

  @Override
  public int getItemCount() {
    return mDatas.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.service_project_item_rl)
    RelativeLayout serviceProjectItemRl;
    @Bind(R.id.service_project_tv_name)
    TextView serviceProjectTvName;
    @Bind(R.id.service_project_tv_description)
    TextView serviceProjectTvDescription;
    @Bind(R.id.service_project_iv)
    ImageView serviceProjectIv;
    @Bind(R.id.service_project_item_ll)
    LinearLayout serviceProjectItemLl;
    private MyClickListener mClickListener;
    Drawable defaultIcon;

    public MyViewHolder(View itemView, MyClickListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Read right after binding and before onBindViewHolder can change the image, so this holds
      // the layout's own drawable.
      defaultIcon = serviceProjectIv.getDrawable();
      mClickListener = listener;
      // The whole row is the click target.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (mClickListener != null) {
        // getPosition gives the holder's current position in the adapter; when the listener is
        // null, taps do nothing.
        mClickListener.myOnclick(view, getPosition());
      }
    }
  }
}
