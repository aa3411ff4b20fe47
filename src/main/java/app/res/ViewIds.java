/*
 * Holds int constants that the rest of the program reads by name, with no methods or state. Each
 * field is a public static final int initialized from a literal, so javac treats it as a
 * compile-time constant and inlines the number into every class that reads it. Blocks are
 * separated only by blank lines, and names mix camelCase and snake_case. The first three blocks
 * each hold at least one entry out of ascending order, while the last block ascends throughout, so
 * in general a value can only be found by scanning.
 */
package app.res;

/**
 * Final and made only of static constants, so callers write ViewIds.name and nothing here changes
 * at runtime.
 */
public final class ViewIds {

    /**
     * Each constant is a valid switch case label, so code can branch on these values directly; the
     * compiler rejects a switch that repeats a value.
     */
    public static final int areaTextView = 2131296482;
    public static final int btnDone = 2131296526;
    public static final int btnSatellite = 2131296531;
    public static final int btnUndo = 2131296532;
    public static final int calculate_layout = 2131296557;
    public static final int lengthTextView = 2131297570;
    /**
     * btnGPS at 2131296529 falls between btnDone at 2131296526 and btnSatellite at 2131296531 by
     * value, yet is declared after lengthTextView at 2131297570; declaration order here does not
     * follow value order.
     */
    public static final int btnGPS = 2131296529;
    public static final int map = 2131297591;

    /**
     * This block ascends from action0 at 2131296366 except where amu_text,
     * item_touch_helper_previous_elevation and webview break the run; nothing in the class depends
     * on position, so new entries can go anywhere.
     */
    public static final int action0 = 2131296366;
    public static final int action_bar = 2131296376;
    public static final int action_bar_activity_content = 2131296377;
    public static final int action_bar_container = 2131296378;
    public static final int action_bar_root = 2131296379;
    public static final int action_bar_spinner = 2131296380;
    public static final int action_bar_subtitle = 2131296381;
    public static final int action_bar_title = 2131296382;
    public static final int action_container = 2131296388;
    public static final int action_context_bar = 2131296389;
    public static final int action_divider = 2131296395;
    public static final int action_image = 2131296406;
    public static final int action_menu_divider = 2131296412;
    public static final int action_menu_presenter = 2131296413;
    public static final int action_mode_bar = 2131296414;
    public static final int action_mode_bar_stub = 2131296415;
    public static final int action_mode_close_button = 2131296416;
    public static final int action_text = 2131296435;
    public static final int actions = 2131296444;
    public static final int activity_chooser_view_content = 2131296453;
    public static final int add = 2131296454;
    public static final int alertTitle = 2131296470;
    public static final int async = 2131296485;
    public static final int blocking = 2131296512;
    public static final int buttonPanel = 2131296543;
    public static final int cancel_action = 2131296564;
    public static final int checkbox = 2131296578;
    public static final int chronometer = 2131296585;
    public static final int container = 2131296604;
    public static final int content = 2131296606;
    public static final int contentPanel = 2131296607;
    public static final int custom = 2131296618;
    public static final int customPanel = 2131296622;
    public static final int decor_content_parent = 2131296634;
    public static final int default_activity_button = 2131296636;
    public static final int edit_query = 2131296726;
    public static final int expand_activities_button = 2131296745;
    public static final int expanded_menu = 2131296746;
    public static final int ghost_view = 2131297477;
    public static final int group_divider = 2131297484;
    public static final int home = 2131297500;
    public static final int icon = 2131297509;
    public static final int icon_group = 2131297510;
    public static final int image = 2131297521;
    public static final int info = 2131297531;
    public static final int italic = 2131297534;
    public static final int line1 = 2131297574;
    public static final int line3 = 2131297576;
    public static final int listMode = 2131297578;
    public static final int list_item = 2131297580;
    public static final int media_actions = 2131298555;
    /**
     * amu_text at 2131296478 is lower than both neighbours, media_actions at 2131298555 and
     * message at 2131298582, one of the places where this block leaves ascending order.
     */
    public static final int amu_text = 2131296478;
    public static final int message = 2131298582;
    /**
     * item_touch_helper_previous_elevation at 2131297538 likewise sits below both message at
     * 2131298582 and none at 2131298647.
     */
    public static final int item_touch_helper_previous_elevation = 2131297538;
    public static final int none = 2131298647;
    public static final int normal = 2131298648;
    public static final int notification_background = 2131298654;
    public static final int notification_main_column = 2131298655;
    public static final int notification_main_column_container = 2131298656;
    public static final int parentPanel = 2131298672;
    public static final int parent_matrix = 2131298675;
    public static final int progress_circular = 2131298718;
    public static final int progress_horizontal = 2131298720;
    public static final int radio = 2131298723;
    public static final int right_icon = 2131298742;
    public static final int right_side = 2131298743;
    public static final int screen = 2131298758;
    public static final int scrollIndicatorDown = 2131298760;
    public static final int scrollIndicatorUp = 2131298761;
    public static final int scrollView = 2131298762;
    public static final int search_badge = 2131298772;
    public static final int search_bar = 2131298773;
    public static final int search_button = 2131298774;
    public static final int search_close_btn = 2131298775;
    public static final int search_edit_frame = 2131298776;
    public static final int search_go_btn = 2131298777;
    public static final int search_mag_icon = 2131298781;
    public static final int search_plate = 2131298782;
    public static final int search_src_text = 2131298783;
    public static final int search_voice_btn = 2131298786;
    public static final int select_dialog_listview = 2131298790;
    public static final int shortcut = 2131298799;
    public static final int smallLabel = 2131298814;
    public static final int spacer = 2131298822;
    public static final int split_action_bar = 2131298839;
    public static final int src_atop = 2131298843;
    public static final int src_in = 2131298844;
    public static final int src_over = 2131298845;
    public static final int status_bar_latest_event_content = 2131298854;
    public static final int submenuarrow = 2131298858;
    public static final int submit_area = 2131298859;
    public static final int tabMode = 2131298869;
    public static final int text = 2131298884;
    public static final int text2 = 2131298885;
    public static final int textSpacerNoButtons = 2131298896;
    public static final int textSpacerNoTitle = 2131298897;
    public static final int time = 2131298916;
    public static final int title = 2131298918;
    public static final int titleDividerNoCustom = 2131298919;
    public static final int title_template = 2131298921;
    public static final int topPanel = 2131298943;
    public static final int touch_outside = 2131298952;
    public static final int transition_current_scene = 2131298956;
    public static final int transition_layout_save = 2131298957;
    public static final int transition_position = 2131298958;
    public static final int transition_scene_layoutid_cache = 2131298959;
    public static final int transition_transform = 2131298960;
    public static final int visible = 2131299454;
    public static final int wide = 2131299461;
    /**
     * webview at 2131299460 is declared after wide at 2131299461, so these two are reversed by
     * value; window at 2131299462 resumes the ascending run.
     */
    public static final int webview = 2131299460;
    public static final int window = 2131299462;

