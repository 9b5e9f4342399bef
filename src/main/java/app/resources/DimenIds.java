/*
 * Publishes a fixed table of int ids as public static final fields, one per name, with no methods
 * and no other state. Most fields take their value in the declaration, so each is a compile-time
 * constant that the Java compiler copies into every class that names it. Twelve are blank finals
 * that the static block at the end assigns, so reads of those go through this class at run time,
 * after its initialization has run. Values rise with the alphabetical order of the names, and no
 * two fields share a value.
 */
package app.resources;

public final class DimenIds {
    /**
     * Initialized with a constant expression, so a switch case label may use this field, and a
     * class compiled against it stores the number 2131100308 itself rather than reading it here;
     * changing the value here alone leaves such classes holding the old number until they are
     * recompiled too.
     */
    public static final int abc_action_bar_content_inset_material = 2131100308;
    public static final int abc_action_bar_content_inset_with_nav = 2131100309;
    public static final int abc_action_bar_default_height_material = 2131100310;
    public static final int abc_action_bar_default_padding_end_material = 2131100311;
    public static final int abc_action_bar_default_padding_start_material = 2131100312;
    public static final int abc_action_bar_elevation_material = 2131100313;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131100314;
    public static final int abc_action_bar_overflow_padding_end_material = 2131100315;
    public static final int abc_action_bar_overflow_padding_start_material = 2131100316;
    /**
     * Blank final: the declaration gives no value, so the compiler does not treat this field as a
     * constant variable; it cannot serve as a switch case label, and every read loads it from this
     * class after the static block has stored 2131100317 into it.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * Ids resume at 2131100319 here, one past the 2131100318 that the static block gives
     * abc_action_bar_stacked_tab_max_width, so the two blank finals above keep their slots in the
     * ascending run.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100319;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131100320;
    public static final int abc_action_button_min_height_material = 2131100321;
    public static final int abc_action_button_min_width_material = 2131100322;
    public static final int abc_action_button_min_width_overflow_material = 2131100323;
    public static final int abc_alert_dialog_button_bar_height = 2131100324;
    public static final int abc_alert_dialog_button_dimen = 2131100325;
    public static final int abc_button_inset_horizontal_material = 2131100326;
    public static final int abc_button_inset_vertical_material = 2131100327;
    public static final int abc_button_padding_horizontal_material = 2131100328;
    public static final int abc_button_padding_vertical_material = 2131100329;
    /**
     * Another pair of blank finals; the static block sets them to 2131100330 and 2131100331,
     * filling the space between 2131100329 above and 2131100332 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131100332;
    public static final int abc_control_inset_material = 2131100333;
    public static final int abc_control_padding_material = 2131100334;
    public static final int abc_dialog_corner_radius_material = 2131100335;
    public static final int abc_dialog_fixed_height_major = 2131100336;
    public static final int abc_dialog_fixed_height_minor = 2131100337;
    public static final int abc_dialog_fixed_width_major = 2131100338;
    public static final int abc_dialog_fixed_width_minor = 2131100339;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100340;
    public static final int abc_dialog_list_padding_top_no_title = 2131100341;
    public static final int abc_dialog_min_width_major = 2131100342;
    public static final int abc_dialog_min_width_minor = 2131100343;
    public static final int abc_dialog_padding_material = 2131100344;
    public static final int abc_dialog_padding_top_material = 2131100345;
    public static final int abc_dialog_title_divider_material = 2131100346;
    public static final int abc_disabled_alpha_material_dark = 2131100347;
    public static final int abc_disabled_alpha_material_light = 2131100348;
    /**
     * Set later to 2131100349 and 2131100350, which leaves abc_dropdownitem_text_padding_right as
     * the only one of the three dropdown-item ids fixed at compile time.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131100351;
    public static final int abc_edit_text_inset_bottom_material = 2131100352;
    public static final int abc_edit_text_inset_horizontal_material = 2131100353;
    public static final int abc_edit_text_inset_top_material = 2131100354;
    public static final int abc_floating_window_z = 2131100355;
    public static final int abc_list_item_height_large_material = 2131100356;
    public static final int abc_list_item_height_material = 2131100357;
    public static final int abc_list_item_height_small_material = 2131100358;
    public static final int abc_list_item_padding_horizontal_material = 2131100359;
    public static final int abc_panel_menu_list_width = 2131100360;
    public static final int abc_progress_bar_height_material = 2131100361;
    /**
     * Both search-view ids are assigned in the static block, 2131100362 and 2131100363, so they
     * can be compared with == but cannot be listed as switch case labels.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131100364;
    public static final int abc_seekbar_track_progress_height_material = 2131100365;
    public static final int abc_select_dialog_padding_start_material = 2131100366;
    public static final int abc_switch_padding = 2131100367;
    public static final int abc_text_size_body_1_material = 2131100368;
    public static final int abc_text_size_body_2_material = 2131100369;
    public static final int abc_text_size_button_material = 2131100370;
    public static final int abc_text_size_caption_material = 2131100371;
    public static final int abc_text_size_display_1_material = 2131100372;
    public static final int abc_text_size_display_2_material = 2131100373;
    public static final int abc_text_size_display_3_material = 2131100374;
    public static final int abc_text_size_display_4_material = 2131100375;
    public static final int abc_text_size_headline_material = 2131100376;
    public static final int abc_text_size_large_material = 2131100377;
    public static final int abc_text_size_medium_material = 2131100378;
    public static final int abc_text_size_menu_header_material = 2131100379;
    public static final int abc_text_size_menu_material = 2131100380;
    public static final int abc_text_size_small_material = 2131100381;
    public static final int abc_text_size_subhead_material = 2131100382;
    public static final int abc_text_size_subtitle_material_toolbar = 2131100383;
    public static final int abc_text_size_title_material = 2131100384;
    public static final int abc_text_size_title_material_toolbar = 2131100385;
    /**
     * The run jumps from 2131100385 to 2131100410 here; ids stay ascending but are not contiguous
     * from one name group to the next, so code must not compute one id from another by adding an
     * offset.
     */
    public static final int compat_button_inset_horizontal_material = 2131100410;
    public static final int compat_button_inset_vertical_material = 2131100411;
    public static final int compat_button_padding_horizontal_material = 2131100412;
    public static final int compat_button_padding_vertical_material = 2131100413;
    public static final int compat_control_corner_material = 2131100414;
    public static final int compat_notification_large_icon_max_height = 2131100415;
    public static final int compat_notification_large_icon_max_width = 2131100416;
    /**
     * From here each group, disabled, highlight and hint, notification and tooltip, is again a
     * contiguous ascending run, for example 2131100478 to 2131100484 for the highlight and hint
     * alphas.
     */
    public static final int disabled_alpha_material_dark = 2131100462;
    public static final int disabled_alpha_material_light = 2131100463;
    public static final int highlight_alpha_material_colored = 2131100478;
    public static final int highlight_alpha_material_dark = 2131100479;
    public static final int highlight_alpha_material_light = 2131100480;
    public static final int hint_alpha_material_dark = 2131100481;
    public static final int hint_alpha_material_light = 2131100482;
    public static final int hint_pressed_alpha_material_dark = 2131100483;
    public static final int hint_pressed_alpha_material_light = 2131100484;
    public static final int notification_action_icon_size = 2131100537;
    public static final int notification_action_text_size = 2131100538;
    public static final int notification_big_circle_margin = 2131100539;
    public static final int notification_content_margin_start = 2131100540;
    public static final int notification_large_icon_height = 2131100541;
    public static final int notification_large_icon_width = 2131100542;
    public static final int notification_main_column_padding_top = 2131100543;
    public static final int notification_media_narrow_margin = 2131100544;
    public static final int notification_right_icon_size = 2131100545;
    public static final int notification_right_side_padding_top = 2131100546;
    public static final int notification_small_icon_background_padding = 2131100547;
    public static final int notification_small_icon_size_as_large = 2131100548;
    public static final int notification_subtext_size = 2131100549;
    public static final int notification_top_pad = 2131100550;
    public static final int notification_top_pad_large_text = 2131100551;
    public static final int tooltip_corner_radius = 2131100572;
    public static final int tooltip_horizontal_padding = 2131100573;
    public static final int tooltip_margin = 2131100574;
    /**
     * Of the eight tooltip ids, four are blank finals: these two take 2131100575 and 2131100576,
     * and the last two take 2131100578 and 2131100579, on either side of tooltip_vertical_padding
     * at 2131100577.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131100577;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, during class initialization, before another class's read of any blank final
        // here returns. Each blank final must be assigned exactly once in this block, since Java
        // rejects one left unassigned or assigned twice. The order of the statements does not
        // change the results, because none of them reads another field.
        abc_action_bar_stacked_max_height = 2131100317;
        abc_action_bar_stacked_tab_max_width = 2131100318;
        abc_cascading_menus_min_smallest_width = 2131100330;
        abc_config_prefDialogWidth = 2131100331;
        abc_dropdownitem_icon_width = 2131100349;
        abc_dropdownitem_text_padding_left = 2131100350;
        abc_search_view_preferred_height = 2131100362;
        abc_search_view_preferred_width = 2131100363;
        tooltip_precise_anchor_extra_offset = 2131100575;
        tooltip_precise_anchor_threshold = 2131100576;
        tooltip_y_offset_non_touch = 2131100578;
        tooltip_y_offset_touch = 2131100579;
    }
}
