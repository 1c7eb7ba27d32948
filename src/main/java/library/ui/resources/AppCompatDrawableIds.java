/*
 * Holds a fixed table of named int constants, grouped into four runs whose values rise by one from
 * entry to entry, with gaps between the runs. Nothing here computes or looks up a value at run
 * time; callers read the fields directly. Because each field is a static final int constant, Java
 * copies its value into the calling code when that code is compiled, so a changed value only
 * reaches callers that are recompiled. The class has no methods and no state beyond these
 * constants.
 */
package library.ui.resources;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and an instance adds nothing.
 */
public final class AppCompatDrawableIds
{
    /**
     * First run: 86 constants from 0x7f080078 through 0x7f0800cd, each exactly one above the line
     * before, so keeping the run gap-free after an insert or removal means renumbering every later
     * entry in it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080078;
    public static final int abc_action_bar_item_background_material = 0x7f080079;
    public static final int abc_btn_borderless_material = 0x7f08007a;
    public static final int abc_btn_check_material = 0x7f08007b;
    public static final int abc_btn_check_material_anim = 0x7f08007c;
    /**
     * Names that differ only in a numeric suffix, such as _000 and _015, are still ordinary
     * adjacent values: 0x7f08007d and 0x7f08007e differ by one, and the suffix plays no part in
     * the value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007e;
    public static final int abc_btn_colored_material = 0x7f08007f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080080;
    public static final int abc_btn_radio_material = 0x7f080081;
    public static final int abc_btn_radio_material_anim = 0x7f080082;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080083;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080084;
    /**
     * Suffixes such as _00001 and _00012 sort as text, so these two entries sit next to each other
     * with values 0x7f080085 and 0x7f080086.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080085;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080086;
    public static final int abc_cab_background_internal_bg = 0x7f080087;
    public static final int abc_cab_background_top_material = 0x7f080088;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080089;
    public static final int abc_control_background_material = 0x7f08008a;
    public static final int abc_dialog_material_background = 0x7f08008b;
    public static final int abc_edit_text_material = 0x7f08008c;
    public static final int abc_ic_ab_back_material = 0x7f08008d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08008e;
    public static final int abc_ic_clear_material = 0x7f08008f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080090;
    public static final int abc_ic_go_search_api_material = 0x7f080091;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080092;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080093;
    public static final int abc_ic_menu_overflow_material = 0x7f080094;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080095;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080096;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080097;
    public static final int abc_ic_search_api_material = 0x7f080098;
    public static final int abc_ic_star_black_16dp = 0x7f080099;
    public static final int abc_ic_star_black_36dp = 0x7f08009a;
    public static final int abc_ic_star_black_48dp = 0x7f08009b;
    public static final int abc_ic_star_half_black_16dp = 0x7f08009c;
    public static final int abc_ic_star_half_black_36dp = 0x7f08009d;
    public static final int abc_ic_star_half_black_48dp = 0x7f08009e;
    public static final int abc_ic_voice_search_api_material = 0x7f08009f;
    public static final int abc_item_background_holo_dark = 0x7f0800a0;
    public static final int abc_item_background_holo_light = 0x7f0800a1;
    public static final int abc_list_divider_material = 0x7f0800a2;
    public static final int abc_list_divider_mtrl_alpha = 0x7f0800a3;
    public static final int abc_list_focused_holo = 0x7f0800a4;
    public static final int abc_list_longpressed_holo = 0x7f0800a5;
    public static final int abc_list_pressed_holo_dark = 0x7f0800a6;
    public static final int abc_list_pressed_holo_light = 0x7f0800a7;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a8;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a9;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f0800aa;
    public static final int abc_list_selector_disabled_holo_light = 0x7f0800ab;
    public static final int abc_list_selector_holo_dark = 0x7f0800ac;
    public static final int abc_list_selector_holo_light = 0x7f0800ad;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ae;
    public static final int abc_popup_background_mtrl_mult = 0x7f0800af;
    public static final int abc_ratingbar_indicator_material = 0x7f0800b0;
    public static final int abc_ratingbar_material = 0x7f0800b1;
    public static final int abc_ratingbar_small_material = 0x7f0800b2;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b3;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800b4;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b5;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b6;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b7;
    public static final int abc_seekbar_thumb_material = 0x7f0800b8;
    public static final int abc_seekbar_tick_mark_material = 0x7f0800b9;
    public static final int abc_seekbar_track_material = 0x7f0800ba;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800bb;
    public static final int abc_spinner_textfield_background_material = 0x7f0800bc;
    public static final int abc_switch_thumb_material = 0x7f0800bd;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0800be;
    public static final int abc_tab_indicator_material = 0x7f0800bf;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800c0;
    /**
     * Across the whole class, values rise as the names sort character by character, with
     * underscore before letters; text_cursor comes before textfield for that reason, at 0x7f0800c1
     * versus 0x7f0800c8.
     */
    public static final int abc_text_cursor_material = 0x7f0800c1;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800c2;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800c3;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800c4;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800c5;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800c6;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800c7;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c8;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c9;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800ca;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800cb;
    public static final int abc_textfield_search_material = 0x7f0800cc;
    /**
     * Last entry of the first run; the next value, 0x7f08016d, is 160 above it (0x16d minus 0xcd),
     * so the values in between have no name in this class.
     */
    public static final int abc_vector_test = 0x7f0800cd;

    /**
     * Second run: eight consecutive values, 0x7f08016d through 0x7f080174, covering the checked,
     * unchecked and radio states and the transitions between them.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08016d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08016e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08016f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080170;
    public static final int btn_radio_off_mtrl = 0x7f080171;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080172;
    public static final int btn_radio_on_mtrl = 0x7f080173;
    /**
     * End of the second run; the following constant jumps 1267 ahead (0x667 minus 0x174).
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080174;
    /**
     * Another jump, to 0x7f080667.
     */
    public static final int notification_action_background = 0x7f080667;
    /**
     * The third run continues from 0x7f080667: twelve consecutive values ending at 0x7f080672 with
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_bg = 0x7f080668;
    public static final int notification_bg_low = 0x7f080669;
    public static final int notification_bg_low_normal = 0x7f08066a;
    public static final int notification_bg_low_pressed = 0x7f08066b;
    public static final int notification_bg_normal = 0x7f08066c;
    public static final int notification_bg_normal_pressed = 0x7f08066d;
    public static final int notification_icon_background = 0x7f08066e;
    public static final int notification_template_icon_bg = 0x7f08066f;
    public static final int notification_template_icon_low_bg = 0x7f080670;
    public static final int notification_tile_bg = 0x7f080671;
    public static final int notify_panel_notification_icon_bg = 0x7f080672;
    /**
     * Fourth run: two values, 0x7f08082e and 0x7f08082f, starting 444 above the third run's last
     * value (0x82e minus 0x672).
     */
    public static final int tooltip_frame_dark = 0x7f08082e;
    /**
     * Last constant and the highest value in the table; an entry added after it has to sort after
     * tooltip_frame_light and take a value above 0x7f08082f to keep names and values rising
     * together.
     */
    public static final int tooltip_frame_light = 0x7f08082f;
}
