/*
 * Maps drawable names to fixed int values, grouped by name prefix, with no methods or state beyond
 * the constants themselves. Most fields are literal compile-time constants that the Java compiler
 * copies into any class reading them, so changing a value here takes effect in those classes only
 * after they are recompiled too. One field is instead assigned in the static initializer and is
 * read from this class at runtime. The values rise in declaration order but are not contiguous,
 * and nothing checks that they are distinct.
 */
package app.drawables.support;

public final class SupportDrawableIds {
    /**
     * Starting at 2131230840, each field here is one above the field before it, up to the first
     * skipped number four lines below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230840;
    public static final int abc_action_bar_item_background_material = 2131230841;
    public static final int abc_btn_borderless_material = 2131230842;
    public static final int abc_btn_check_material = 2131230843;
    /**
     * The value jumps from 2131230843 to 2131230845 here, and again from 2131230849 to 2131230851
     * on the radio entries, so a field's position does not give its value; read the literal.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230845;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230846;
    public static final int abc_btn_colored_material = 2131230847;
    public static final int abc_btn_default_mtrl_shape = 2131230848;

    public static final int abc_btn_radio_material = 2131230849;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230851;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230852;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230853;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230854;
    public static final int abc_cab_background_internal_bg = 2131230855;
    public static final int abc_cab_background_top_material = 2131230856;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230857;
    public static final int abc_control_background_material = 2131230858;
    public static final int abc_dialog_material_background = 2131230859;

    public static final int abc_edit_text_material = 2131230860;
    public static final int abc_ic_ab_back_material = 2131230861;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230862;
    public static final int abc_ic_clear_material = 2131230863;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230864;
    public static final int abc_ic_go_search_api_material = 2131230865;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230866;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230867;
    public static final int abc_ic_menu_overflow_material = 2131230868;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230869;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230870;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230871;
    public static final int abc_ic_search_api_material = 2131230872;

    public static final int abc_ic_star_black_16dp = 2131230873;
    public static final int abc_ic_star_black_36dp = 2131230874;
    public static final int abc_ic_star_black_48dp = 2131230875;
    public static final int abc_ic_star_half_black_16dp = 2131230876;
    public static final int abc_ic_star_half_black_36dp = 2131230877;

    public static final int abc_ic_star_half_black_48dp = 2131230878;
    public static final int abc_ic_voice_search_api_material = 2131230879;
    public static final int abc_item_background_holo_dark = 2131230880;
    public static final int abc_item_background_holo_light = 2131230881;
    public static final int abc_list_divider_material = 2131230882;
    public static final int abc_list_divider_mtrl_alpha = 2131230883;
    public static final int abc_list_focused_holo = 2131230884;
    public static final int abc_list_longpressed_holo = 2131230885;
    public static final int abc_list_pressed_holo_dark = 2131230886;

    public static final int abc_list_pressed_holo_light = 2131230887;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230888;
    public static final int abc_list_selector_background_transition_holo_light = 2131230889;
    public static final int abc_list_selector_disabled_holo_dark = 2131230890;
    public static final int abc_list_selector_disabled_holo_light = 2131230891;
    public static final int abc_list_selector_holo_dark = 2131230892;
    public static final int abc_list_selector_holo_light = 2131230893;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230894;
    public static final int abc_popup_background_mtrl_mult = 2131230895;
    public static final int abc_ratingbar_indicator_material = 2131230896;
    public static final int abc_ratingbar_material = 2131230897;

    public static final int abc_ratingbar_small_material = 2131230898;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230899;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230900;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230901;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230902;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230903;
    public static final int abc_seekbar_thumb_material = 2131230904;
    public static final int abc_seekbar_tick_mark_material = 2131230905;
    public static final int abc_seekbar_track_material = 2131230906;
    public static final int abc_spinner_mtrl_am_alpha = 2131230907;

    public static final int abc_spinner_textfield_background_material = 2131230908;
    public static final int abc_switch_thumb_material = 2131230909;
    public static final int abc_switch_track_mtrl_alpha = 2131230910;
    public static final int abc_tab_indicator_material = 2131230911;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230912;
    public static final int abc_text_cursor_material = 2131230913;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230914;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230915;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230916;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230917;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230918;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230919;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230920;
    public static final int abc_textfield_default_mtrl_alpha = 2131230921;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230922;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230923;

    /**
     * From the radio entries at 2131230851 through abc_vector_test at 2131230925 every field is
     * one above the field before it, so no number in that range is left unused.
     */
    public static final int abc_textfield_search_material = 2131230924;
    public static final int abc_vector_test = 2131230925;

    /**
     * After abc_vector_test at 2131230925 the sequence jumps by ten to 2131230935, and at the next
     * group by 548, so new fields cannot be numbered by counting from a neighbor.
     */
    public static final int avd_hide_password = 2131230935;
    public static final int avd_show_password = 2131230936;

    public static final int design_bottom_navigation_item_background = 2131231484;
    public static final int design_fab_background = 2131231485;
    public static final int design_ic_visibility = 2131231486;
    public static final int design_ic_visibility_off = 2131231487;
    public static final int design_password_eye = 2131231488;
    public static final int design_snackbar_background = 2131231489;
    /**
     * The ic_mtrl entries start at 2131232044, far above the design entries that end at
     * 2131231489; the groups are ordered by value, not packed.
     */
    public static final int ic_mtrl_chip_checked_black = 2131232044;
    public static final int ic_mtrl_chip_checked_circle = 2131232045;
    public static final int ic_mtrl_chip_close_circle = 2131232046;
    public static final int mtrl_snackbar_background = 2131232325;
    public static final int mtrl_tabs_default_indicator = 2131232326;

    /**
     * A blank final with no initializer: Java requires the static block to assign it exactly once,
     * and because it is not a constant expression, classes reading it load this class and fetch
     * 2131232356 at runtime rather than inlining it, so it cannot be a switch case label.
     */
    public static final int navigation_empty_icon;

    /**
     * This run repeats, name for name and value for value, the notification fields declared in
     * app.drawables.notification.DrawableIds, from 2131232359 to 2131232370; they are separate
     * fields, so editing one copy leaves the other as it was.
     */
    public static final int notification_action_background = 2131232359;
    public static final int notification_bg = 2131232360;
    public static final int notification_bg_low = 2131232361;
    public static final int notification_bg_low_normal = 2131232362;
    public static final int notification_bg_low_pressed = 2131232363;
    public static final int notification_bg_normal = 2131232364;
    public static final int notification_bg_normal_pressed = 2131232365;
    public static final int notification_icon_background = 2131232366;
    public static final int notification_template_icon_bg = 2131232367;
    public static final int notification_template_icon_low_bg = 2131232368;
    public static final int notification_tile_bg = 2131232369;
    public static final int notify_panel_notification_icon_bg = 2131232370;

    /**
     * The two tooltip frames, 2131232814 and 2131232815, are the highest values in the class and
     * close it in ascending order.
     */
    public static final int tooltip_frame_dark = 2131232814;
    public static final int tooltip_frame_light = 2131232815;

    static {
        // Runs once when the class is initialized, before any read of navigation_empty_icon
        // completes; 2131232356 sits between mtrl_tabs_default_indicator at 2131232326 and
        // notification_action_background at 2131232359.
        navigation_empty_icon = 2131232356;
    }
}
