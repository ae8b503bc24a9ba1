/*
 * Shows a list of color strings as tappable swatches in a RecyclerView and marks the row whose
 * position equals `selected` with a border and a check image. Binding parses each string with
 * Color.parseColor and picks the selected or transparent border by comparing its position with
 * `selected`. A click reads the tapped row's layout position, passes the parsed color to the
 * owning SolidColorPickerDialog as hex text, index and color, then records the selection and
 * rebinds every row. The click handler relies on myRecyclerView, so the adapter must be attached
 * before any click arrives.
 */
package com.evroza.brochermaker.view.solidcolor;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.ColorPickerHelper;

import java.util.ArrayList;

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> colorArrayList;
    public RecyclerView myRecyclerView;
    /**
     * -1 matches no position, so every row starts with the transparent border and hidden check
     * image.
     */
    public int selected = -1;
    SolidColorPickerDialog solidColorPickerDialog;

    public ArrayList<String> getColorArrayList() {
        return colorArrayList;
    }

    public ColorPickerAdapter(SolidColorPickerDialog solidColorPickerDialog,ArrayList<String> colorArrayList) {
        this.solidColorPickerDialog = solidColorPickerDialog;
        this.colorArrayList = colorArrayList;
    }

    @Override
    public int getItemCount() {
        return this.colorArrayList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so the click listener can turn the clicked view back into a layout position.
        myRecyclerView = recyclerView;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Color.parseColor throws IllegalArgumentException on an unparseable string; "#FF0000",
        // for example, gives opaque red, 0xFFFF0000.
        viewHolder.laySolidColor.setBackgroundColor(Color.parseColor(colorArrayList.get(position)));

        // Set border visibility and image visibility
        if (selected == position) {
            viewHolder.laySelectSolidColor.setBackgroundResource(R.drawable.picker_select_border);
            viewHolder.imgColorSelectRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.laySelectSolidColor.setBackgroundResource(R.drawable.selectborder_transperant);
            viewHolder.imgColorSelectRight.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(view -> {
            // The position is read from the clicked view at click time, not the bound one.
            int newPos = myRecyclerView.getChildLayoutPosition(view);
            myRecyclerView.findViewHolderForAdapterPosition(selected);
            // Clear the clicked item's selection state
            viewHolder.imgColorSelectRight.setVisibility(View.GONE);
            viewHolder.laySelectSolidColor.setBackgroundResource(R.drawable.selectborder_transperant);

            // Handle color assignment
            int colorPick = Color.parseColor(colorArrayList.get(newPos));
            if (solidColorPickerDialog != null) {
                // Integer.toHexString prints all eight digits with alpha first for an opaque
                // color, so 0xFFFF0000 becomes "ffff0000" before it goes to
                // ColorPickerHelper.removeFirstChar.
                solidColorPickerDialog.hexValue = ColorPickerHelper.removeFirstChar(Integer.toHexString(colorPick));
                solidColorPickerDialog.indexOfColorTemp = newPos;
                solidColorPickerDialog.setColorWithoutChange(colorPick, true);
            }

            // Update selected item
            selected = position;

            // Apply the select border and show check mark for the newly selected item
            viewHolder.laySelectSolidColor.setBackgroundResource(R.drawable.picker_select_border);
            viewHolder.imgColorSelectRight.setVisibility(View.VISIBLE);

            // Rebinding every row makes onBindViewHolder redraw each border from `selected`, so
            // the row that was selected before loses its border and check image.
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent because the RecyclerView adds it
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.color_card, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView laySolidColor;
        public CardView laySelectSolidColor;
        public ImageView imgColorSelectRight;

        /**
         * The three child views are looked up once per holder, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View view) {
            super(view);
            laySolidColor = view.findViewById(R.id.laySolidColor);
            laySelectSolidColor = view.findViewById(R.id.laySelectSolidColor);
            imgColorSelectRight = view.findViewById(R.id.imgColorSelectRight);
        }
    }
}
