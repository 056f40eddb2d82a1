/*
 * Shows settings entries as rows, each with a title and an icon from the app's assets. Rows whose
 * model reports isSelectedpos get the highlighted background with white icon and text. All other
 * rows get the plain background tinted with selectedcolor. When a row is tapped, only the position
 * is sent through RecyclerItemClick, so the caller must update the models' flags and rebind the
 * rows to move the highlight.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.models.SettingModel;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.MyView> {

    Context context;
    /**
     * Each model supplies the title, an icon path relative to the assets folder and the selection
     * flag. The list's indices are the positions that clicks report.
     */
    ArrayList<SettingModel> settingList;
    RecyclerItemClick recyclerItemClick;

    public SettingAdapter(Context context, ArrayList<SettingModel> settingList, RecyclerItemClick recyclerItemClick) {

        this.context=context;
        this.settingList=settingList;
        this.recyclerItemClick=recyclerItemClick;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settinglist_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {

        holder.title.setText(settingList.get(position).getText());
        Glide.with(context).load("file:///android_asset/" + settingList.get(position).getDrawable()).into(holder.img);


            // The appearance comes only from the model's flag at bind time, so the caller decides
            // which rows are selected. More than one row can show as selected if more than one
            // flag is set.
            if (settingList.get(position).isSelectedpos())
            {
                // A selected row uses the unlladapterbg background and turns both the icon tint
                // and the title text white.
                holder.rootlayout.setBackground(context.getResources().getDrawable(R.drawable.unlladapterbg));
                holder.img.setColorFilter(context.getResources().getColor(R.color.white));
                holder.title.setTextColor(context.getResources().getColor(R.color.white));

            }else {

                // Both branches set all three properties, so a recycled row never carries over the
                // look of the row it showed before.
                holder.rootlayout.setBackground(context.getResources().getDrawable(R.drawable.lladapterbg));
                holder.img.setColorFilter(context.getResources().getColor(R.color.selectedcolor));
                holder.title.setTextColor(context.getResources().getColor(R.color.selectedcolor));
            }
    }

    @Override
    public int getItemCount() {
        return settingList.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        ImageView img;
        TextView title;
        LinearLayout rootlayout;

        public MyView(@NonNull View itemView) {
            super(itemView);

            img=(ImageView) itemView.findViewById(R.id.img);
            rootlayout=(LinearLayout) itemView.findViewById(R.id.rootlayout);
            title=(TextView)itemView.findViewById(R.id.title);
            // A tap while a layout update is pending (position -1) is dropped. Otherwise the
            // current position is reported and the row's look is left unchanged until it is
            // rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }
    }
}
