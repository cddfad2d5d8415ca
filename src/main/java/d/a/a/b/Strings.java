/*
 * Maps names to fixed int values, one field per name, with the numbers rising by one in
 * declaration order apart from a few gaps. Most fields are compile-time constants set where
 * declared. Fourteen are blank finals that get their values in the static block, in the same
 * ascending order. Those fourteen are not constant variables, so code that uses them reads the
 * value at run time after this class initializes, while the others are copied into callers when
 * those callers compile.
 */
package d.a.a.b;

public final class Strings {
    /**
     * Values start here at 2131820544 and go up by one for each following name until the gap
     * before appbar_scrolling_view_behavior.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * 2131820571 is skipped: the previous field holds 2131820570, so no name in this class maps to
     * that number.
     */
    public static final int appbar_scrolling_view_behavior = 2131820572;
    public static final int bottom_sheet_behavior = 2131820573;
    /**
     * Blank final whose value 2131820574 comes from the static block, so callers cannot inline it,
     * and reading it forces this class to initialize first.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    /**
     * Keeps an inline 2131820577 between character_counter_pattern at 2131820576 and
     * clear_text_end_icon_content_description at 2131820578, so declared and block-assigned fields
     * share one ascending sequence.
     */
    public static final int chip_text = 2131820577;
    public static final int clear_text_end_icon_content_description;
    /**
     * Assigned 2131820598 in the static block, leaving 2131820579 through 2131820597 unused by any
     * name in this class.
     */
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 2131820600;
    public static final int fab_transformation_sheet_behavior = 2131820601;
    /**
     * Jumps from 2131820601 to 2131820604, skipping two numbers.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820604;
    public static final int icon_content_description = 2131820605;
    /**
     * This and the next two names are blank finals with consecutive values 2131820610 to
     * 2131820612, after a skip from 2131820605.
     */
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = 2131820613;
    public static final int mtrl_picker_a11y_prev_month = 2131820614;
    public static final int mtrl_picker_announce_current_selection = 2131820615;
    public static final int mtrl_picker_cancel = 2131820616;
    public static final int mtrl_picker_confirm = 2131820617;
    public static final int mtrl_picker_date_header_selected = 2131820618;
    public static final int mtrl_picker_date_header_title = 2131820619;
    public static final int mtrl_picker_date_header_unselected = 2131820620;
    /**
     * Block-assigned 2131820621 sits between the inline 2131820620 above and 2131820622 below, so
     * moving it to an inline initializer would keep its number and only make it a compile-time
     * constant.
     */
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 2131820622;
    public static final int mtrl_picker_invalid_format_example = 2131820623;
    public static final int mtrl_picker_invalid_format_use = 2131820624;
    public static final int mtrl_picker_invalid_range = 2131820625;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 2131820627;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820628;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820629;
    public static final int mtrl_picker_range_header_selected = 2131820630;
    public static final int mtrl_picker_range_header_title = 2131820631;
    public static final int mtrl_picker_range_header_unselected = 2131820632;
    public static final int mtrl_picker_save = 2131820633;
    public static final int mtrl_picker_text_input_date_hint = 2131820634;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820635;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820636;
    public static final int mtrl_picker_text_input_day_abbr = 2131820637;
    public static final int mtrl_picker_text_input_month_abbr = 2131820638;
    public static final int mtrl_picker_text_input_year_abbr = 2131820639;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820640;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820642;
    public static final int mtrl_picker_toggle_to_year_selection;
    /**
     * Assigned 2131820645 in the static block; 2131820644 is not used by any name here.
     */
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 2131820646;
    public static final int path_password_eye_mask_strike_through = 2131820647;
    public static final int path_password_eye_mask_visible = 2131820648;
    public static final int path_password_strike_through = 2131820649;
    public static final int search_menu_title = 2131820650;
    /**
     * Last and highest value in the class, 2131820651.
     */
    public static final int status_bar_notification_info_overflow = 2131820651;

    static {
        // Runs once when the class is first initialized and gives every blank final above its
        // value; each must be assigned exactly once here, or javac rejects the class.
        character_counter_content_description = 2131820574;
        character_counter_overflowed_content_description = 2131820575;
        character_counter_pattern = 2131820576;
        clear_text_end_icon_content_description = 2131820578;
        error_icon_content_description = 2131820598;
        exposed_dropdown_menu_content_description = 2131820599;
        mtrl_badge_numberless_content_description = 2131820610;
        mtrl_chip_close_icon_content_description = 2131820611;
        mtrl_exceed_max_badge_number_suffix = 2131820612;
        mtrl_picker_day_of_week_column_header = 2131820621;
        mtrl_picker_navigate_to_year_description = 2131820626;
        mtrl_picker_toggle_to_day_selection = 2131820641;
        mtrl_picker_toggle_to_year_selection = 2131820643;
        // Last assignment, matching the declaration order of the blank finals above.
        password_toggle_content_description = 2131820645;
    }
}
