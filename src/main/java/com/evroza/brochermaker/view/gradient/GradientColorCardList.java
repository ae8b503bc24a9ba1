/*
 * Shows gradient swatches in a RecyclerView, painting each row with a GradientDrawable built from
 * the item's colors and the adapter-wide gradientType, plus a pro badge for items not flagged
 * free. Selection lives in the selected index. Binding draws the selected border and check mark on
 * the matching row. A click moves the selection and pushes the chosen gradient into the owning
 * GradientColorPickerDialog, resetting its reverse toggle and rotation. setSelectedColor lets
 * callers mark the row whose colors equal a given array, and the RecyclerView stored on attach is
 * used to clear the previously selected row.
 */
package com.evroza.brochermaker.view.gradient;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ColorGradientList;

import com.evroza.brochermaker.R;

import java.util.ArrayList;
import java.util.Arrays;

public class GradientColorCardList  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only null-checked, never called: a null listener makes row clicks do nothing.
     */
    public final CallBackListener CallBackListener;
    /**
     * Set when the adapter is attached and used on click to find the row that held the old
     * selection.
     */
    public RecyclerView recyclerView;
    public final ArrayList<ColorGradientList> colorGradientListLocals;
    /**
     * Adapter position of the highlighted row, where -1 means none; changed by a click or by
     * setSelectedColor.
     */
    public int selected = -1;
    /**
     * Passed to GradientDrawable.setGradientType, where 0 is linear and 1 radial; rows pick up a
     * change only when they are next bound.
     */
    public int gradientType = 0;
    public GradientColorPickerDialog gradientColorPickerDialogVar;

    // Constructor accepting gradient color list and listener
    public GradientColorCardList(GradientColorPickerDialog gradientColorPickerDialog, CallBackListener callBackListener, ArrayList<ColorGradientList> colorGradientListLocalVar) {
        this.gradientColorPickerDialogVar = gradientColorPickerDialog; // Initialize gradientColorPickerDialog
        this.colorGradientListLocals = colorGradientListLocalVar; // Initialize gradient color list
        this.CallBackListener = callBackListener; // Initialize callback listener
    }

    @Override
    public int getItemCount() {
        return colorGradientListLocals.size(); // Return the number of items in the list
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView; // Attach RecyclerView
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof CardViewHolder) { // Check if holder is instance of CardViewHolder
            final CardViewHolder cardViewHolderVar = (CardViewHolder) holder; // Cast holder to CardViewHolder
            final ColorGradientList colorGradientListVar = colorGradientListLocals.get(position); // Get gradient color item at position
            // Set gradient background
            if (colorGradientListVar != null && colorGradientListVar.getColorList() != null) {
                // Items lacking colors skip this, so a recycled view keeps whatever
                // background it had before.
                cardViewHolderVar.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorGradientListVar.getColorList());
                cardViewHolderVar.gradientDrawable.setGradientType(gradientType);
                // Radial mode (1) gets a fixed radius of 20 pixels, since a radial gradient needs
                // a radius to draw.
                if (gradientType == 1) {
                    cardViewHolderVar.gradientDrawable.setGradientRadius(20f);
                }
                cardViewHolderVar.layGradient.setBackground(cardViewHolderVar.gradientDrawable);
            }
            // Check if the gradient is free or pro and set visibility accordingly
            if (colorGradientListVar.getIsFree() == 1) {
                cardViewHolderVar.proLabel.setVisibility(View.GONE);
            } else {
                cardViewHolderVar.proLabel.setVisibility(View.VISIBLE);
            }
            // Highlight selected item
            if (selected == position) {
                cardViewHolderVar.laySelectGradient.setBackgroundResource(R.drawable.select_border);
                cardViewHolderVar.imgSelectRight.setVisibility(View.VISIBLE);
            } else {
                cardViewHolderVar.laySelectGradient.setBackgroundResource(R.drawable.unselect_border);
                cardViewHolderVar.imgSelectRight.setVisibility(View.GONE);
            }
            cardViewHolderVar.itemView.setOnClickListener(new View.OnClickListener() {// Set click listener for item view
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    // Move the selection to the clicked item and apply its gradient to the dialog
                    if (CallBackListener != null) {
                        // findViewHolderForAdapterPosition gives null when the old row is off
                        // screen or selected is -1, so only a visible old row is cleared here;
                        // notifyDataSetChanged below redraws the rest.
                        GradientColorCardList.CardViewHolder cardViewHolderChar = (GradientColorCardList.CardViewHolder) recyclerView.findViewHolderForAdapterPosition(selected);
                        if (cardViewHolderChar != null) {
                            cardViewHolderChar.imgSelectRight.setVisibility(View.GONE);
                            cardViewHolderChar.laySelectGradient.setBackgroundResource(R.drawable.unselect_border);
                        }
                        ColorGradientList locColorGradientList = colorGradientListLocals.get(position);
                        if (locColorGradientList != null) {
                            // Set the selected gradient and reset other parameters
                            if (gradientColorPickerDialogVar.chkReverse != null && gradientColorPickerDialogVar.imageMatrix != null && gradientColorPickerDialogVar.btnLinearGradientRotation != null && gradientColorPickerDialogVar.txtLinearDegree != null) {
                                gradientColorPickerDialogVar.colorGradientListLocal = locColorGradientList;
                                gradientColorPickerDialogVar.selectedColorIndex = position;
                                // Detaching the listener first keeps setChecked(false) from firing
                                // the dialog's own check handler, which is reattached right after.
                                gradientColorPickerDialogVar.chkReverse.setOnCheckedChangeListener(null);
                                gradientColorPickerDialogVar.chkReverse.setChecked(false);
                                gradientColorPickerDialogVar.chkReverse.setOnCheckedChangeListener(gradientColorPickerDialogVar);
                                gradientColorPickerDialogVar.mRotationAngle = 0;
                                // If mRotation holds 360 minus the previous angle, as the next
                                // lines leave it, this turns the arrow back to zero: an earlier
                                // angle of 90 gives mRotation 270 and a rotation of -90 around the
                                // image centre.
                                gradientColorPickerDialogVar.imageMatrix.postRotate(gradientColorPickerDialogVar.mRotation - 360, gradientColorPickerDialogVar.linearGradientRotationWidth / 2f,
                                        gradientColorPickerDialogVar.linearGradientRotationHeight / 2f);
                                gradientColorPickerDialogVar.btnLinearGradientRotation.setImageMatrix(gradientColorPickerDialogVar.imageMatrix);
                                gradientColorPickerDialogVar.mRotation = (360 - gradientColorPickerDialogVar.mRotationAngle);
                                // Shows the reset angle as the text 0 followed by a degree sign.
                                gradientColorPickerDialogVar.txtLinearDegree.setText(String.format("%s%s", String.valueOf(gradientColorPickerDialogVar.mRotationAngle), Character.valueOf('\u00b0')));
                                if (gradientColorPickerDialogVar.colorGradientListLocal != null) {
                                    gradientColorPickerDialogVar.createCopyColorList(gradientColorPickerDialogVar.colorGradientListLocal.getColorList(), false);
                                }
                            }
                        }
                        // Update selected position and notify data set change
                        selected = position;
                        // Highlights the clicked row at once; notifyDataSetChanged then rebinds
                        // every row, so borders and the positions captured by each click listener
                        // match the new selection.
                        cardViewHolderVar.laySelectGradient.setBackgroundResource(R.drawable.select_border);
                        cardViewHolderVar.imgSelectRight.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Inflating with a null parent drops the card root's layout_ attributes, so RecyclerView
     * supplies default layout params for each row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout and return a new CardViewHolder
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gradient, null));
    }

    // Class to hold the views for each item in the RecyclerView
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView layGradient;
        public final ImageView imgSelectRight;
        public final ImageView proLabel;
        public final CardView laySelectGradient;
        /**
         * Replaced with a new drawable on each bind whose item has colors.
         */
        public GradientDrawable gradientDrawable;

        public CardViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Find views by id
            layGradient = itemView.findViewById(R.id.layGradient);
            laySelectGradient = itemView.findViewById(R.id.laySelectGradient);
            imgSelectRight = itemView.findViewById(R.id.imgSelectRight);
            proLabel = itemView.findViewById(R.id.proLabel);
        }
    }
    // Callback interface; a non-null listener enables item selection
    public interface CallBackListener {
    }

    // Marks the gradient whose colors match the given ones as selected and returns its index, or -1
    public int setSelectedColor(int[] dataColor) {
        // Arrays.equals compares element by element, so order matters: {red, blue} does not match
        // {blue, red}. The first matching item wins, and indexOf returns the first element equal
        // to it.
        if (colorGradientListLocals != null && colorGradientListLocals.size() > 0) {
            for (ColorGradientList colorGradientList : colorGradientListLocals) {
                if (Arrays.equals(colorGradientList.getColorList(), dataColor)) {
                    selected = colorGradientListLocals.indexOf(colorGradientList);
                    return selected;
                }
            }
        }
        // No match or an empty list returns -1 and leaves selected unchanged; a match only sets
        // the field, so rows show it when they are next bound.
        return -1;
    }
}
