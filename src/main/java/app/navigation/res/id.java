/*
 * Holds named int constants in one final class that code reads as id.name. Most fields are
 * constant variables with the value written at the declaration, so javac copies that value into
 * every class that reads it. Twelve are blank finals that the static block at the end assigns.
 * Across both kinds the values rise strictly with the character-by-character order of the names,
 * though the step between neighbours is not always one.
 */
package app.navigation.res;

/**
 * Final and holding only static fields, so it cannot be subclassed and nothing in it depends on an
 * instance.
 */
public final class id {
    public static final int accessibility_action_clickable_span = 2131296283;
    public static final int accessibility_custom_action_0 = 2131296284;
    public static final int accessibility_custom_action_1 = 2131296285;
    /**
     * Ordering is by characters, not by the number in the name. accessibility_custom_action_1 is
     * 2131296285, the suffixes 10 to 19 then take 2131296286 to 2131296295, and
     * accessibility_custom_action_2 only follows at 2131296296.
     */
    public static final int accessibility_custom_action_10 = 2131296286;
    public static final int accessibility_custom_action_11 = 2131296287;
    public static final int accessibility_custom_action_12 = 2131296288;
    public static final int accessibility_custom_action_13 = 2131296289;
    public static final int accessibility_custom_action_14 = 2131296290;
    public static final int accessibility_custom_action_15 = 2131296291;
    public static final int accessibility_custom_action_16 = 2131296292;
    public static final int accessibility_custom_action_17 = 2131296293;
    public static final int accessibility_custom_action_18 = 2131296294;
    public static final int accessibility_custom_action_19 = 2131296295;
    public static final int accessibility_custom_action_2 = 2131296296;
    public static final int accessibility_custom_action_20 = 2131296297;
    public static final int accessibility_custom_action_21 = 2131296298;
    public static final int accessibility_custom_action_22 = 2131296299;
    public static final int accessibility_custom_action_23 = 2131296300;
    public static final int accessibility_custom_action_24 = 2131296301;
    public static final int accessibility_custom_action_25 = 2131296302;
    public static final int accessibility_custom_action_26 = 2131296303;
    public static final int accessibility_custom_action_27 = 2131296304;
    public static final int accessibility_custom_action_28 = 2131296305;
    public static final int accessibility_custom_action_29 = 2131296306;
    /**
     * The same rule puts 3 before 30 and 31, at 2131296307, 2131296308 and 2131296309, with
     * accessibility_custom_action_4 next at 2131296310.
     */
    public static final int accessibility_custom_action_3 = 2131296307;
    public static final int accessibility_custom_action_30 = 2131296308;
    public static final int accessibility_custom_action_31 = 2131296309;
    public static final int accessibility_custom_action_4 = 2131296310;
    public static final int accessibility_custom_action_5 = 2131296311;
    public static final int accessibility_custom_action_6 = 2131296312;
    public static final int accessibility_custom_action_7 = 2131296313;
    public static final int accessibility_custom_action_8 = 2131296314;
    public static final int accessibility_custom_action_9 = 2131296315;
    /**
     * Three values are skipped between accessibility_custom_action_9 at 2131296315 and action_bar
     * at 2131296319, so one constant cannot be derived from its neighbour by adding one.
     */
    public static final int action_bar = 2131296319;
    public static final int action_bar_activity_content = 2131296320;
    public static final int action_bar_container = 2131296321;
    public static final int action_bar_root = 2131296322;
    public static final int action_bar_spinner = 2131296323;
    public static final int action_bar_subtitle = 2131296324;
    public static final int action_bar_title = 2131296325;
    public static final int action_container = 2131296326;
    public static final int action_context_bar = 2131296327;
    public static final int action_divider = 2131296328;
    public static final int action_image = 2131296329;
    public static final int action_menu_divider = 2131296330;
    public static final int action_menu_presenter = 2131296331;
    public static final int action_mode_bar = 2131296332;
    public static final int action_mode_bar_stub = 2131296333;
    public static final int action_mode_close_button = 2131296334;
    public static final int action_text = 2131296337;
    /**
     * action_text (2131296337) sorts before actions (2131296339) because the underscore has a
     * lower character code than the letter s.
     */
    public static final int actions = 2131296339;
    public static final int activity_chooser_view_content = 2131296340;
    public static final int add = 2131296347;
    /**
     * Blank final: it has no initializer here and gets 2131296348 in the static block. Because it
     * is not a constant variable, readers load it from this class at run time instead of inlining
     * it. It also cannot be used as a switch case label or an annotation value.
     */
    public static final int add_rl;
    public static final int add_view_ll;
    public static final int alertTitle = 2131296352;
    public static final int async = 2131296453;
    public static final int blocking = 2131296475;
    public static final int bottom = 2131296479;
    public static final int buttonPanel = 2131296507;
    public static final int checkbox = 2131296527;
    public static final int checked = 2131296528;
    public static final int chronometer = 2131296534;
    /**
     * Another blank final. Its static-block value 2131296568 lies between chronometer at
     * 2131296534 and content at 2131296579, so both kinds share one sequence.
     */
    public static final int common_horizontal_line;
    public static final int content = 2131296579;
    public static final int contentPanel = 2131296580;
    public static final int custom = 2131296591;
    public static final int customPanel = 2131296592;
    public static final int decor_content_parent = 2131296596;
    public static final int default_activity_button = 2131296598;
    public static final int dialog_button = 2131296606;
    public static final int edit_query = 2131296627;
    public static final int empty_line;
    public static final int end = 2131296644;
    public static final int expand_activities_button = 2131296669;
    public static final int expanded_menu = 2131296671;
    public static final int forever = 2131296701;
    public static final int gone = 2131296716;
    public static final int group_divider = 2131296718;
    public static final int home = 2131296724;
    public static final int icon = 2131296732;
    public static final int icon_group = 2131296733;
    public static final int image = 2131296757;
    public static final int info = 2131296780;
    public static final int invisible = 2131296788;
    public static final int italic = 2131296789;
    public static final int item_touch_helper_previous_elevation = 2131296800;
    public static final int iv_icon = 2131296901;
    public static final int left = 2131297007;
    public static final int line1 = 2131297010;
    public static final int line3 = 2131297011;
    /**
     * listMode comes before list_item because uppercase M has a lower code than the underscore,
     * matching 2131297014 against 2131297016.
     */
    public static final int listMode = 2131297014;
    public static final int list_item = 2131297016;
    public static final int ll_tab_content;
    public static final int message = 2131297132;
    public static final int msg_point_tv;
    public static final int multiply = 2131297174;
    public static final int navigation_ll;
    public static final int none = 2131297218;
    public static final int normal = 2131297219;
    public static final int notification_background = 2131297220;
    public static final int notification_main_column = 2131297221;
    public static final int notification_main_column_container = 2131297222;
    public static final int off = 2131297224;
    public static final int on = 2131297225;
    public static final int packed = 2131297231;
    public static final int parent = 2131297244;
    public static final int parentPanel = 2131297245;
    public static final int percent = 2131297251;
    public static final int progress_circular = 2131297270;
    public static final int progress_horizontal = 2131297271;
    public static final int radio = 2131297290;
    /**
     * Blank final assigned 2131297317, which falls between radio and right.
     */
    public static final int red_point;
    public static final int right = 2131297357;
    public static final int right_icon = 2131297358;
    public static final int right_side = 2131297359;
    public static final int rl_container = 2131297368;
    public static final int screen = 2131297442;
    public static final int scrollIndicatorDown = 2131297444;
    public static final int scrollIndicatorUp = 2131297445;
    public static final int scrollView = 2131297446;
    public static final int search_badge = 2131297451;
    public static final int search_bar = 2131297452;
    public static final int search_button = 2131297453;
    public static final int search_close_btn = 2131297454;
    public static final int search_edit_frame = 2131297455;
    public static final int search_go_btn = 2131297456;
    public static final int search_mag_icon = 2131297457;
    public static final int search_plate = 2131297458;
    public static final int search_src_text = 2131297459;
    public static final int search_voice_btn = 2131297460;
    public static final int select_dialog_listview = 2131297465;
    public static final int shortcut = 2131297468;
    public static final int spacer = 2131297488;
    public static final int split_action_bar = 2131297490;
    public static final int spread = 2131297491;
    public static final int spread_inside = 2131297492;
    public static final int src_atop = 2131297493;
    public static final int src_in = 2131297494;
    public static final int src_over = 2131297495;
    public static final int start = 2131297497;
    public static final int submenuarrow = 2131297504;
    public static final int submit_area = 2131297505;
    /**
     * The same uppercase-before-underscore rule puts tabMode at 2131297513 before tab_icon_iv at
     * 2131297526.
     */
    public static final int tabMode = 2131297513;
    public static final int tab_icon_iv;
    public static final int tab_text_tv;
    public static final int tag_accessibility_actions = 2131297538;
    public static final int tag_accessibility_clickable_spans = 2131297539;
    public static final int tag_accessibility_heading = 2131297540;
    public static final int tag_accessibility_pane_title = 2131297541;
    public static final int tag_screen_reader_focusable = 2131297543;
    public static final int tag_transition_group = 2131297544;
    public static final int tag_unhandled_key_event_manager = 2131297545;
    public static final int tag_unhandled_key_listeners = 2131297546;
    /**
     * The only tag_ member assigned in the static block; the tag_ fields above it are inline
     * constants.
     */
    public static final int tag_view_position;
    public static final int text = 2131297553;
    public static final int text2 = 2131297554;
    /**
     * text2 precedes textSpacerNoButtons because the digit 2 has a lower code than uppercase S.
     */
    public static final int textSpacerNoButtons = 2131297557;
    public static final int textSpacerNoTitle = 2131297558;
    public static final int time = 2131297576;
    public static final int title = 2131297587;
    public static final int titleDividerNoCustom = 2131297588;
    public static final int title_template = 2131297589;
    public static final int top = 2131297599;
    public static final int topPanel = 2131297600;
    public static final int unchecked = 2131297855;
    public static final int uniform = 2131297857;
    public static final int up = 2131297860;
    /**
     * Its static-block value 2131297890 falls between up at 2131297860 and wrap at 2131297899.
     */
    public static final int vp_layout;
    public static final int wrap = 2131297899;
    /**
     * A name that extends another sorts after it, so wrap_content at 2131297900 follows wrap and
     * holds the highest value.
     */
    public static final int wrap_content = 2131297900;

    static {
        // Runs once when the class is initialized, before code outside it can read the blank
        // finals. It assigns each of the twelve blank finals exactly once; leaving one out or
        // assigning one twice would stop the class from compiling.
        add_rl = 2131296348;
        add_view_ll = 2131296349;
        common_horizontal_line = 2131296568;
        empty_line = 2131296643;
        ll_tab_content = 2131297089;
        msg_point_tv = 2131297152;
        navigation_ll = 2131297187;
        red_point = 2131297317;
        tab_icon_iv = 2131297526;
        tab_text_tv = 2131297536;
        tag_view_position = 2131297547;
        // Last assignment; a new blank final above needs its own line in this block.
        vp_layout = 2131297890;
    }
}
