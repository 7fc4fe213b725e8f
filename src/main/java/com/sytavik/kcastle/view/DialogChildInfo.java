/*
 * Collects a child's name, birthday, sex and avatar for adding (type 3) or editing (type 2) and
 * passes them to the abstract confirmInfo. onCreate wires the click listeners, applies theme and
 * locale tweaks, prefills fields from the constructor values and registers with EventBus, so that
 * onEven can receive a picked image path; onStop unregisters. Tapping the avatar opens a gallery
 * picker, and tapping the birthday opens a date dialog that rejects days after today. The radio
 * group keeps childSex in step, and confirm sends sex as "1"/"0" for type 3 and "male"/"female"
 * otherwise.
 */
package com.sytavik.kcastle.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.databinding.DialogChildInfoBinding;
import com.sytavik.kcastle.utils.picktime.DialogGetDate;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.Calendar;
import java.util.Locale;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;
import app.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 孩子信息弹窗
 */
public abstract class DialogChildInfo extends AlertDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * An Activity, because both the picture selector and the date dialog are created from it.
     */
    private Activity context;
    private DialogChildInfoBinding binding;
    private int type;
    /**
     * Stays -1 with the short constructor and is passed unchanged to confirmInfo.
     */
    private int childId = -1;
    /**
     * The existing avatar url, where empty means none; it is passed to confirmInfo alongside
     * urlPath.
     */
    private String imgUrl = "";
    private String childName;
    private String childBirthday;
    private String sex;
    /**
     * Starts at 1 and changes only in onCheckedChanged.
     */
    private int childSex = 1;//1:male   0:female
    /**
     * Set only by onEven; it stays empty unless an event with code 1 arrives.
     */
    private String urlPath = "";
    /**
     * Shared by every click handler, and each one checks it with its view id before acting.
     */
    ClickGuard util = new ClickGuard();
    private TextChangeWatcher textWatcher;
    /**
     * Set at the start of onCreate, before the picker can open; with cb_choose_mode false, the
     * picker uses selection mode 1.
     */
    private int themeId;
    private boolean cb_choose_mode;
    private String lauguage;

    /**
     * This form sets no prefill, so name, birthday and sex stay null.
     */
    public DialogChildInfo(@NonNull Activity context, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
    }

    /**
     * Type 2 reads sex as the text "female" or anything else; type 3 parses it with
     * Integer.parseInt, so a non-empty value must be numeric.
     */
    public DialogChildInfo(@NonNull Activity context, int type, int childId, String imgUrl,
                           String childName, String childBirthday, String sex) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
        this.childId = childId;
        this.imgUrl = imgUrl;
        this.childName = childName;
        this.childBirthday = childBirthday;
        this.sex = sex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeId = R.style.picture_blue_style;
        cb_choose_mode = false;
        super.onCreate(savedInstanceState);
        binding = DialogChildInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initClickListeners();

        if (AppConfig.enabled){
            binding.pat.setBackgroundColor(LevelColors.argbForLevel(30));
        }else {
            binding.pat.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        // The first chain compares the value with resolved color ints; the second compares it with
        // the raw resource id, which is also the default, so an unset preference selects
        // shape_big_f_33.
        int colorCode = PrefUtil.getInt("themeColor", R.color.orange);
        if (colorCode == ContextCompat.getColor(context, R.color.orange)) {
            binding.rlInfoBg.setBackgroundResource(R.drawable.shape_top_f_w);
        } else if (colorCode == ContextCompat.getColor(context, R.color.green)) {
            binding.rlInfoBg.setBackgroundResource(R.drawable.shape_top_f_w15);
        } else if (colorCode == ContextCompat.getColor(context, R.color.blue)) {
            binding.rlInfoBg.setBackgroundResource(R.drawable.shape_top_f_w10);
        } else if (colorCode == ContextCompat.getColor(context, R.color.purple)) {
            binding.rlInfoBg.setBackgroundResource(R.drawable.shape_top_f_w5);
        } else if (colorCode == ContextCompat.getColor(context, R.color.red)) {
            binding.rlInfoBg.setBackgroundResource(R.drawable.shape_top_f_w20);
        }
        if (colorCode == R.color.orange) {
            binding.rllll.setBackgroundResource(R.drawable.shape_big_f_33);
        } else {
            binding.rllll.setBackgroundResource(R.drawable.shape_big);
        }

        //设置图标的左右旋转
        lauguage = Locale.getDefault().getLanguage();
        // The return icon is mirrored horizontally for any Arabic locale.
        if (lauguage.equalsIgnoreCase("ar")) {
            binding.ivReturn.setScaleX(-1);
        }

        textWatcher = new TextChangeWatcher();
        binding.etName.addTextChangedListener(textWatcher);
        // The radio listener is set before the prefill below, so checking a button there runs
        // onCheckedChanged and updates childSex.
        binding.rgSex.setOnCheckedChangeListener(this);
        //intent to modify
        if (type == 2) {
            binding.etName.setText(childName);
            binding.tvBirthday.setText(childBirthday);
            if ("female".equals(sex)) {
                // Checking the button first sets the default girl avatar through onCheckedChanged;
                // when a url exists, the next lines replace it with the cover frame and load the
                // picture into the cover view.
                binding.rbGirl.setChecked(true);
                if (TextUtils.isEmpty(imgUrl)) {
                    binding.ivAvatar.setImageResource(R.mipmap.app_img_avatar_girl);
                } else {
                    binding.ivAvatar.setImageResource(R.mipmap.shape_cover);
                    Glide.with(context).load(imgUrl).into(binding.ivAvatarCover);
                }
            } else {
                binding.rbBoy.setChecked(true);
                if (TextUtils.isEmpty(imgUrl)) {
                    binding.ivAvatar.setImageResource(R.mipmap.app_img_avatar_boy);
                } else {
                    binding.ivAvatar.setImageResource(R.mipmap.shape_cover);
                    Glide.with(context).load(imgUrl).into(binding.ivAvatarCover);
                }
            }
            binding.btnConfirm.setBackgroundResource(R.drawable.shape_chat_f15);
            //intent toadd
        } else if (type == 3) {
            // Add mode shows hints and prefills only the values that are present; an empty sex
            // defaults to boy.
            binding.etName.setHint(R.string.parent_input_name);
            binding.tvBirthday.setHint(R.string.please_input_date);
            if (!TextUtils.isEmpty(childName)) {
                binding.etName.setText(childName);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                binding.ivAvatar.setImageResource(R.mipmap.shape_cover);
                Glide.with(context).load(imgUrl).into(binding.ivAvatarCover);
            } else {
                binding.ivAvatar.setImageResource(R.mipmap.app_img_add_photo);
            }
            // The birthday is filled only when a name is present, so a birthday passed without a
            // name is not shown.
            if (!TextUtils.isEmpty(childName)) {
                binding.tvBirthday.setText(childBirthday);
            }
            if (!TextUtils.isEmpty(sex)) {
                // "1" selects boy and any other number selects girl.
                int sexNum = Integer.parseInt(sex);
                if (sexNum == 1) {
                    binding.rbBoy.setChecked(true);
                } else {
                    binding.rbGirl.setChecked(true);
                }
            } else {
                binding.rbBoy.setChecked(true);
            }
            binding.btnConfirm.setBackgroundResource(R.drawable.shape_chat_f15);
        }

        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initClickListeners() {
        binding.ivReturn.setOnClickListener(v->{
            // Rapid repeat taps on the same view are dropped.
            if (util.isRapidRepeat(v.getId())) {
                return;
            }
            cancel();
        });
        // One listener serves both the avatar and its frame.
        View.OnClickListener listener = v -> {
            if (util.isRapidRepeat(v.getId())) {
                return;
            }
            openAlbum();
        };
        binding.ivAvatar.setOnClickListener(listener);
        binding.ivAvatarFrame.setOnClickListener(listener);
        binding.tvBirthday.setOnClickListener(v -> {
            if (util.isRapidRepeat(v.getId())) {
                return;
            }
            selectBirthday();
        });
        binding.btnConfirm.setOnClickListener(v -> {
            if (util.isRapidRepeat(v.getId())) {
                return;
            }
            String name = binding.etName.getText().toString();
            String birthday = binding.tvBirthday.getText().toString();
            // Type 3 needs only a name, so the birthday may be empty; other types need both.
            if (type == 3) {
                if (!TextUtils.isEmpty(name)) {
                    // childSex is sent as text, for example 0 becomes "0".
                    confirmInfo(name, birthday, childSex + "", urlPath, childId, imgUrl);
                }
            } else {
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(birthday)) {
                    if (childSex == 1) {
                        confirmInfo(name, birthday, "male", urlPath, childId, imgUrl);
                    } else {
                        confirmInfo(name, birthday, "female", urlPath, childId, imgUrl);
                    }
                }
            }
        });
    }

    private void openAlbum() {
        // One image, five grid columns, camera allowed, compressed; request code 188 goes to the
        // Activity's result handling, and this dialog gets a picked image only through onEven.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(5)
                .selectionMode(cb_choose_mode ? 2 : 1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(150, 150)
                .isGif(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private void selectBirthday() {
        DialogGetDate date = new DialogGetDate(context, 1) {
            @Override
            public void dateSure(String date) {
                cancel();
                // Expects numeric year-month-day parts; Integer.parseInt throws on anything else.
                String[] arr = date.split("-");
                int year1 = Integer.parseInt(arr[0]);
                int month1 = Integer.parseInt(arr[1]);
                int day1 = Integer.parseInt(arr[2]);
                Log.e("TAG", "dateSure: year：" + year1 + "    month：" + month1 + "    day:" + day1);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the +1 before comparing with month1.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                Log.e("TAG", "dateSureNow: year：" + year + "    month：" + month + "    day:" + day);
                // Only days up to today are accepted: if today is day 10 of month 5, then month 5
                // day 10 is set, day 11 opens the sorry dialog, and any earlier year is set.
                if (year1 == year) {
                    if (month1 < month) {
                        binding.tvBirthday.setText(date);
                    } else if (month1 == month) {
                        if (day1 <= day) {
                            binding.tvBirthday.setText(date);
                        } else {
                            dialogSorry();
                        }
                    } else {
                        dialogSorry();
                    }
                } else if (year1 < year) {
                    binding.tvBirthday.setText(date);
                } else {
                    dialogSorry();
                }
                // Runs after both acceptance and rejection, so a present name alone refreshes the
                // confirm background.
                if (!TextUtils.isEmpty(binding.etName.getText().toString())) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_chat_f15);
                }
            }

            @Override
            public void dateFalse() {
            }
        };
        date.show();
    }

    private void dialogSorry() {
        DialogSorryTip sorry = new DialogSorryTip(context) {
        };
        sorry.show();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int check) {
        // For type 3, the avatar is left alone because it may show the add-photo image or a picked
        // picture.
        if (check == R.id.rb_boy) {
            if (type != 3) {
                binding.ivAvatar.setImageResource(R.mipmap.app_img_avatar_boy);
            }
            childSex = 1;
        } else if (check == R.id.rb_girl) {
            if (type != 3) {
                binding.ivAvatar.setImageResource(R.mipmap.app_img_avatar_girl);
            }
            childSex = 0;
        }
    }

    public abstract void confirmInfo(String name, String birthday, String sex, String urlPath, int id, String url);

    /**
     * Only afterTextChanged acts; onTextChanged stores the latest text for it to read.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable edt) {
            // When the name is non-empty and a birthday is set, the confirm background changes;
            // clearing the text never resets it.
            if (temp.length() > 0) {
                if (!TextUtils.isEmpty(binding.tvBirthday.getText().toString())) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_chat_f15);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches views; events with code 1 set urlPath and show
     * the image, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean bean) {
        if (bean.getCode() == 1) {
            binding.ivAvatar.setImageResource(R.mipmap.shape_cover);
            urlPath = bean.getUrlPath();
            Glide.with(context).load(urlPath).into(binding.ivAvatarCover);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, no further events reach the dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
