/*
 * Shows a themed dialog with four definition options. It marks the option that matches the
 * caller's current label and greys out and disables some rows according to the int it was given.
 * The constructor only stores the activity, the int and the label. onCreate inflates the layout,
 * applies the theme and dark-mode backgrounds, styles the rows and attaches the click listeners
 * last. A tap passes that row's text to the subclass through selected and then cancels the dialog.
 */
package com.sytavik.bostan.view;

import res.BackgroundRes;
import res.ColorRes;
import res.StringRes;
import res.StyleRes;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import user.UserManager;

import databinding.DialogSelectDefinitionBinding;

import utils.AppUtils;
import utils.ColorUtils;
import utils.SpUtils;

/**
 * 切换清晰度，弹窗
 */
public abstract class DialogSelectDefinition extends AlertDialog {

    /**
     * Picks which switch case in onCreate runs. Only 1 to 4 change the rows; any other value
     * leaves them as the layout defines them.
     */
    private int definition;
    /**
     * This label is compared with the four DEFINITION strings to choose the highlighted row. It
     * must be non-null whenever definition is 1 to 4, because equals is called on it.
     */
    private String tvDefinition;

    private DialogSelectDefinitionBinding binding;
    /**
     * Activity whose resources supply the four labels and the active and disabled text colors.
     */
    private Activity context;

    /**
     * All four row listeners share this instance and ignore a tap whenever isFastClick returns
     * true for the view's id.
     */
    AppUtils util = new AppUtils();

