/*
 * Shows a picker with four video-quality rows and marks which rows can be chosen and which one is
 * current. The constructor takes an integer definition (handled for 1 to 4) and the current
 * quality label. onCreate themes the panel from a saved preference, then greys out and disables
 * rows according to definition and shows a check mark beside the row that matches the label. A tap
 * on an enabled row passes that row's text to the subclass's selected and closes the dialog.
 */
package com.sytavik.kcastle.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;
import app.util.PrefUtil;

public abstract class DialogSelectDefinition extends AlertDialog {

    public TextView tvDefinitionHd;
    public TextView tvDefinitionOne;
    public TextView tvDefinitionTwo;
    public TextView tvDefinitionThree;
    public ImageView ivSelect1;
    public ImageView ivSelect2;
    public ImageView ivSelect3;
    public ImageView ivSelect4;
    public RelativeLayout relSelectDefinition;
    public FrameLayout eyeContent;
    public Activity context;
    public ClickGuard util = new ClickGuard();
    /**
     * Current quality label, compared with localized strings in onCreate; it must be non-null when
     * definition is 1 to 4, because equals is called on it.
     */
    public String tvDefinition;
    /**
     * Chooses which rows onCreate disables; values other than 1 to 4 leave the layout as inflated.
     */
    public int definition;


    /**
     * Only stores its arguments; all view work waits for onCreate, when the layout exists.
     */
    public DialogSelectDefinition(@NonNull Activity context, int definition, String tvDefinition) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        this.definition = definition;
        this.tvDefinition = tvDefinition;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_definition);
        // bind must follow setContentView so that the view fields used below are filled.
        ButterKnife.bind(this);

        // The preference holds a color resource id, and matching it against the theme ids picks a
        // panel drawable. A missing preference defaults to toolbar_color, and an unmatched id
        // keeps the layout's own background.
        switch (PrefUtil.getInt("themeColor", R.color.toolbar_color)) {

            case R.color.theme_blue:
                relSelectDefinition.setBackgroundResource(R.drawable.bg_round_blue);
                break;

            case R.color.theme_green:
                relSelectDefinition.setBackgroundResource(R.drawable.bg_round_green);
                break;


            case R.color.theme_purple:
                relSelectDefinition.setBackgroundResource(R.drawable.bg_round_purple);
                break;

            case R.color.theme_red:
                relSelectDefinition.setBackgroundResource(R.drawable.bg_round_red);
                break;

            case R.color.toolbar_color:
                relSelectDefinition.setBackgroundResource(R.drawable.child_add_info_bg);
                break;

            default:
                break;

        }

        // When AppConfig.enabled is set, the overlay takes LevelColors' color for level 30;
        // otherwise it is transparent.
        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }

        // Localized labels that tvDefinition is matched against to pick the checked row.
        String sdStr = context.getResources().getString(R.string.player_setting_quality_sd);
        String ldStr = context.getResources().getString(R.string.player_setting_quality_ld);
        String fdStr = context.getResources().getString(R.string.player_setting_quality_fd);
        String hdStr = context.getResources().getString(R.string.player_setting_quality_hd);

        // Rows and check marks pair as case 4 uses them: tvDefinitionHd with ivSelect1,
        // tvDefinitionOne with ivSelect2, tvDefinitionTwo with ivSelect3 and tvDefinitionThree
        // with ivSelect4. Highlighted rows get color_FF8445 and disabled rows color_999999.
        switch (definition) {
            // Definition 3 turns the HD row off; an sd label checks row one, an fd label checks
            // row three, and any other label checks row two.
            case 3:
                tvDefinitionHd.setEnabled(false);

                tvDefinitionHd.setTextColor(context.getResources().getColor(R.color.color_999999));

                if (tvDefinition.equals(sdStr)) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.VISIBLE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.GONE);
                    tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                } else if (tvDefinition.equals(fdStr)) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.VISIBLE);
                    tvDefinitionThree.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                } else {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.VISIBLE);
                    ivSelect4.setVisibility(View.GONE);
                    tvDefinitionTwo.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                }
                break;
            // Definition 2 turns off the HD row and row one and highlights row two before the
            // label is examined.
            case 2:
                tvDefinitionHd.setEnabled(false);
                tvDefinitionOne.setEnabled(false);

                tvDefinitionHd.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_999999));

                tvDefinitionTwo.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                // An hd or sd label changes no check mark; these branches only re-disable rows
                // already disabled above.
                if (tvDefinition.equals(hdStr)) {
                    tvDefinitionHd.setEnabled(false);
                    tvDefinitionHd.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else if (tvDefinition.equals(sdStr)) {
                    tvDefinitionOne.setEnabled(false);
                    tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else if (tvDefinition.equals(fdStr)) {
                    tvDefinitionOne.setEnabled(false);
                    tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_999999));
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.VISIBLE);
                    tvDefinitionThree.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                } else {
                    tvDefinitionOne.setEnabled(false);
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.VISIBLE);
                    ivSelect4.setVisibility(View.GONE);
                    tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tvDefinitionTwo.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                }
                break;
            // For definition 1 only an fd label changes anything, leaving row three as the sole
            // enabled and checked row; any other label leaves the layout untouched.
            case 1:

                if (!tvDefinition.equals(sdStr) && tvDefinition.equals(fdStr)) {
                    tvDefinitionOne.setEnabled(false);
                    tvDefinitionTwo.setEnabled(false);
                    tvDefinitionHd.setEnabled(false);

                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.VISIBLE);

                    tvDefinitionHd.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tvDefinitionTwo.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tvDefinitionThree.setTextColor(context.getResources().getColor(R.color.color_FF8445));

                }
                break;
            // Definition 4 disables no row; sd, ld and fd labels check rows one, two and three,
            // and any other label checks the HD row.
            case 4:
                if (tvDefinition.equals(sdStr)) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.VISIBLE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.GONE);
                    tvDefinitionOne.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                } else if (tvDefinition.equals(fdStr)) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.VISIBLE);
                    tvDefinitionThree.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                } else if (tvDefinition.equals(ldStr)) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.VISIBLE);
                    ivSelect4.setVisibility(View.GONE);
                    tvDefinitionTwo.setTextColor(context.getResources().getColor(R.color.color_FF8445));

                } else {
                    ivSelect1.setVisibility(View.VISIBLE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                    ivSelect4.setVisibility(View.GONE);
                    tvDefinitionHd.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                }
                break;
        }


    }

    /**
     * Receives the tapped row's visible text.
     */
    public abstract void selected(String def);


    /**
     * Rows disabled in onCreate deliver no clicks, so only the enabled qualities reach selected.
     */
    public void onViewClicked(View view) {
        // ClickGuard drops rapid repeats on the same id.
        if (util.isRapidRepeat(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_definition_hd:
                // selected runs before cancel, so the choice is delivered while the dialog is
                // still showing.
                selected(tvDefinitionHd.getText().toString());
                cancel();
                break;
            case R.id.tv_definition_one:
                selected(tvDefinitionOne.getText().toString());
                cancel();
                break;
            case R.id.tv_definition_two:
                selected(tvDefinitionTwo.getText().toString());
                cancel();
                break;
            case R.id.tv_definition_three:
                selected(tvDefinitionThree.getText().toString());
                cancel();
                break;
        }
    }
}