    /**
     * The first seven names here ascend from 2131296646 to 2131298606, then coordinator at
     * 2131296611 drops back and the rest of the block does not ascend.
     */
    public static final int design_bottom_sheet = 2131296646;
    public static final int design_menu_item_action_area = 2131296647;
    public static final int design_menu_item_action_area_stub = 2131296648;
    public static final int design_menu_item_text = 2131296649;
    public static final int design_navigation_view = 2131296650;
    public static final int mtrl_child_content_container = 2131298605;
    public static final int mtrl_internal_children_alpha_tag = 2131298606;
    public static final int coordinator = 2131296611;
    public static final int auto = 2131296487;
    public static final int bottom = 2131296516;
    public static final int center = 2131296566;
    public static final int left = 2131297568;
    public static final int right = 2131298740;
    public static final int top = 2131298942;
    public static final int dark = 2131296627;
    public static final int light = 2131297572;
    public static final int filled = 2131297460;
    public static final int outline = 2131298665;
    public static final int fill = 2131297456;
    public static final int forever = 2131297471;

    /**
     * Unlike the blocks above, this one ascends strictly by value from adjust_height at 2131296458
     * to wrap_content at 2131299466, so a new entry here can be placed by its number.
     */
    public static final int adjust_height = 2131296458;
    public static final int adjust_width = 2131296459;
    public static final int end = 2131296730;
    public static final int end_padder = 2131296732;
    public static final int fixed = 2131297465;
    public static final int hybrid = 2131297508;
    public static final int icon_only = 2131297511;
    public static final int labeled = 2131297545;
    public static final int largeLabel = 2131297546;
    public static final int masked = 2131297599;
    public static final int mini = 2131298584;
    public static final int multiply = 2131298619;
    public static final int navigation_header_container = 2131298635;
    public static final int parallax = 2131298669;
    public static final int pin = 2131298689;
    /**
     * This name also exists in StringIds with value 2131821232, so unqualified use after static
     * on-demand imports of both classes is ambiguous; keep the class prefix when passing it.
     */
    public static final int place_autocomplete_clear_button = 2131298690;
    public static final int place_autocomplete_powered_by_google = 2131298691;
    public static final int place_autocomplete_prediction_primary_text = 2131298692;
    public static final int place_autocomplete_prediction_secondary_text = 2131298693;
    public static final int place_autocomplete_progress = 2131298694;
    public static final int place_autocomplete_search_button = 2131298695;
    public static final int place_autocomplete_search_input = 2131298696;
    public static final int place_autocomplete_separator = 2131298697;
    public static final int satellite = 2131298753;
    public static final int save_non_transition_alpha = 2131298754;
    public static final int scrollable = 2131298763;
    public static final int selected = 2131298791;
    public static final int snackbar_action = 2131298815;
    public static final int snackbar_text = 2131298816;
    public static final int standard = 2131298847;
    public static final int start = 2131298848;
    public static final int stretch = 2131298857;
    public static final int tag_transition_group = 2131298876;
    public static final int tag_unhandled_key_event_manager = 2131298877;
    public static final int tag_unhandled_key_listeners = 2131298878;
    public static final int terrain = 2131298879;
    public static final int textinput_counter = 2131298910;
    public static final int textinput_error = 2131298911;
    public static final int textinput_helper_text = 2131298912;
    public static final int uniform = 2131299430;
    public static final int unlabeled = 2131299431;
    public static final int up = 2131299433;
    public static final int view_offset_helper = 2131299446;
    /**
     * Changing any value here leaves previously compiled callers on the old number until they are
     * recompiled along with this class.
     */
    public static final int wrap_content = 2131299466;
}
