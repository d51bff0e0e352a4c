/*
 * Holds int constants in the same pattern as the dimension table, with values rising down the
 * declarations. Eight blank finals get theirs in the static block, filling the slots between
 * neighbouring declared values.
 */
package app.res;

public final class MotionResources {
  public static final int design_appbar_state_list_animator = 2130837506;
  public static final int design_fab_hide_motion_spec;
  public static final int design_fab_show_motion_spec;
  /**
   * 2130837509 and 2130837510 are unused between the 2130837508 set in the static block and this
   * field's 2130837511.
   */
  public static final int mtrl_btn_state_list_anim = 2130837511;
  public static final int mtrl_btn_unelevated_state_list_anim = 2130837512;
  public static final int mtrl_card_state_list_anim = 2130837513;
  public static final int mtrl_chip_state_list_anim = 2130837514;
  public static final int mtrl_extended_fab_extend_motion_spec;
  public static final int mtrl_extended_fab_hide_motion_spec;
  public static final int mtrl_extended_fab_show_motion_spec;
  public static final int mtrl_extended_fab_shrink_motion_spec;
  public static final int mtrl_extended_fab_state_list_animator = 2130837519;
  public static final int mtrl_fab_hide_motion_spec = 2130837520;
  public static final int mtrl_fab_show_motion_spec = 2130837521;
  public static final int mtrl_fab_transformation_sheet_collapse_spec;
  public static final int mtrl_fab_transformation_sheet_expand_spec;

  static {
    // Runs once at class initialization. The four extended-fab assignments below, 2130837515 to
    // 2130837518, fill the hole between the declared 2130837514 and 2130837519.
    design_fab_hide_motion_spec = 2130837507;
    design_fab_show_motion_spec = 2130837508;
    mtrl_extended_fab_extend_motion_spec = 2130837515;
    mtrl_extended_fab_hide_motion_spec = 2130837516;
    mtrl_extended_fab_show_motion_spec = 2130837517;
    mtrl_extended_fab_shrink_motion_spec = 2130837518;
    mtrl_fab_transformation_sheet_collapse_spec = 2130837522;
    mtrl_fab_transformation_sheet_expand_spec = 2130837523;
  }
}
