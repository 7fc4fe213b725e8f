/*
 * Holds typed references to the thirteen views with ids in the child info dialog layout, so
 * callers need no lookups of their own. inflate() builds the view tree without a parent and passes
 * its root to bind(). bind() looks the views up in a fixed order and makes a binding only when
 * every one is found. getRoot() returns the view that was bound.
 */
package com.sytavik.kcastle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytavik.bostan.R;

/**
 * View binding of dialog_child_info, in the form the Android build generates for a layout when
 * view binding is on (the Maven build generates none): one field per view with an id, filled by
 * bind(), which fails on the first missing view.
 */
public final class DialogChildInfoBinding {
  /**
   * Root of the layout; every other field is a view found from it by id.
   */
  @NonNull
  private final View rootView;

  /**
   * Each view field is final and set once through the constructor; none is null in a binding that
   * bind() returned.
   */
  public final View btnConfirm;
  public final EditText etName;
  public final ImageView ivAvatar;
  public final ImageView ivAvatarCover;
  public final View ivAvatarFrame;
  public final ImageView ivReturn;
  public final View pat;
  public final RadioButton rbBoy;
  public final RadioButton rbGirl;
  public final RadioGroup rgSex;
  public final View rlInfoBg;
  public final View rllll;
  public final TextView tvBirthday;
  /**
   * Private, so bind() is the only way in, and bind() has checked each argument for null before
   * calling it.
   */
  private DialogChildInfoBinding(@NonNull View rootView, @NonNull View btnConfirm, @NonNull EditText etName, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarCover, @NonNull View ivAvatarFrame, @NonNull ImageView ivReturn, @NonNull View pat, @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl, @NonNull RadioGroup rgSex, @NonNull View rlInfoBg, @NonNull View rllll, @NonNull TextView tvBirthday) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCover = ivAvatarCover;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivReturn = ivReturn;
    this.pat = pat;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.rgSex = rgSex;
    this.rlInfoBg = rlInfoBg;
    this.rllll = rllll;
    this.tvBirthday = tvBirthday;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no layout params from the XML and
    // is not added anywhere; the caller must attach it.
    View root = inflater.inflate(R.layout.dialog_child_info, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogChildInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a failed lookup it still names the missing
    // view.
    int id;
    // A null lookup breaks out of this labelled block to the code after it. Reaching the return
    // inside means every view was found.
    missingId: {
      // The lookups run in this fixed order, so if a layout lacks both et_name and tv_birthday,
      // the error names et_name, the first one checked.
      id = R.id.btn_confirm;
      View btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) break missingId;
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) break missingId;
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) break missingId;
      id = R.id.iv_avatar_cover;
      ImageView ivAvatarCover = rootView.findViewById(id);
      if (ivAvatarCover == null) break missingId;
      id = R.id.iv_avatar_frame;
      View ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) break missingId;
      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) break missingId;
      id = R.id.pat;
      View pat = rootView.findViewById(id);
      if (pat == null) break missingId;
      id = R.id.rb_boy;
      RadioButton rbBoy = rootView.findViewById(id);
      if (rbBoy == null) break missingId;
      id = R.id.rb_girl;
      RadioButton rbGirl = rootView.findViewById(id);
      if (rbGirl == null) break missingId;
      id = R.id.rg_sex;
      RadioGroup rgSex = rootView.findViewById(id);
      if (rgSex == null) break missingId;
      id = R.id.rl_info_bg;
      View rlInfoBg = rootView.findViewById(id);
      if (rlInfoBg == null) break missingId;
      id = R.id.rllll;
      View rllll = rootView.findViewById(id);
      if (rllll == null) break missingId;
      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) break missingId;
      return new DialogChildInfoBinding(rootView, btnConfirm, etName, ivAvatar, ivAvatarCover, ivAvatarFrame, ivReturn, pat, rbBoy, rbGirl, rgSex, rlInfoBg, rllll, tvBirthday);
    }
    // getResourceName gives the full "package:type/entry" name of the id. For example, a layout
    // without rb_girl ends here with id set to R.id.rb_girl, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, and it is thrown before any
    // binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
