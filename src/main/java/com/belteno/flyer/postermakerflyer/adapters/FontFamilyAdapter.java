/*
 * Lists font families, drawing each name in its own typeface. The row whose index equals the
 * position returned by AppPref.getFontPositon is coloured selectedcolor, and every other row is
 * coloured unselectedcolor. When a row is tapped, the position goes back through
 * RecyclerItemClick. To move the highlight, the caller must change the stored position and then
 * rebind the rows, because the highlight is worked out only at bind time.
 */
package com.belteno.flyer.postermakerflyer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.models.FontFamilyModel;
import com.belteno.flyer.postermakerflyer.utils.AppPref;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;

import java.util.ArrayList;

public class FontFamilyAdapter extends RecyclerView.Adapter<FontFamilyAdapter.MyView> {

    Context context;
    /**
     * Each model supplies both the label text and the Typeface used to draw it, so rows preview
     * the font itself.
     */
    ArrayList<FontFamilyModel> styles;

    RecyclerItemClick recyclerItemClick;

    public FontFamilyAdapter(Context context, ArrayList<FontFamilyModel> styles, RecyclerItemClick recyclerItemClick) {
        this.context= context;
        this.styles=styles;
        this.recyclerItemClick=recyclerItemClick;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fontfamily_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {

        FontFamilyModel familyModel=styles.get(position);
        holder.textview.setText(familyModel.getFontfamily());
        // The typeface is set on every bind because recycled TextViews keep whatever typeface they
        // last had.
        holder.textview.setTypeface(familyModel.getTypeface());

        // The stored position is read from preferences on every bind. For example, if it returns
        // 2, only row 2 gets selectedcolor and rows 0, 1 and 3 get unselectedcolor.
        if (AppPref.getFontPositon(context)== position)
        {
             holder.textview.setTextColor(context.getResources().getColor(R.color.selectedcolor));
        }else
            {
                // The else branch resets the colour, so a recycled row that was once highlighted
                // does not stay highlighted.
                holder.textview.setTextColor(context.getResources().getColor(R.color.unselectedcolor));
        }
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        TextView textview;

        public MyView(@NonNull View itemView) {
            super(itemView);
            textview=(TextView)itemView.findViewById(R.id.textview);
            // A tap while a layout update is pending (position -1) is dropped. Otherwise only the
            // index is reported, and highlighting is left to the caller through AppPref.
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
