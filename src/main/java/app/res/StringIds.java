/*
 * Holds int constants that the rest of the program reads by name, with no methods or state beyond
 * these fixed values. Every field is a public static final int set from a literal, so each is a
 * compile-time constant that javac copies into any class using it. Entries form a short unlabeled
 * group followed by a larger group under a heading comment. Each group ascends by value, but the
 * two groups interleave.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; members are reached statically as StringIds.name
 * rather than through an instance.
 */
public final class StringIds {
    /**
     * This group interleaves with the group below: area_label at 2131820632 comes just after
     * appbar_scrolling_view_behavior at 2131820631, so merging the groups would change only
     * declaration order, not any value.
     */
    public static final int area_label = 2131820632;
    public static final int length_label = 2131821055;
    public static final int m_label = 2131821085;
    public static final int mm_label = 2131821150;
    /**
     * Because these are constant expressions, they can serve as switch case labels; a switch
     * holding two constants of equal value would fail to compile.
     */
    public static final int radius_label = 2131821384;

    // String
    public static final int abc_action_bar_home_description = 2131820545;
    /**
     * From the entry above through abc_toolbar_collapse_description the values rise by exactly
     * one, 2131820545 to 2131820571; after that the group keeps ascending but with gaps.
     */
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    public static final int appbar_scrolling_view_behavior = 2131820631;
    public static final int bottom_sheet_behavior = 2131820725;
    public static final int character_counter_content_description = 2131820756;
    public static final int character_counter_pattern = 2131820758;
    public static final int common_google_play_services_enable_button = 2131820824;
    public static final int common_google_play_services_enable_text = 2131820825;
    public static final int common_google_play_services_enable_title = 2131820826;
    public static final int common_google_play_services_install_button = 2131820827;
    public static final int common_google_play_services_install_text = 2131820828;
    public static final int common_google_play_services_install_title = 2131820829;
    public static final int common_google_play_services_notification_channel_name = 2131820830;
    public static final int common_google_play_services_notification_ticker = 2131820831;
    public static final int common_google_play_services_unknown_issue = 2131820832;
    public static final int common_google_play_services_unsupported_text = 2131820833;
    public static final int common_google_play_services_update_button = 2131820834;
    public static final int common_google_play_services_update_text = 2131820835;
    public static final int common_google_play_services_update_title = 2131820836;
    public static final int common_google_play_services_updating_text = 2131820837;
    public static final int common_google_play_services_wear_update_text = 2131820838;
    public static final int common_open_on_phone = 2131820839;
    public static final int common_signin_button_text = 2131820840;
    public static final int common_signin_button_text_long = 2131820841;
    public static final int fab_transformation_scrim_behavior = 2131820975;
    public static final int fab_transformation_sheet_behavior = 2131820976;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821029;
    public static final int mtrl_chip_close_icon_content_description = 2131821155;
    public static final int password_toggle_content_description = 2131821218;
    public static final int path_password_eye = 2131821221;
    public static final int path_password_eye_mask_strike_through = 2131821222;
    public static final int path_password_eye_mask_visible = 2131821223;
    public static final int path_password_strike_through = 2131821224;
    /**
     * ViewIds also declares place_autocomplete_clear_button, with value 2131298690 rather than
     * 2131821232; if both classes are statically imported on demand, the bare name is ambiguous
     * and must be qualified.
     */
    public static final int place_autocomplete_clear_button = 2131821232;
    public static final int place_autocomplete_search_hint = 2131821233;
    public static final int search_menu_title = 2131821445;
    /**
     * Editing any value here does not reach already compiled callers, because their copies of the
     * constant were fixed at their own compile time; classes reading these fields must be
     * recompiled with this one.
     */
    public static final int status_bar_notification_info_overflow = 2131821608;

}
