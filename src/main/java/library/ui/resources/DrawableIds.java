/*
 * Holds integer ids for drawable resources as static constants so that code can refer to them by
 * name. Most are initialised inline as compile-time constants. The two arrow ids are blank finals
 * that the static initializer assigns when the class is first initialised.
 */
package library.ui.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds
{
  /**
   * Each value must equal the id in the packaged resource table, so changing a number makes the
   * name resolve to a different drawable or to none.
   */
  public static final int abc_btn_check_material = 2131230843;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230845;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230846;
  public static final int abc_btn_radio_material = 2131230849;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230851;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230852;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230853;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230854;
  public static final int abc_cab_background_internal_bg = 2131230855;
  public static final int abc_cab_background_top_material = 2131230856;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230857;
  public static final int abc_edit_text_material = 2131230860;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230864;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230866;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230867;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230869;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230870;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230871;
  public static final int abc_item_background_holo_dark = 2131230880;
  public static final int abc_item_background_holo_light = 2131230881;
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
  public static final int abc_spinner_mtrl_am_alpha = 2131230907;
  public static final int abc_switch_thumb_material = 2131230909;
  public static final int abc_switch_track_mtrl_alpha = 2131230910;
  public static final int abc_tab_indicator_material = 2131230911;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230912;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230920;
  public static final int abc_textfield_default_mtrl_alpha = 2131230921;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230922;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230923;
  public static final int abc_textfield_search_material = 2131230924;
  /**
   * Because these two are blank finals assigned later, they are not compile-time constants, so
   * callers read them at run time rather than having the numbers copied into their own code.
   */
  public static final int left_arrow;
  public static final int right_arrow;
  
  /**
   * Runs once during class initialisation, and Java requires each blank final above to be assigned
   * exactly once here, or the class does not compile.
   */
  static
  {
    // The order of these two assignments does not matter, since neither value depends on the
    // other.
    right_arrow = 2131232636;
    left_arrow = 2131232166;
  }
}
