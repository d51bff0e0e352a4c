/*
 * Gathers named int values as public static final fields that other code reads by name, with no
 * methods and no per-instance state. Every field except md_transparent is initialized where it is
 * declared with an int literal, making it a compile-time constant that javac inlines into callers.
 * md_transparent instead receives its value in the static initializer at the end, so callers read
 * it from the loaded class. Values strictly rise in declaration order and never repeat.
 */
package app.resources;

/**
 * Final and fully static, so the fields are read through the class name and no subclass can add to
 * or hide them.
 */
public final class DrawableIds {
   /**
    * As a constant variable this literal is copied into each class that reads it, which then does
    * not need DimenIds or DrawableIds loaded to use it; changing the number here only affects
    * callers after recompiling them.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
   public static final int abc_action_bar_item_background_material = 2131230728;
   public static final int abc_btn_borderless_material = 2131230729;
   public static final int abc_btn_check_material = 2131230730;
   /**
    * The value steps from 2131230730 on the line above to 2131230732 here, so a value cannot be
    * derived from its position even though most neighbors differ by one.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
   public static final int abc_btn_colored_material = 2131230734;
   public static final int abc_btn_default_mtrl_shape = 2131230735;
   public static final int abc_btn_radio_material = 2131230736;
   /**
    * Another step of two, from 2131230736 to 2131230738, after which values run one apart up to
    * 2131230768.
    */
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
   public static final int abc_cab_background_internal_bg = 2131230742;
   public static final int abc_cab_background_top_material = 2131230743;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
   public static final int abc_control_background_material = 2131230745;
   public static final int abc_dialog_material_background = 2131230746;
   public static final int abc_edit_text_material = 2131230747;
   public static final int abc_ic_ab_back_material = 2131230748;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
   public static final int abc_ic_clear_material = 2131230750;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
   public static final int abc_ic_go_search_api_material = 2131230752;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
   public static final int abc_ic_menu_overflow_material = 2131230755;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
   public static final int abc_ic_search_api_material = 2131230759;
   public static final int abc_ic_star_black_16dp = 2131230760;
   public static final int abc_ic_star_black_36dp = 2131230761;
   public static final int abc_ic_star_black_48dp = 2131230762;
   public static final int abc_ic_star_half_black_16dp = 2131230763;
   public static final int abc_ic_star_half_black_36dp = 2131230764;
   public static final int abc_ic_star_half_black_48dp = 2131230765;
   public static final int abc_ic_voice_search_api_material = 2131230766;
   public static final int abc_item_background_holo_dark = 2131230767;
   public static final int abc_item_background_holo_light = 2131230768;
   /**
    * Resumes at 2131230770 and rises by one through abc_vector_test at 2131230812.
    */
   public static final int abc_list_divider_mtrl_alpha = 2131230770;
   public static final int abc_list_focused_holo = 2131230771;
   public static final int abc_list_longpressed_holo = 2131230772;
   public static final int abc_list_pressed_holo_dark = 2131230773;
   public static final int abc_list_pressed_holo_light = 2131230774;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
   public static final int abc_list_selector_background_transition_holo_light = 2131230776;
   public static final int abc_list_selector_disabled_holo_dark = 2131230777;
   public static final int abc_list_selector_disabled_holo_light = 2131230778;
   public static final int abc_list_selector_holo_dark = 2131230779;
   public static final int abc_list_selector_holo_light = 2131230780;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
   public static final int abc_popup_background_mtrl_mult = 2131230782;
   public static final int abc_ratingbar_indicator_material = 2131230783;
   public static final int abc_ratingbar_material = 2131230784;
   public static final int abc_ratingbar_small_material = 2131230785;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
   public static final int abc_seekbar_thumb_material = 2131230791;
   public static final int abc_seekbar_tick_mark_material = 2131230792;
   public static final int abc_seekbar_track_material = 2131230793;
   public static final int abc_spinner_mtrl_am_alpha = 2131230794;
   public static final int abc_spinner_textfield_background_material = 2131230795;
   public static final int abc_switch_thumb_material = 2131230796;
   public static final int abc_switch_track_mtrl_alpha = 2131230797;
   public static final int abc_tab_indicator_material = 2131230798;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
   public static final int abc_text_cursor_material = 2131230800;
   public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
   public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
   public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
   public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
   public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
   public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
   public static final int abc_textfield_default_mtrl_alpha = 2131230808;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
   public static final int abc_textfield_search_material = 2131230811;
   public static final int abc_vector_test = 2131230812;
   /**
    * The value jumps from 2131230812 to 2131230929 here, still larger than everything above it.
    */
   public static final int gray_circle = 2131230929;
   /**
    * The md_ run climbs one apart from 2131231026 to md_selector_dark at 2131231037, which leaves
    * 2131231038, the value md_transparent gets in the static block, just above it.
    */
   public static final int md_btn_selected = 2131231026;
   public static final int md_btn_selected_dark = 2131231027;
   public static final int md_btn_selector = 2131231028;
   public static final int md_btn_selector_dark = 2131231029;
   public static final int md_btn_selector_ripple = 2131231030;
   public static final int md_btn_selector_ripple_dark = 2131231031;
   public static final int md_btn_shape = 2131231032;
   public static final int md_item_selected = 2131231033;
   public static final int md_item_selected_dark = 2131231034;
   public static final int md_nav_back = 2131231035;
   public static final int md_selector = 2131231036;
   public static final int md_selector_dark = 2131231037;
   /**
    * A blank final like this has no value in its declaration, so it is not a constant variable:
    * callers compile to a field read, reading it first initializes DrawableIds, and it cannot
    * serve as a switch case label or annotation value. Exactly one assignment, in the static block
    * below, is required for the class to compile.
    */
   public static final int md_transparent;
   /**
    * 2131231059 here and 2131231037 just above bracket the 2131231038 assigned to md_transparent,
    * so the ascending order holds through that field as well.
    */
   public static final int notification_action_background = 2131231059;
   public static final int notification_bg = 2131231060;
   public static final int notification_bg_low = 2131231061;
   public static final int notification_bg_low_normal = 2131231062;
   public static final int notification_bg_low_pressed = 2131231063;
   public static final int notification_bg_normal = 2131231064;
   public static final int notification_bg_normal_pressed = 2131231065;
   public static final int notification_icon_background = 2131231066;
   public static final int notification_template_icon_bg = 2131231067;
   public static final int notification_template_icon_low_bg = 2131231068;
   public static final int notification_tile_bg = 2131231069;
   public static final int notify_panel_notification_icon_bg = 2131231070;
   /**
    * Values jump from 2131231070 to 2131231101, and this last pair ends the table at 2131231102,
    * its largest value.
    */
   public static final int tooltip_frame_dark = 2131231101;
   public static final int tooltip_frame_light = 2131231102;

   static {
      // Runs once during initialization of DrawableIds, before any outside read of md_transparent
      // returns, so callers never observe the default zero.
      md_transparent = 2131231038;
   }
}