    /**
     * Only stores the arguments; they are read once, in onCreate, when the rows are styled.
     */
    public DialogSelectDefinition(@NonNull Activity context, int definition, String tvDefinition) {
        super(context, StyleRes.DIALOG_THEME);
        this.context = context;
        this.definition = definition;
        this.tvDefinition = tvDefinition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the styling below and before initClickListeners, since
        // both dereference it.
        binding = DialogSelectDefinitionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Maps the saved theme color to the matching container background. A stored value equal to
        // none of the five constants leaves the layout's own background.
        int color = SpUtils.getInt("themeColor", ColorRes.THEME_DEFAULT);
        if (color == ColorRes.THEME_DEFAULT) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_DEFAULT);
        } else if (color == ColorRes.THEME_1) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_1);
        } else if (color == ColorRes.THEME_2) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_2);
        } else if (color == ColorRes.THEME_3) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_3);
        } else if (color == ColorRes.THEME_4) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_4);
        }
        // The dark-mode flag is global state in UserManager and is read only here, so changing it
        // later does not restyle a dialog that is already created.
        if (UserManager.isDarkTheme) {
            binding.background.setBackgroundColor(ColorUtils.getAlphaColor(30));
        } else {
            binding.background.setBackgroundColor(Color.TRANSPARENT);
        }
        // tvDefinition must equal one of these resource strings exactly to select a branch below.
        // A label that matches none of them falls to the case's final else, where one exists.
        String tv_def1 = context.getResources().getString(StringRes.DEFINITION_1);
        String tv_def2 = context.getResources().getString(StringRes.DEFINITION_2);
        String tv_def3 = context.getResources().getString(StringRes.DEFINITION_3);
        String tv_def4 = context.getResources().getString(StringRes.DEFINITION_4);

        // Higher values disable fewer rows: 4 disables none, 3 disables tvDef4 and 2 disables
        // tvDef4 and tvDef1. Value 1 disables tvDef4, tvDef1 and tvDef2, but only when the label
        // is DEFINITION_3. Within each case the label picks the visible indicator and the active
        // row, paired as indicator1 with tvDef1, indicator3 with tvDef2, indicator4 with tvDef3
        // and indicator2 with tvDef4.
        switch (definition) {
            case 1:
                // A DEFINITION_1 label changes nothing here, and a label matching neither string
                // also leaves the layout defaults.
                if (tvDefinition.equals(tv_def1)) {

                } else if (tvDefinition.equals(tv_def3)) {
                    binding.tvDef4.setEnabled(false);
                    binding.tvDef1.setEnabled(false);
                    binding.tvDef2.setEnabled(false);
                    binding.indicator4.setVisibility(View.VISIBLE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.GONE);
                    binding.tvDef4.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                    binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                    binding.tvDef2.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                    binding.tvDef3.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                }
                break;
            case 2:
                // These two rows are disabled before the label is checked, so they stay disabled
                // in every branch below, while tvDef2 and tvDef3 stay enabled in all of them.
                binding.tvDef4.setEnabled(false);
                binding.tvDef1.setEnabled(false);
                binding.tvDef4.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));

                // tvDef2 is colored active up front, so in the DEFINITION_3 branch both tvDef2 and
                // tvDef3 end with the active color.
                binding.tvDef2.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));


                if (tvDefinition.equals(tv_def4)) {
                    binding.tvDef4.setEnabled(false);
                    binding.tvDef4.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                } else if (tvDefinition.equals(tv_def1)) {
                    binding.tvDef1.setEnabled(false);
                    binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                } else if (tvDefinition.equals(tv_def3)) {
                    binding.tvDef1.setEnabled(false);
                    binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));

                    binding.indicator4.setVisibility(View.VISIBLE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.GONE);

                    binding.tvDef3.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                } else {
                    binding.tvDef1.setEnabled(false);
                    binding.indicator4.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.VISIBLE);

                    binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));
                    binding.tvDef2.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                }
                break;
            case 3:
                // Only tvDef4 is disabled in case 3; the other three rows stay tappable whatever
                // the label is.
                binding.tvDef4.setEnabled(false);
                binding.tvDef4.setTextColor(context.getResources().getColor(ColorRes.COLOR_DISABLED));

                if (tvDefinition.equals(tv_def1)) {
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.VISIBLE);
                    binding.indicator3.setVisibility(View.GONE);
                    binding.indicator4.setVisibility(View.GONE);

                    binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                } else if (tvDefinition.equals(tv_def3)) {
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.GONE);
                    binding.indicator4.setVisibility(View.VISIBLE);

                    binding.tvDef3.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                } else {
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.VISIBLE);
                    binding.indicator4.setVisibility(View.GONE);


                    binding.tvDef2.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                }
                break;
            case 4:
                // Case 4 disables no row, so all four stay tappable and the label only moves the
                // indicator and the active color.
                if (tvDefinition.equals(tv_def1)) {
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.VISIBLE);
                    binding.indicator3.setVisibility(View.GONE);
                    binding.indicator4.setVisibility(View.GONE);
                    binding.tvDef1.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                } else if (tvDefinition.equals(tv_def3)) {
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.GONE);
                    binding.indicator4.setVisibility(View.VISIBLE);

                    binding.tvDef3.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                } else if (tvDefinition.equals(tv_def2)) {
                    binding.indicator2.setVisibility(View.GONE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.VISIBLE);
                    binding.indicator4.setVisibility(View.GONE);


                    binding.tvDef2.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                } else {
                    binding.indicator2.setVisibility(View.VISIBLE);
                    binding.indicator1.setVisibility(View.GONE);
                    binding.indicator3.setVisibility(View.GONE);
                    binding.indicator4.setVisibility(View.GONE);


                    binding.tvDef4.setTextColor(context.getResources().getColor(ColorRes.COLOR_ACTIVE));
                }
                break;
        }

        // Listeners are attached after the rows' enabled state is set. Rows disabled above deliver
        // no clicks, because Android does not call onClick for a disabled view.
        initClickListeners();
    }

    /**
     * All four listeners follow the same steps. A tap is ignored if isFastClick is true for the
     * view id. Otherwise the row's displayed text, not an index, goes to selected, and only then
     * is the dialog cancelled, so selected runs while the dialog is still showing.
     */
    private void initClickListeners() {
        binding.tvDef1.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            selected(binding.tvDef1.getText().toString());
            cancel();
        });
        binding.tvDef2.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            selected(binding.tvDef2.getText().toString());
            cancel();
        });
        binding.tvDef3.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            selected(binding.tvDef3.getText().toString());
            cancel();
        });
        binding.tvDef4.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            selected(binding.tvDef4.getText().toString());
            cancel();
        });
    }

    /**
     * Receives the tapped row's displayed text, once per accepted tap, just before the dialog
     * cancels.
     */
    public abstract void selected(String definition);
}
